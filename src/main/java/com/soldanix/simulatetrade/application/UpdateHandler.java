/*
 * Runs on the Looper thread that created UpdateManager and turns messages from DownloadThread into
 * UI work. Message 1 copies the owner's progress value into the bar, message 2 calls installApk,
 * and any other value is ignored.
 */
package com.soldanix.simulatetrade.application;

import android.os.Handler;
import android.os.Message;

/**
 * 文件下载升级包的回调
 */
class UpdateHandler extends Handler
{
    final UpdateManager owner;

    UpdateHandler(UpdateManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1: // 正在下载
            // 更新进度
            owner.progressBar.setProgress(owner.progress);
            break;
        case 2: // 准备安装
            owner.installApk();
            break;
        default:
            break;
        }
    }
}
