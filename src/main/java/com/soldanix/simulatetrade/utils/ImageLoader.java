package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.f.b.m;
import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.DiskCacheStrategy;
import com.bumptech.glide.load.resource.b.b_2;
import com.soldanix.simulatetrade.R;

import java.io.File;

/**
 * Static helpers over Glide. The methods that take a source return null when no request could be
 * built, so callers must check the result.
 */
public abstract class ImageLoader {


    /**
     * 默认图片
     */
    public static int placeholderResId = R.drawable.default_tx;

    /**
     * 没有图片的显示图
     */
    public static int noImageResId = R.drawable.no_img;

    /**
     * 创建请求对象
     *
     * @param source
     * @param <T>
     * @param <K>
     * @return
     */
    private static <T, K> g_2<K> buildRequest(T source, K model) {
        // Stays null when source is null, is not a Fragment, Activity or Context, or when building
        // throws. A thrown exception is only printed.
        g_2<K> requestBuilder = null;
        try {
            // Order matters: an Activity is also a Context, so the Activity check must come before
            // the Context check or it would take that branch.
            if (source instanceof Fragment)
                requestBuilder =
                        com.bumptech.glide.m.a((Fragment) source).a(model);
            else if (source instanceof android.app.Fragment)
                requestBuilder =
                        com.bumptech.glide.m.a(((android.app.Fragment) source)).a(model);
            else if (source instanceof Activity)
                requestBuilder =
                        com.bumptech.glide.m.a((Activity) source).a(model);
            else if (source instanceof Context)
                requestBuilder =
                        com.bumptech.glide.m.c((Context) source).a(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBuilder;
    }

    /**
     * 创建一个带监听的{@link f_2}
     *
     * @param source
     * @param file
     * @param callback
     * @return
     */
    public static <T> f_2<File>
    loadFileWithListener(final T source, final @android.support.a.aa File file,
                         final @android.support.a.aa LoadCallback2<File,b_2> callback) {
        // An unsupported or null source yields null here instead of a request.
        final g_2 requestBuilder = buildRequest(source, file);
        return requestBuilder != null ? requestBuilder
                .a(new ImageLoadListener(callback, file))
                : null;
    }

    /**
     * 创建一个带监听的{@link f_2}
     *
     * @param source
     * @param resId
     * @param callback
     * @return
     */
    public static <T> f_2<Integer>
    loadResWithListener(final T source, final @android.support.a.o int resId,
                        final @android.support.a.aa LoadCallback2<Integer,b_2> callback) {
        final g_2 requestBuilder = buildRequest(source, resId);
        return requestBuilder != null ? requestBuilder
                .a(new ImageLoadListener(callback, resId))
                : null;
    }

    /**
     * 创建一个带监听的{@link f_2}
     *
     * @param source
     * @param url
     * @param callback
     * @return
     */
    public static <T> f_2<String>
    loadStringWithListener(final T source, final @android.support.a.aa String url,
                           final @android.support.a.aa LoadCallback2<String,b_2> callback) {
        final g_2 requestBuilder = buildRequest(source, url);
        return requestBuilder != null ? requestBuilder
                .a(new ImageLoadListener(callback, url))
                : null;
    }

    /**
     * 将资源加载到ImageView上
     *
     * @param file
     * @param imageView
     * @param callback
     * @return
     */
    public static m<b_2>
    loadFileIntoView(final @android.support.a.aa File file, final @android.support.a.aa ImageView imageView,
                     LoadCallback2<File,b_2> callback) {
        // The view's Context always takes the Context branch of buildRequest.
        // DiskCacheStrategy.NONE keeps this file out of the disk cache.
        return ImageLoader.buildRequest(imageView.getContext(), file)
                .a(DiskCacheStrategy.NONE)
                .a(true)
                .g()
                .a(new ImageLoadListener(callback, file, imageView))
                .a(imageView);
    }

    /**
     * 将资源加载到ImageView上
     *
     * @param resId
     * @param imageView
     * @param callback
     * @return
     */
    public static m<b_2>
    loadResIntoView(final @android.support.a.o int resId, final @android.support.a.aa ImageView imageView,
                    LoadCallback2<Integer,b_2> callback) {
        // The view is handed to the listener, so the callback receives it.
        return ImageLoader.buildRequest(imageView.getContext(), resId)
                .a(new ImageLoadListener(callback, resId, imageView))
                .a(imageView);
    }

    /**
     * 将资源加载到ImageView上
     *
     * @param imageView
     * @param callback
     * @return
     */
    public static m<b_2>
    loadStringIntoView(final @android.support.a.aa String url, final @android.support.a.aa ImageView imageView,
                       LoadCallback2<String,b_2> callback, int... resize) {
        g_2 requestBuilder = ImageLoader.buildRequest(imageView.getContext(), url);
        // resize is optional. The first value goes to d() and a second to j(). Further values are
        // ignored, and an empty array skips both calls.
        if (resize != null && resize.length > 0) {
            requestBuilder.d(resize[0]);
            if (resize.length > 1) requestBuilder.j(resize[1]);
        }
        // CircleCrop is applied on every call, with or without resize values.
        requestBuilder.a(new CircleCrop(imageView.getContext()));
        return requestBuilder.a(new ImageLoadListener(callback, url, imageView))
                .a(imageView);
    }

    /**
     * 将资源加载到ImageView上
     *
     * @param imageView
     * @param callback
     * @return
     */
    public static <T> m<b_2>
    loadStringIntoViewWithOptions(final T source, final @android.support.a.aa String url,
                                  final @android.support.a.aa ImageView imageView,
                                  LoadCallback2<String,b_2> callback, int... resize) {
        // source may differ from the view's Context. A null builder makes this return null without
        // touching the view.
        g_2<String> requestBuilder = buildRequest(source, url);

        m<b_2> target = null;
        if (requestBuilder != null) {
            requestBuilder.j();

            if (resize != null && resize.length > 0) {
                requestBuilder.d(resize[0]);
                if (resize.length > 1) requestBuilder.j(resize[1]);
            }
            // g() is called only when the target is a CircleImageView.
            if (imageView instanceof CircleImageView)
                requestBuilder.g();
            target = requestBuilder
                    .a(new ImageLoadListener(callback, url, imageView))
                    .a(imageView);
        }
        return target;
    }

    /**
     * Loads through a DrawableTarget, which sets the view's drawable itself and shows drawable as
     * its placeholder. Returns null when no builder could be made.
     */
    public static <T> m<b_2>
    loadStringWithCallback(final T source, final @android.support.a.aa String url,
                           final @android.support.a.aa ImageView imageView, final Drawable drawable,
                           PlaceholderCallback<String,b_2> callback) {
        g_2 requestBuilder = buildRequest(source, url);
        return requestBuilder != null ? requestBuilder
                .b(new DrawableTarget(imageView, callback, url, drawable))
                : null;
    }

    /**
     * 加载位图
     *
     * @param source
     * @param url
     * @param callback
     * @return
     */
    public static <T> com.bumptech.glide.b_2<String,Bitmap>
    loadBitmap(final T source, @android.support.a.aa final String url,
               @android.support.a.aa final LoadCallback2<String,Bitmap> callback) {
        // Returns null when no builder could be made. The callback gets the url and a null view.
        final g_2 requestBuilder = buildRequest(source, url);
        return requestBuilder != null ? requestBuilder.j()
                .a(new ImageLoadListener(callback, url))
                : null;
    }

    /**
     * 加载Gif
     *
     * @param source
     * @param url
     * @param callback
     * @return
     */
    public static <T> com.bumptech.glide.k<String>
    loadGif(final T source, @android.support.a.aa final String url,
            @android.support.a.aa final LoadCallback2<String,com.bumptech.glide.load.resource.d.b_2> callback) {
        // DiskCacheStrategy.SOURCE keeps the original source data in the disk cache. Returns null
        // when no builder could be made.
        final g_2 requestBuilder = buildRequest(source, url);
        return requestBuilder != null ? requestBuilder.p()
                .a(DiskCacheStrategy.SOURCE)
                .a(new ImageLoadListener(callback, url))
                : null;
    }

    /**
     * 将位图加载到ImageView
     *
     * @param url
     * @param imageView
     * @param callback
     * @return
     */
    public static m<Bitmap>
    loadBitmapIntoView(final @android.support.a.aa String url, final @android.support.a.aa ImageView imageView,
                       LoadCallback2<String,Bitmap> callback, Drawable placeholder) {
        // The listener is built without the view, so the callback's imageView argument is null
        // here even though a view is given.
        return ImageLoader.buildRequest(imageView.getContext(), url)
                .j()
                .a(placeholder)
                .a(DiskCacheStrategy.SOURCE)
                .a(new ImageLoadListener(callback, url))
                .a(imageView);
    }

    /**
     * 将Gif加载到ImageView
     *
     * @param url
     * @param imageView
     * @param callback
     * @return
     */
    public static m<com.bumptech.glide.load.resource.d.b_2>
    loadGifIntoView(final @android.support.a.aa String url, final @android.support.a.aa ImageView imageView,
                    LoadCallback2<String,com.bumptech.glide.load.resource.d.b_2> callback) {
        return ImageLoader.buildRequest(imageView.getContext(), url)
                .p()
                .a(DiskCacheStrategy.SOURCE)
                .a(new ImageLoadListener(callback, url, imageView))
                .a(imageView);
    }

    /**
     * 清除内存缓存
     *
     * @param context
     */
    public static void clearMemoryCache(Context context) {
        com.bumptech.glide.m.b(context).k();
    }

    /**
     * <br>Pause ongoing requests related to the calling context.</br>
     *
     * @param context
     */
    public static void pauseRequests(Context context) {
        com.bumptech.glide.m.c(context).c();
    }

    /**
     * <br>Resume paused requests related to the calling context.</br>
     *
     * @param context
     */
    public static void resumeRequests(Context context) {
        com.bumptech.glide.m.c(context).e();
    }

    /**
     * 在新线程中清理磁盘缓存
     *
     * @param context
     */
    public static void clearDiskCache(Context context) {
        // Starts a new thread on every call and returns before the disk cache is cleared. Calls in
        // quick succession each start their own thread.
        new Thread(new ClearDiskCacheTask(context)).start();
    }

    /**
     * 清理所有缓存
     *
     * @param context
     */
    public static void clearAllCaches(Context context) {
        // The disk clear has only started when this returns and may still be running. The memory
        // clear does not go through a thread.
        clearDiskCache(context);
        clearMemoryCache(context);
    }

    /**
     * 图片加载监听器
     *
     * @param <T>
     * @param <K>
     */
    private static class ImageLoadListener<T extends Object,K extends Object,Z extends Object>
            implements com.bumptech.glide.f.f<T,K> {

        /**
         * Set at construction. Callbacks receive this value rather than the model argument passed
         * to a(...).
         */
        Z model;

        LoadCallback2<Z,K> callback = null;
        ImageView imageView = null;

        ImageLoadListener(LoadCallback2<Z,K> callback, Z model) {
            this.callback = callback;
            this.model = model;
        }

        ImageLoadListener(LoadCallback2<Z,K> callback, Z model, ImageView imageView) {
            this.callback = callback;
            this.model = model;
            this.imageView = imageView;
        }

        /**
         * With this constructor callback stays null, so both success and failure are ignored.
         */
        ImageLoadListener(Z model) {
            this.model = model;
        }

        /**
         * Forwards success to the callback with the stored model. Always returns false.
         */
        @Override
        public boolean a(K resource, T model, com.bumptech.glide.f.b.m<K> target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (callback != null) {
                if (imageView != null) callback.onResourceReady(this.model, imageView, resource);
                else callback.onResourceReady(this.model, null, resource);
            }
            return false;
        }

        @Override
        public boolean a(Exception e, T model, com.bumptech.glide.f.b.m<K> target, boolean isFirstResource) {
            // Forwards failure to the callback with the stored model. Also always returns false.
            if (callback != null) callback.onLoadFailed(this.model, e);
            return false;
        }
    }

    /**
     * 带占位图的加载回调
     *
     * @param <T>
     * @param <K>
     */
    public interface PlaceholderCallback<T, K> {
        /**
         * 加载开始时
         *
         * @param key
         * @param placeholder
         */
        void onLoadStarted(T key, Drawable placeholder);

        /**
         * 结束资源提供时
         *
         * @param key
         * @param resource
         */
        void onResourceReady(T key, ImageView imageView, K resource);

        /**
         * 失败时
         *
         * @param key
         * @param placeholder
         * @param e
         */
        void onLoadFailed(T key, Drawable placeholder, Exception e);
    }

    /**
     * 图片加载监听
     *
     * @param <T>
     * @param <K>
     */
    public interface LoadCallback2<T, K> {

        /**
         * imageView is null for loads not bound to a view, such as loadBitmap and loadGif.
         */
        void onResourceReady(T it, ImageView imageView, K resource);

        void onLoadFailed(T it, Exception e);
    }


}
