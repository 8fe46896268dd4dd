// Stand-in for the Qiniu cloud-storage upload SDK (com.qiniu.android.storage): only the member the
// app calls (live/livebg/LiveBgTabActivity creates one); it uploads nothing.
package com.qiniu.android.storage;

public class UploadManager {
    public UploadManager() {
    }
}
