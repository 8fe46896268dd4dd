/*
 * Wraps an Android Handler so that the message queue reaches posted runnables and the message
 * callback only through weak references, while this object keeps the strong ones. Each posted
 * runnable is wrapped in a WeakRunnable and linked into a lock-guarded doubly linked list hanging
 * off head. That list holds the runnable strongly, so this WeakHandler keeps it alive until it
 * runs or is removed, at which point it is unlinked. Messages go straight to the inner handler,
 * whose handleMessage forwards them to the callback if it has not been collected.
 */
package com.soldanix.simulatetrade.utils;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {

    /**
     * One lock is shared by head and every node, so all list changes are serialized.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Sentinel node with a null runnable. The code never unlinks it, and new nodes go right after
     * it.
     */
    @VisibleForTesting
    final RunnableNode head = new RunnableNode(lock, null);

    // 持有回调的强引用, 内部Handler只保存弱引用
    private final Callback callback;
    /**
     * The callback field above is the strong reference kept here, so this WeakHandler holds the
     * callback for at least as long as it lives.
     */
    private final CallbackHandler handler;

    public WeakHandler() {
        callback = null;
        handler = new CallbackHandler();
    }

    public WeakHandler(@Nullable Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(new WeakReference<>(this.callback));
    }

    public WeakHandler(@NonNull Looper looper) {
        callback = null;
        handler = new CallbackHandler(looper);
    }

    public WeakHandler(@NonNull Looper looper, @NonNull Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(looper, new WeakReference<>(this.callback));
    }

    public final boolean post(@NonNull Runnable runnable) {
        return handler.post(wrapRunnable(runnable));
    }

    public final boolean postAtTime(@NonNull Runnable runnable, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(runnable), uptimeMillis);
    }

    public final boolean postAtTime(Runnable runnable, Object token, long uptimeMillis) {
        // The token goes to the inner handler along with the wrapped runnable.
        return handler.postAtTime(wrapRunnable(runnable), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(wrapRunnable(runnable), delayMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable runnable) {
        return handler.postAtFrontOfQueue(wrapRunnable(runnable));
    }

    public final void removeCallbacks(Runnable runnable) {
        // Finds the newest node whose runnable is this exact object, unlinks it, and removes its
        // wrapper from the queue. If the same runnable was posted twice, one call removes only the
        // most recent post.
        WeakRunnable mWeakRunnable = head.findAndRemove(runnable);
        if (mWeakRunnable != null) {
            handler.removeCallbacks(mWeakRunnable);
        }
    }

    public final void removeCallbacks(Runnable runnable ,final Object token) {
        WeakRunnable mWeakRunnable = head.findAndRemove(runnable);
        if (mWeakRunnable != null) {
            handler.removeCallbacks(mWeakRunnable, token);
        }
    }

    public final boolean sendMessage(Message msg) {
        // Messages are not wrapped; they reach CallbackHandler.handleMessage.
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }


    private WeakRunnable wrapRunnable(@NonNull Runnable runnable) {
        // This explicit check is needed because @NonNull is not enforced at run time.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        RunnableNode node = new RunnableNode(lock,runnable);
        head.insertBefore(node);
        // The queue gets the node's WeakRunnable, which holds the runnable only weakly.
        return node.task;
    }

    static class WeakRunnable implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            RunnableNode node = nodeRef.get();
            // Unlinks before running, so the node leaves the list even if the runnable throws.
            if (node != null) {
                node.unlink();
            }
            // A runnable that was garbage collected is skipped.
            if (runnable != null) {
                runnable.run();
            }
        }

    }

    static class RunnableNode {
        @NonNull
        final Runnable runnable;
        @NonNull
        Lock lock;
        @NonNull
        final WeakRunnable task;
        @Nullable
        RunnableNode prev;
        @Nullable
        RunnableNode next;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable  = runnable;
            this.lock = lock;
            // The node holds the runnable strongly, while the task holds both the runnable and
            // this node weakly, so the node list alone keeps a pending runnable reachable.
            this.task = new WeakRunnable(new WeakReference<>(this.runnable), new WeakReference<>(this));
        }
        /**
         * Joins the neighbours and clears both links, so a second call on the same node changes
         * nothing; the node's task is returned.
         */
        public WeakRunnable  unlink() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return task;
        }

        /**
         * Links node directly after this one: with head -> A, inserting B gives head -> B -> A.
         */
        public void insertBefore(@NonNull RunnableNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                this.next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Compares by identity, not equals. Calling unlink while holding the lock works because
         * ReentrantLock lets the same thread lock again.
         */
        @Nullable
        public  WeakRunnable findAndRemove(Runnable runnable) {
            lock.lock();
            try {
                for (RunnableNode node = next; node != null; node = node.next) {
                    if (node.runnable == runnable){
                        return node.unlink();
                    }
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * The constructors without a looper bind to the calling thread's looper, as Handler's default
     * constructor does.
     */
    private static class CallbackHandler extends Handler {

        private final WeakReference<Callback> callbackRef;

        CallbackHandler() {
            callbackRef = null;
        }

        CallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;

        }

        CallbackHandler(Looper looper) {
            super(looper);
            callbackRef = null;
        }

        CallbackHandler(Looper looper, WeakReference<Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Without a callback, or once it has been collected, messages are dropped.
            if (callbackRef != null) {
               Callback callback = callbackRef.get();
               if (callback != null) {
                   callback.handleMessage(msg);
               }
            }
        }
    }

    /** Same as post. */
    public final boolean execute(@NonNull Runnable runnable) {
        return post(runnable);
    }
}
