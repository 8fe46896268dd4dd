package com.soldanix.live.livebg;

import android.os.Bundle;
import android.widget.ImageView;

import com.gensee.view.GSVideoView;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

/**
 * Replay of a past live video, started by ItemVideoProvider with the "liveinfo" extra
 * (LiveInforItem: lid, videoUrl, Img). Shows the cover image over the video view.
 */
public class LiveVideoActivity extends BaseActivity {
    LiveInforItem liveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        liveInfo = (LiveInforItem) getIntent().getSerializableExtra("liveinfo");
        GSVideoView videoView = (GSVideoView) findViewById(R.id.gs_video);
        videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        if (liveInfo != null) {
            ImageLoader3.getInstance().displayImage(liveInfo.Img,
                    (ImageView) findViewById(R.id.iv_video_pic), ImageLoaders.getNoImageOptions());
        }
    }
}
