package com.soldanix.live.livebg;

import java.io.Serializable;

/**
 * A recorded live video picked in the recommendation list; ItemVideoProvider fills it and sends
 * it to LiveVideoActivity as the "liveinfo" extra.
 */
public class LiveInforItem implements Serializable {
    public int lid;
    public String videoUrl;
    public String Img;
}
