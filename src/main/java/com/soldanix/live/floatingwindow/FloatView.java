/*
 * A floating live-room card shown over other apps, inflated from layout_floating with an avatar, a
 * name, a close button and a clickable info area. bind fills it from a name, an avatar address and
 * a live id. Close and info clicks go to CloseClickListener and JumpClickListener, which read this
 * view's context, liveId and liveUrlFormat. Touches are shared between the children and the card:
 * onInterceptTouchEvent takes over a gesture once it moves mostly vertically past the touch slop.
 * onTouchEvent then shifts the window's y using the params given to setParams.
 */
package com.soldanix.live.floatingwindow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;

public class FloatView extends LinearLayout {
    /**
     * The same object FloatWindowManager adds the view with, so setParams must run before any
     * drag, because onTouchEvent writes y into it.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private ImageView closeView;
    private LinearLayout contentLayout;
    private TextView nameView;
    private CircleImageView avatarView;
    private boolean dragging;
    /**
     * The system's scaled touch slop: movement up to this many pixels still counts as a tap, not a
     * drag.
     */
    private int touchSlop;
    /**
     * Live id from the last bind, kept as text; JumpClickListener parses it and also fills
     * liveUrlFormat's %s with it.
     */
    String liveId="0";
    String liveUrlFormat="demo://demo.example/live?lid=%s";
    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // context is assigned before initViews because inflation and the touch slop lookup both
        // use it.
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initViews();
    }

    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void bind(String name, String tx, String lid){
        liveId=lid;
        // bind returns early only when the window manager is missing and the name is empty, and
        // liveId has already been stored by then.
        if(windowManager == null && TextUtils.isEmpty(name)){
            return ;
        }
        // A null or empty avatar address shows the bundled default image instead of starting a
        // load.
        if(TextUtils.isEmpty(tx)){
            avatarView.setImageResource(R.drawable.default_tx);
        }else{
            ImageLoader.loadStringIntoViewWithOptions(context, tx,
                    avatarView, null,new int[]{ImageLoader.placeholderResId});
        }

        nameView.setText(name);
    }

    private void initViews() {
        inflate(context, R.layout.layout_floating, this);

        contentLayout = (LinearLayout) findViewById(R.id.lin_live_info);
        nameView = (TextView) findViewById(R.id.tv_live_name);
        avatarView = (CircleImageView) findViewById(R.id.iv_live_tx);
        closeView = (ImageView) findViewById(R.id.iv_floating_close);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();



        // The children keep their click listeners; the intercept logic below takes the gesture
        // only after it becomes a vertical drag.
        closeView.setOnClickListener(new CloseClickListener(this));
        contentLayout.setOnClickListener(new JumpClickListener(this));
    }


    private float interceptDownX=0,interceptDownY=0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used so positions stay comparable while the window itself
        // moves.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = ev.getRawX();
                interceptDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float absX = Math.abs(ev.getRawX() - interceptDownX);
                float absY = Math.abs(ev.getRawY() - interceptDownY);
                double rawDistance = Math.sqrt(absX * absX + absY * absY);
                // With a slop of 24, a move of 6 across and 30 down is about 30.6 away, past the
                // slop and mainly vertical, so it is intercepted. A move of 30 across and 6 down
                // stays with the children.
                if (rawDistance > touchSlop) {
                    if (absY > absX) {
                        // 当垂直方向
                        //如果移动方向 确定是垂直的，那么说明用户是让整个悬浮按钮垂直滑动
                        downX = ev.getRawX();
                        // The drag origin is seeded here because onTouchEvent gets no ACTION_DOWN
                        // for an intercepted gesture, so its first move measures from this point.
                        downY = ev.getRawY();
                        return true;//父布局拦截点击事件，让自己的onTouchEvent去处理滑动事件
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    //上一次滑动的位置
    private float downX=0, downY=0;
    /**
     * Read by both click listeners for the analytics event, closing the service and starting the
     * live room.
     */
    Context context;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down that reaches this method directly starts the drag origin here.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();

                // Only vertical travel moves the window; rawX is tracked but x in the layout
                // params is never changed here.
                float offsetY = rawY - downY;

                // Only a third of the finger's travel is applied. A finger 30 px below the previous
                // point adds 10 to y on that event.
                layoutParams.y += offsetY / 3;
                // Resetting the origin on each event makes offsetY the step since the previous
                // move, not the total since the touch began.
                downX = rawX;
                downY = rawY;
                if (this != null) {
                    // Without this call the params change but the window stays where it was.
                    windowManager.updateViewLayout(this, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }
}
