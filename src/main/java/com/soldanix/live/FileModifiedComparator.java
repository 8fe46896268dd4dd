/*
 * Orders files by last-modified time, oldest first, for ImageActivity; compare casts both
 * arguments to File.
 */
package com.soldanix.live;

import java.io.File;
import java.util.Comparator;

/**
 * 文件最后修改时间升序
 */
class FileModifiedComparator implements Comparator {
    
    final ImageActivity activity;
    
    FileModifiedComparator(ImageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByModified((File) o1, (File) o2);
    }
    
    public int compareByModified(File file1, File file2) {
        // The sign of the difference is reduced to -1, 0 or 1; for example, 1000 minus 4000 gives
        // -1.
        long diff = file1.lastModified() - file2.lastModified();
        return diff > 0L ? 1 : (diff == 0L ? 0 : -1);
    }
    
    @Override
    public boolean equals(Object obj) {
        return true;
    }
}
