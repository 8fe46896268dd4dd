/*
 * Wraps Glide image loading in static helpers for files, drawable resources, URL strings, bitmaps
 * and GIFs, plus cache clearing and request pausing. Each load starts in buildRequest, which picks
 * the Glide.with overload that matches the given Fragment, Activity or Context; it returns null on
 * failure, and every helper passes that null on to its caller. The WithListener helpers,
 * loadBitmap and loadGif return an unstarted builder that the caller must finish with into(),
 * while the IntoView helpers and loadStringWithCallback start the load and return its Target.
 * Results reach callers through ImageLoadListener, which forwards to a LoadCallback2, or through
 * DrawableTarget with a PlaceholderCallback.
 */
package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soldanix.simulatetrade.R;

import java.io.File;

public abstract class ImageLoader {


    /**
     * 默认图片
     */
    public static int placeholderResId = R.drawable.default_tx;

    /**
     * 没有图片的显示图
     */
    public static int noImageResId = R.drawable.no_img;

    /** Placeholder ids callers pass: the default avatar and the no-image picture. */
    public static final int AVATAR = R.drawable.default_tx;
    public static final int PICTURE = R.drawable.no_img;

    /**
     * 创建请求对象
     *
     * @param source
     * @param <T>
     * @param <K>
     * @return
     */
    private static <T, K> DrawableTypeRequest<K> buildRequest(T source, K model) {
        // Returns null when source is none of the four types, or when Glide.with throws, for
        // example for an activity already destroyed; the exception is only printed. Fragments are
        // tested first so that the load is tied to the narrowest lifecycle available, and Activity
        // must come before Context because every Activity is also a Context.
        DrawableTypeRequest<K> requestBuilder = null;
        try {
            if (source instanceof Fragment)
                requestBuilder =
                        Glide.with((Fragment) source).load(model);
            else if (source instanceof android.app.Fragment)
                requestBuilder =
                        Glide.with(((android.app.Fragment) source)).load(model);
            else if (source instanceof Activity)
                requestBuilder =
                        Glide.with((Activity) source).load(model);
            else if (source instanceof Context)
                requestBuilder =
                        Glide.with((Context) source).load(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBuilder;
    }

    /**
     * 创建一个带监听的{@link DrawableRequestBuilder}
     *
     * @param source
     * @param file
     * @param callback
     * @return
     */
    public static <T> DrawableRequestBuilder<File>
    loadFileWithListener(final T source, final @android.support.annotation.NonNull File file,
                         final @android.support.annotation.NonNull LoadCallback2<File,GlideDrawable> callback) {
        final DrawableTypeRequest<File> requestBuilder = buildRequest(source, file);
        // Only builds the request: nothing loads until the caller calls into() on it, and a null
        // return must be checked. The resource and string variants below follow the same contract.
        return requestBuilder != null ? requestBuilder
                .listener(new ImageLoadListener(callback, file))
                : null;
    }

    /**
     * 创建一个带监听的{@link DrawableRequestBuilder}
     *
     * @param source
     * @param resId
     * @param callback
     * @return
     */
    public static <T> DrawableRequestBuilder<Integer>
    loadResWithListener(final T source, final @android.support.annotation.DrawableRes int resId,
                        final @android.support.annotation.NonNull LoadCallback2<Integer,GlideDrawable> callback) {
        final DrawableTypeRequest<Integer> requestBuilder = buildRequest(source, resId);
        return requestBuilder != null ? requestBuilder
                .listener(new ImageLoadListener(callback, resId))
                : null;
    }

    /**
     * 创建一个带监听的{@link DrawableRequestBuilder}
     *
     * @param source
     * @param url
     * @param callback
     * @return
     */
    public static <T> DrawableRequestBuilder<String>
    loadStringWithListener(final T source, final @android.support.annotation.NonNull String url,
                           final @android.support.annotation.NonNull LoadCallback2<String,GlideDrawable> callback) {
        final DrawableTypeRequest<String> requestBuilder = buildRequest(source, url);
        return requestBuilder != null ? requestBuilder
                .listener(new ImageLoadListener(callback, url))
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
    public static Target<GlideDrawable>
    loadFileIntoView(final @android.support.annotation.NonNull File file, final @android.support.annotation.NonNull ImageView imageView,
                     LoadCallback2<File,GlideDrawable> callback) {
        // The request is keyed by the view's context, not by a fragment.
        DrawableTypeRequest<File> requestBuilder = ImageLoader.buildRequest(imageView.getContext(), file);
        if (requestBuilder == null) return null;
        // With no disk or memory cache, each call decodes the file again, so changed file contents
        // show up; dontAnimate skips the fade, and the callback receives the view.
        return requestBuilder
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .listener(new ImageLoadListener(callback, file, imageView))
                .into(imageView);
    }

    /**
     * 将资源加载到ImageView上
     *
     * @param resId
     * @param imageView
     * @param callback
     * @return
     */
    public static Target<GlideDrawable>
    loadResIntoView(final @android.support.annotation.DrawableRes int resId, final @android.support.annotation.NonNull ImageView imageView,
                    LoadCallback2<Integer,GlideDrawable> callback) {
        DrawableTypeRequest<Integer> requestBuilder = ImageLoader.buildRequest(imageView.getContext(), resId);
        if (requestBuilder == null) return null;
        // Unlike loadFileIntoView, this keeps Glide's default caching and animation.
        return requestBuilder
                .listener(new ImageLoadListener(callback, resId, imageView))
                .into(imageView);
    }

    /**
     * 将资源加载到ImageView上
     *
     * @param imageView
     * @param callback
     * @return
     */
    public static Target<GlideDrawable>
    loadStringIntoView(final @android.support.annotation.NonNull String url, final @android.support.annotation.NonNull ImageView imageView,
                       LoadCallback2<String,GlideDrawable> callback, int... resize) {
        DrawableTypeRequest<String> requestBuilder = ImageLoader.buildRequest(imageView.getContext(), url);
        if (requestBuilder == null) return null;
        // The resize values are drawable resource ids, not sizes: the first is the placeholder and
        // the second is the error image, and extra values are ignored. For example, passing one id
        // sets only a placeholder.
        if (resize != null && resize.length > 0) {
            requestBuilder.placeholder(resize[0]);
            if (resize.length > 1) requestBuilder.error(resize[1]);
        }
        // CircleCrop is applied on every call, with or without placeholder values.
        requestBuilder.transform(new CircleCrop(imageView.getContext()));
        return requestBuilder.listener(new ImageLoadListener(callback, url, imageView))
                .into(imageView);
    }

    /** loadStringIntoView with a source (Fragment, Activity or Context) for the request. */
    public static <T> Target<GlideDrawable>
    loadStringIntoView(final T source, final @android.support.annotation.NonNull String url,
                       final @android.support.annotation.NonNull ImageView imageView,
                       LoadCallback2<String,GlideDrawable> callback, int... resize) {
        // Unlike the overload above, this one builds the request through source and applies no
        // CircleCrop.
        return loadStringIntoViewWithOptions(source, url, imageView, callback, resize);
    }

    /**
     * 将资源加载到ImageView上
     *
     * @param imageView
     * @param callback
     * @return
     */
    public static <T> Target<GlideDrawable>
    loadStringIntoViewWithOptions(final T source, final @android.support.annotation.NonNull String url,
                                  final @android.support.annotation.NonNull ImageView imageView,
                                  LoadCallback2<String,GlideDrawable> callback, int... resize) {
        DrawableTypeRequest<String> requestBuilder = buildRequest(source, url);

        Target<GlideDrawable> target = null;
        // When no request could be built, nothing loads and null is returned.
        if (requestBuilder != null) {
            requestBuilder.asBitmap();

            if (resize != null && resize.length > 0) {
                requestBuilder.placeholder(resize[0]);
                if (resize.length > 1) requestBuilder.error(resize[1]);
            }
            // dontAnimate() is called only when the target is a CircleImageView.
            if (imageView instanceof CircleImageView)
                requestBuilder.dontAnimate();
            target = requestBuilder
                    .listener(new ImageLoadListener(callback, url, imageView))
                    .into(imageView);
        }
        return target;
    }

    public static <T> Target<GlideDrawable>
    loadStringWithCallback(final T source, final @android.support.annotation.NonNull String url,
                           final @android.support.annotation.NonNull ImageView imageView, final Drawable drawable,
                           PlaceholderCallback<String,GlideDrawable> callback) {
        // No ImageLoadListener is attached here: DrawableTarget reports to callback itself and
        // sets the given drawable on the view when its lifecycle starts. The target gives no size,
        // so the image loads at its original size.
        DrawableTypeRequest<String> requestBuilder = buildRequest(source, url);
        return requestBuilder != null ? requestBuilder
                .into(new DrawableTarget(imageView, callback, url, drawable))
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
    public static <T> BitmapRequestBuilder<String,Bitmap>
    loadBitmap(final T source, @android.support.annotation.NonNull final String url,
               @android.support.annotation.NonNull final LoadCallback2<String,Bitmap> callback) {
        final DrawableTypeRequest<String> requestBuilder = buildRequest(source, url);
        // asBitmap switches the resource type, so the listener and the callback receive a Bitmap;
        // no view is given, so the callback's ImageView is null.
        return requestBuilder != null ? requestBuilder.asBitmap()
                .listener(new ImageLoadListener(callback, url))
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
    public static <T> GifRequestBuilder<String>
    loadGif(final T source, @android.support.annotation.NonNull final String url,
            @android.support.annotation.NonNull final LoadCallback2<String,GifDrawable> callback) {
        final DrawableTypeRequest<String> requestBuilder = buildRequest(source, url);
        // SOURCE keeps the original downloaded data on disk, so later loads of the same GIF can
        // skip the network.
        return requestBuilder != null ? requestBuilder.asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ImageLoadListener(callback, url))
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
    public static Target<Bitmap>
    loadBitmapIntoView(final @android.support.annotation.NonNull String url, final @android.support.annotation.NonNull ImageView imageView,
                       LoadCallback2<String,Bitmap> callback, Drawable placeholder) {
        DrawableTypeRequest<String> requestBuilder = ImageLoader.buildRequest(imageView.getContext(), url);
        if (requestBuilder == null) return null;
        // The listener gets no view, so the callback's ImageView is null here even though the
        // bitmap goes into imageView; SOURCE caches the original data, not the resized result.
        return requestBuilder
                .asBitmap()
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ImageLoadListener(callback, url))
                .into(imageView);
    }

    /**
     * 将Gif加载到ImageView
     *
     * @param url
     * @param imageView
     * @param callback
     * @return
     */
    public static Target<GifDrawable>
    loadGifIntoView(final @android.support.annotation.NonNull String url, final @android.support.annotation.NonNull ImageView imageView,
                    LoadCallback2<String,GifDrawable> callback) {
        DrawableTypeRequest<String> requestBuilder = ImageLoader.buildRequest(imageView.getContext(), url);
        if (requestBuilder == null) return null;
        // This uses the same caching as loadGif, and here the callback also receives the view.
        return requestBuilder
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ImageLoadListener(callback, url, imageView))
                .into(imageView);
    }

    /**
     * 清除内存缓存
     *
     * @param context
     */
    public static void clearMemoryCache(Context context) {
        // Glide allows clearing the memory cache only on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * <br>Pause ongoing requests related to the calling context.</br>
     *
     * @param context
     */
    public static void pauseRequests(Context context) {
        // Pauses only the requests of the manager that Glide.with returns for this context;
        // calling resumeRequests with the same context undoes it.
        Glide.with(context).pauseRequests();
    }

    /**
     * <br>Resume paused requests related to the calling context.</br>
     *
     * @param context
     */
    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 在新线程中清理磁盘缓存
     *
     * @param context
     */
    public static void clearDiskCache(Context context) {
        // Each call starts a new thread and returns at once, before the cache is actually gone.
        new Thread(new ClearDiskCacheTask(context)).start();
    }

    /**
     * 清理所有缓存
     *
     * @param context
     */
    public static void clearAllCaches(Context context) {
        // Disk clearing starts in the background while the memory cache is cleared right away, so
        // call this on the main thread.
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
            implements RequestListener<T,K> {

        /**
         * Set at construction. Callbacks receive this value rather than the model argument passed
         * to the listener methods.
         */
        Z model;

        /**
         * Stays null when the model-only constructor is used, and every event method checks it
         * before use.
         */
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
         * This leaves callback null, so the listener ignores every event.
         */
        ImageLoadListener(Z model) {
            this.model = model;
        }

        @Override
        public boolean onResourceReady(K resource, T model, Target<K> target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (callback != null) {
                // The view is the one given at construction; listeners built without one pass
                // null.
                if (imageView != null) callback.onResourceReady(this.model, imageView, resource);
                else callback.onResourceReady(this.model, null, resource);
            }
            // Returning false lets Glide go on to put the resource into the target, so the
            // callback only observes the result.
            return false;
        }

        @Override
        public boolean onException(Exception e, T model, Target<K> target, boolean isFirstResource) {
            // Passes the stored key rather than Glide's model, and no view; returning false lets
            // Glide show the error drawable if one was set.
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
         * it is the key given to the listener, and imageView is null for listeners built without a
         * view.
         */
        void onResourceReady(T it, ImageView imageView, K resource);

        /**
         * A failure carries only the key and the exception, with no error drawable.
         */
        void onLoadFailed(T it, Exception e);
    }


}
