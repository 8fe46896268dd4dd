package com.soldanix.simulatetrade.utils;

/**
 * Receives the image bytes requested in UrlRouter.downloadImage and passes them, with the url, to
 * ImageUtils.saveImage. Failures are only logged.
 */
class ByteArrayTarget extends com.bumptech.glide.f.b.j<byte[]> {
    final UrlRouter outer;
    final String url;
    ByteArrayTarget(UrlRouter outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void a(byte[] resource, com.bumptech.glide.f.a.c_2<? super byte[]> glideAnimation) {
        try {
            ImageUtils.saveImage(outer.activity, url, resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
