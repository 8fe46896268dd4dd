/*
 * Receives the encoded bytes of a loaded image and passes them, with the source URL, to
 * ImageUtils.saveImage on the router's activity; any failure while saving is only printed.
 */
package com.soldanix.simulatetrade.utils;

class ByteArrayTarget extends com.bumptech.glide.request.target.SimpleTarget<byte[]> {
    final UrlRouter outer;
    final String url;
    ByteArrayTarget(UrlRouter outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void onResourceReady(byte[] resource, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> glideAnimation) {
        try {
            ImageUtils.saveImage(outer.activity, url, resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
