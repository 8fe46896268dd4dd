/*
 * Base fragment for screens that refresh on a timer and receive their data through a broadcast.
 * onCreate reads the refresh interval for the current network, then calls initHelpers, onInit and
 * startReceiving in that order, so a subclass must call setAction before the receiver is
 * registered. A java.util.Timer runs RefreshTask on its own thread every refreshInterval ms, and
 * RefreshTask calls the subclass's onRefreshData unless paused is set. Replies arrive at
 * DataReceiver, which passes matching payloads to onDataReceived and posts a default message to
 * the handler. GestureView turns touches into the abstract touch callbacks, into horizontal
 * onSwipe calls and into vertical SwipeListener flings.
 */
package com.soldanix.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 行情页面基类Fragment
 * */
public abstract class QMH_BaseFragment extends Fragment {
	
	/**
	 * 系统配置信息
	 * */
	public static final String MARKET_ERROR_TAG = "Quote market error";
	/**
	 * Minimum absolute vertical fling speed, in the pixels per second that GestureDetector
	 * reports.
	 */
	private static final int SWIPE_VELOCITY = 60;
	private static final float REFRESH_TEXT_THRESHOLD = 100;
	private static final float REFRESH_TEXT_THRESHOLD_2 = 100;
	/**
	 * This value is static, so all instances share it, and each onCreate overwrites it. The preference
	 * is in seconds, so the default 30 gives 30000 ms.
	 */
	public static int refreshInterval = 6 * 1000;
	
	/**
	 * 常用控件
	 * */
	protected Timer timer;
	protected RefreshTask refreshTask;
	protected GestureView gestureView;
	protected DataReceiver receiver;
	View view;
	private GestureDetector gestureDetector;
	protected Object lock; 
	private SwipeListener swipeListener;
	
	/**
	 * 常用变量
	 */
	public boolean stopped = false;
	/**
	 * RefreshTask reads this on the Timer's own thread, and volatile makes writes from the
	 * lifecycle methods visible there.
	 */
	protected volatile boolean paused = false;
	protected String responseKey = "response";
	protected String action = "";
	
	/**
	 * Handler
	 * */
	protected Handler handler = new BaseFragmentHandler(this);
	
	/**
	 * Lifecycle
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference is read on each onCreate, so a changed setting or network type applies
		// from the next fragment created.
		if (NetworkUtils.isWifi(getContext().getApplicationContext())) {
			refreshInterval = 1000 * PrefUtils.getSetPrefs().getInt("MRRefreshSetWIFI2", 30);
		} else {
			refreshInterval = 1000 * PrefUtils.getSetPrefs().getInt("MRRefreshSetMobile2", 30);
		}
    	
		initHelpers();
		onInit();
		startReceiving();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	/**
	 * View
	 */
	void inflateView(int id) {
		view = LayoutInflater.from(getContext()).inflate(id, null);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The same inflated view is returned on every call, so it is first removed from any
		// earlier parent, because adding a view that still has a parent throws. The method returns
		// null if inflateView was never called.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}
	
	/*
	 * Initiate
	 */
	protected void initHelpers() {
		 lock = new Object();
		 receiver = new DataReceiver();
	     // Creating GestureView also creates the shared gestureDetector, so this must run before
	     // any touch reaches it.
	     gestureView = new GestureView(getContext());
	}
    
	/**
	 * Refresh data immediately
	 */
    public void refresh() {
    	onRefreshData();
    }
    
    /*
	 * Data request/Receive logic
	 */
	protected void startReceiving() {
		registerDataReceiver();
	}

	/**
	 * 刷新数据
	 * */
	protected abstract void onRefreshData();
	
	/**
	 * 初始化操作
	 * */
	protected abstract void onInit();
	
	protected void startTimer() {
		// Nothing is scheduled while stopped or paused. onStart calls stopTimer first, which
		// clears paused, so a normal start goes ahead unless stopped is set.
		if (stopped || paused) {
			return;
		}
		if (timer == null) {
			timer = new Timer();
		}
		// A cancelled Timer, or a TimerTask that was already scheduled, cannot be scheduled again;
		// stopTimer drops both so fresh ones are made here.
		if (refreshTask == null) {
			refreshTask = new RefreshTask();
		}
		if (refreshInterval > 0) {
			// The first run is immediate, with the start time set to now, and later runs come
			// every refreshInterval ms, e.g. 30000 with the default setting; a zero or negative
			// interval schedules nothing.
			timer.scheduleAtFixedRate(refreshTask, new Date(), refreshInterval);
		}
	}
	
	protected void stopTimerIfRunning() {
		if (timer != null) {
			stopTimer();
		}
	}
	
	protected void stopTimer() {
		// This works with a null timer, and it drops both references so the next startTimer
		// rebuilds them.
		paused = false;
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		refreshTask = null;
	}
	
	/**
	 * 启动计时器
	 * */
	@Override
	public void onStart() {
		super.onStart();
		stopTimer();
		startTimer();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		stopTimer();
	}
	
	/**
	 * Resume refreshing
	 */
	@Override
	public void onResume() {
		super.onResume();
		paused = false;
	}

	/**
	 * Pause refreshing
	 */
	@Override
	public void onPause() {
		super.onPause();
		// The timer keeps firing while paused; RefreshTask only skips onRefreshData until onResume
		// clears the flag.
		paused = true;
	}

	public void onData(byte[] message) {
	}
	protected abstract void onDataReceived(byte[] message);
	
	protected class DataReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Intents without a byte array under responseKey are ignored entirely. For the rest, a
			// default message is posted even when the action does not match, and only a matching
			// action reaches onDataReceived.
			byte[] data = intent.getByteArrayExtra(responseKey);
			if (data != null) {
				if (intent.getAction().equals(action)) {
					onDataReceived(data);
				}
				
				sendDefaultMessage();
			}
		}
	}

	protected void setAction(String action) {
		this.action = action;
	}
	
	/* Intent receiver */
	private void registerDataReceiver(){
		
		if (receiver == null) { 
			receiver = new DataReceiver(); 
		} 
		
		IntentFilter filter = new IntentFilter(); 
		filter.addAction(action); 
		// The receiver is registered on getContext() in onCreate and unregistered on the same
		// context in onDestroy, so the two calls must stay paired.
		getContext().registerReceiver(receiver, filter); 
	} 

	private void unregisterDataReceiver() {
		if (receiver != null) {
			getContext().unregisterReceiver(receiver); 
		}
	} 

	@Override
	public void onDestroy() {
		unregisterDataReceiver();
		super.onDestroy();
	}

	/**
	 * 创建默认消息
	 **/
	protected Message newMessage() {
		Message msg = new Message();
		msg.what = 268435459;
		
		return msg;
	}
	
	protected <T> Message newMessage(int type, int type1, int type2, T data) {
		Message msg = new Message();
		msg.what = type;
		msg.arg1 = type1;
		msg.arg2 = type2;
		msg.obj = data;
		
		return msg;
	}

	protected Message newMessage(int type) {
		Message msg = new Message();
		msg.what = type;
		
		return msg;
	}
	
	protected void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	protected void sendDefaultMessage() {
		sendMessage(newMessage());
	}
	
	/**
	 * The message argument is not read; this only asks the GestureView to redraw on its UI thread.
	 */
	protected void postInvalidate(Message msg) {
		if (gestureView != null) {
			gestureView.postInvalidate();
		}
	}
	
	/**
	 * isRight is true when the finger lifts more than 8 px to the right of the point where it went
	 * down.
	 */
	protected void onSwipe(boolean isRight) {
		// Do nothing by default
	}
	
	/**
	 * 滑动监听
	 * */
	public interface SwipeListener {
		public void onSwipeUp();
		public void onSwipeDown();
	}
	
	/**
	 * 定时刷新
	 * */
	protected class RefreshTask extends TimerTask {
		@Override
		public void run() {
			if (!paused) {
				onRefreshData();
			}
		}	
	}
	
protected class GestureView extends View implements GestureDetector.OnGestureListener{
	
		private static final int TOUCH_SLOP = 30;
		private int downX;
		private int downY;
		private int upX;
		private int upY;
		int pressCount;
		boolean moved;
		boolean released; 
		private int pressId = 0;

		public GestureView(Context context) {
			super(context);
			initGesture();
		}
		
		private void initGesture() {
			gestureDetector = new GestureDetector(getContext(), this);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			onDrawContent(canvas);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			sendDefaultMessage();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				pressCount++;
				released = false;
				moved = false;
				postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
				onTouchDown(event.getX(), event.getY());
				sendDefaultMessage();
				break;
			case MotionEvent.ACTION_UP:
				upX = x;
				upY = y;
				// A touch that starts at x 0 or y 0 never produces a swipe. Example: down at x 100
				// and up at x 120 gives onSwipe(true), while up at x 95 gives nothing, since 5 px
				// is under the 8 px limit.
				if ((downX != 0) && (downY != 0)) {
					if(downX - upX > 8){
						onSwipe(false);
					}
					if(upX - downX > 8){
						onSwipe(true);
					}
				}
				onTouchUp(event.getX(), event.getY());
				sendDefaultMessage();
				released = true;
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMove(event.getX(), event.getY());
				sendDefaultMessage();
				// moved latches once the finger strays more than 30 px on either axis from the
				// down point, and it stays set until the next down.
				if (!moved && (Math.abs(downX - x) > TOUCH_SLOP || Math.abs(downY - y) > TOUCH_SLOP)) {
					moved = true;
				}
				break;
			}
			// onDown returns true, so the detector keeps the gesture and can later call onFling.
			return gestureDetector.onTouchEvent(event);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent eventDown, MotionEvent eventMove, float v, float v1) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent eventDown, MotionEvent eventUp, float XVelocity, float YVelocity) {
			// upDistance holds the x travel and edgeDistance the y travel.
			float upDistance = eventUp.getX() - eventDown.getX();
			float edgeDistance = eventUp.getY() - eventDown.getY();
			
			// Only mostly vertical flings count. Positive dy is downward. A fling needs 100 dp of
			// travel, converted to px, and a vertical speed above 60.
			if (Math.abs(edgeDistance) > Math.abs(upDistance)) {
				if (swipeListener != null) {
					// Example: a fling 400 px down and 50 px across at 900 px/s calls onSwipeDown
					// when 400 is at least dip2px of 100.
					if (edgeDistance >= DensityUtils.dip2px(getContext(), REFRESH_TEXT_THRESHOLD) && Math.abs(YVelocity) > SWIPE_VELOCITY) {
						swipeListener.onSwipeDown();
					} else if (edgeDistance <= -DensityUtils.dip2px(getContext(), REFRESH_TEXT_THRESHOLD_2) && Math.abs(YVelocity) > SWIPE_VELOCITY) {
						swipeListener.onSwipeUp();
					}
				}
				
			}
			return false;
		}
		
		private Runnable longPressRunnable = new LongClickRunnable(this, QMH_BaseFragment.this);
	}
	
	
	/**
     * Touch event callback functions
     */
    protected abstract void onTouchDown(float x, float y);
    protected abstract void onTouchMove(float x, float y);
    protected abstract void onTouchUp(float x, float y);
    
    /*
	 * Rendering
	 */
    protected abstract void onDrawContent(Canvas canvas);

	/**
	 * Only one listener is held, so a later call replaces it, and null turns off fling reporting.
	 */
	public void setSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}
	
}
