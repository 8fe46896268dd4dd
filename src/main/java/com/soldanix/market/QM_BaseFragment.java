/*
 * Abstract base for fragments that draw on a CanvasView, receive byte payloads by broadcast and
 * request them again on a timer. onCreate reads the refresh interval, creates lock, receiver and
 * canvasView, calls initView, registers the receiver for primaryAction and secondaryAction, then
 * calls requestData. DataReceiver routes each payload to onDataReceived, onSecondaryData or
 * onResponse, then posts a redraw message. onStart and onStop restart and cancel a Timer whose
 * RefreshTask calls requestData unless paused, and CanvasView counts taps within 350 ms so that a
 * double tap notifies the ViewListener.
 */
package com.soldanix.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class QM_BaseFragment extends Fragment {
	public static final String ERROR_MESSAGE = "Quote market error";
	/**
	 * Static, so it is shared by every instance and overwritten by each onCreate; it is 6000 ms
	 * until then. Preference values are seconds, e.g. 30 becomes 30000.
	 */
	public static int refreshInterval = 6 * 1000;
	Activity activity;
	/**
	 * The handler is given this fragment.
	 */
	protected Handler handler = new QMFragmentHandler(this);
	protected CanvasView canvasView;
	/**
	 * volatile because RefreshTask reads it on the Timer thread while lifecycle methods write it.
	 */
	protected volatile boolean paused = false;
	public boolean stopped = false;
	protected Timer timer;
	protected RefreshTask refreshTask;
	protected DataReceiver receiver;
	/**
	 * Created in setupReceiver; subclasses synchronize on it.
	 */
	protected Object lock;
	protected String responseKey = "response";
	protected String primaryAction = "";
	protected String secondaryAction = "";
	TapTimer tapTimer = new TapTimer();
	RefreshHandler refreshHandler = new RefreshHandler();
	/**
	 * Notified only through dispatchViewReady.
	 */
	private ViewListener viewListener;

	View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (NetworkUtils.isWifi(getContext()))
			refreshInterval = PrefUtils.getSetPrefs()
					.getInt("MRRefreshSetWIFI2", 30) * 1000;
		else
			refreshInterval = PrefUtils.getSetPrefs().getInt(
					"MRRefreshSetMobile2", 30) * 1000;

		// setupReceiver comes first so canvasView exists for initView, and initView runs before
		// startDataFlow so any actions it sets make it into the receiver filter.
		setupReceiver();
		initView();
		startDataFlow();
		requestData();
	}

	void inflateLayout(int layoutResId) {
		// Inflated with no parent; onCreateView returns this same view every time.
		this.rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
	}

	@Override
	@android.support.annotation.Nullable
	public View onCreateView(LayoutInflater inflater,
			@android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		// A view can have only one parent, so the kept rootView is detached from its old container
		// before it is returned again; the result is null if inflateLayout never ran.
		if(this.rootView != null){
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if(parent != null)
				parent.removeView(this.rootView);
		}

		return this.rootView;
	}

	protected void setupReceiver() {
		lock = new Object();
		this.receiver = new DataReceiver();
		canvasView = new CanvasView(getContext());
	}

	public void reload() {
		requestData();
	}

	protected void startDataFlow() {
		registerDataReceiver();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	protected void startTimer() {
		if (stopped || paused)
			return;
		if (timer == null)
			timer = new Timer();
		if (refreshTask == null)
			refreshTask = new RefreshTask();
		// The first run comes after one full interval, then one every interval; zero or less
		// schedules nothing.
		if (refreshInterval > 0)
			timer.scheduleAtFixedRate(refreshTask, refreshInterval,
					refreshInterval);
	}

	protected void stopTimerIfRunning() {
		if (timer != null)
			stopTimer();
	}

	/**
	 * A cancelled Timer cannot be reused, and a TimerTask cannot be scheduled twice, so both are
	 * nulled for startTimer to create fresh ones; paused is cleared as well.
	 */
	protected void stopTimer() {
		paused = false;
		if (timer != null)
			timer.cancel();
		timer = null;
		refreshTask = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Stopping first avoids scheduling a second timer, and since stopTimer clears paused,
		// startTimer then checks only stopped.
		this.stopTimer();
		this.startTimer();
	}

	@Override
	public void onStop() {
		super.onStop();
		this.stopTimer();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.paused = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing only makes RefreshTask skip its ticks; the timer keeps running until onStop.
		this.paused = true;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration done in onCreate through startDataFlow.
		this.unregisterDataReceiver();
		super.onDestroy();
	}

	protected abstract void initView();

	protected abstract void onDraw2(Canvas canvas);

	protected abstract void onTouchDown(float x, float y);

	protected abstract void onTouchMove(float x, float y);

	protected abstract void onTouchUp(float x, float y);

	protected abstract void onDataReceived(byte[] data);

	protected abstract void requestData();

	public void onSecondaryData(byte[] data) {
	}

	public void onResponse(byte[] data, String action) {
	}

	protected void setPrimaryAction(String action) {
		this.primaryAction = action;
	}

	protected void setActions(String primary, String secondary) {
		this.primaryAction = primary;
		this.secondaryAction = secondary;
	}

	protected void registerDataReceiver() {
		if (this.receiver == null)
			this.receiver = new DataReceiver();
		IntentFilter filter = new IntentFilter();
		// Whatever the two actions hold at this point goes into the filter, including the empty
		// default if they were never set.
		filter.addAction(this.primaryAction);
		filter.addAction(this.secondaryAction);
		// From API 33 the receiver is registered as not exported, so broadcasts from other apps do
		// not reach it.
		if (Build.VERSION.SDK_INT >= 33)
			getContext().registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			getContext().registerReceiver(this.receiver, filter);
	}

	private void unregisterDataReceiver() {
		if (this.receiver != null)
			getContext().unregisterReceiver(this.receiver);
	}

	protected Message newRedrawMessage() {
		Message msg = new Message();
		// onMessage ignores what and invalidates canvasView for any message it gets.
		msg.what = 268435459;
		return msg;
	}

	protected <T> Message newMessage(int what, int arg1, int arg2, T obj) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		return msg;
	}

	protected Message obtainMessage(int what) {
		Message msg = new Message();
		msg.what = what;
		return msg;
	}

	protected void sendMessage(Message msg) {
		this.handler.sendMessage(msg);
	}

	protected void requestRedraw() {
		sendMessage(newRedrawMessage());
	}

	/**
	 * postInvalidate may be called off the UI thread, e.g. after a receiver or timer callback.
	 */
	protected void onMessage(Message msg) {
		if (canvasView == null)
			return;
		canvasView.postInvalidate();
	}
	
	public void setViewListener(ViewListener listener) {
		this.viewListener = listener;
	}
	
	/**
	 * Returns true only when a listener was set and has been given canvasView.
	 */
	public boolean dispatchViewReady() {
		if (this.viewListener != null) {
			viewListener.onViewReady(canvasView);
			return true;
		}
		return false;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept until onDetach clears it.
		this.activity = activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		this.activity = null;
	}

	public interface ViewListener {
		public void onViewReady(View view);
	}
	
	public class RefreshHandler extends android.os.Handler {
		/**
		 * Built at field initialization without a Looper, so it uses the looper of the thread that
		 * creates the fragment.
		 */
		@Override
		public void handleMessage(Message msg) {
			// arg1 carries the tap count; 2 means a double tap
			if (2 == msg.arg1) {
				dispatchViewReady();
			}
		}
	}

	protected class DataReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Intents without a byte array under responseKey are ignored and cause no redraw.
			byte[] data = intent.getByteArrayExtra(responseKey);
			if (data != null) {
				// Any action other than the primary and secondary ones goes to onResponse.
				if (intent.getAction().equals(primaryAction))
					onDataReceived(data);
				else if (intent.getAction().equals(secondaryAction))
					onSecondaryData(data);
				else
					onResponse(data, intent.getAction());
				requestRedraw();
			}
		}
	}

	protected class CanvasView extends View {
		/**
		 * A move of more than 30 px on either axis from the down point sets moved.
		 */
		private static final int TOUCH_SLOP_PX = 30;
		private Runnable pendingTap = new QMLongClickRunnable(this, QM_BaseFragment.this);
		int pressCount;
		boolean moved;
		boolean released;
		private int downX;
		private int downY;
		private int tapCount = 0;

		public CanvasView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			onDraw2(canvas);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			requestRedraw();
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The timer is posted only on the first press of a sequence; later presses within
				// 350 ms only add to clickCount. Example: two taps within 350 ms count 2, TapTimer
				// sends arg1 2 and dispatchViewReady runs.
				if (QM_BaseFragment.this.tapTimer.clickCount == 0) {
					this.postDelayed(QM_BaseFragment.this.tapTimer, 350);
				}
				this.downX = x;
				this.downY = y;
				this.pressCount++;
				this.released = false;
				this.moved = false;
				onTouchDown(event.getX(), event.getY());
				requestRedraw();
				break;
			case MotionEvent.ACTION_UP:
				QM_BaseFragment.this.tapTimer.clickCount++;
				// clickPending means the timer fired while this press was still held, so the count
				// is reset and this release is not counted.
				if (QM_BaseFragment.this.tapTimer.clickPending) {
					QM_BaseFragment.this.tapTimer.clickCount = 0;
					QM_BaseFragment.this.tapTimer.clickPending = false;
				}
				onTouchUp(event.getX(), event.getY());
				requestRedraw();
				this.released = true;
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMove(event.getX(), event.getY());
				requestRedraw();
				if(!moved && (Math.abs(downX - x) > TOUCH_SLOP_PX || Math.abs(downY - y) > TOUCH_SLOP_PX))
					moved = true;
				break;
			}
			// Every event is consumed; actions other than down, up and move, such as
			// ACTION_CANCEL, fall through unhandled.
			return true;
		}

	}

	protected class RefreshTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, so requestData is called off the UI thread.
			if (!paused) {
				requestData();
			}
		}
	}
	
	public class TapTimer implements Runnable {
		public int clickCount = 0;
		public boolean clickPending = false;
		public TapTimer() { }

		/**
		 * Runs 350 ms after the first press of a sequence.
		 */
		public void run() {
			Message msg = new Message();
			if (this.clickCount == 0) {
				// No release yet means the press is still held; the flag drops its coming release.
				this.clickPending = true;
			} else {
				msg.arg1 = this.clickCount;
				// A single quick tap sends arg1 1, which RefreshHandler ignores.
				refreshHandler.sendMessage(msg);
				this.clickCount = 0;
				// A press that is still held is marked pending so that its release is not counted.
				this.clickPending = canvasView != null && !canvasView.released;
			}
		}
	}
}
