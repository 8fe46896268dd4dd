/*
 * Base for quote chart screens that poll for data on a timer and redraw a custom view. onCreate
 * runs a fixed sequence: shared objects, the subclass view, receiver registration for
 * mModuleAction, a first requestData, then the timer, so subclasses must set the action no later
 * than initializeBaseObjs. Replies arrive as broadcasts whose byte payload goes to DataReceive,
 * after which a Handler message invalidates GraphView. GraphView hands drawing and touch events to
 * the abstract hooks.
 */
package com.soldanix.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public abstract class QM_BaseActivity extends Activity
{
	public static final String LOGTAG = "Quote market error";
	public static final int TIMEINTERVAL = 6000;
	protected Object mSyncObj;
	protected Timer mTimer;
	protected WorkTask mTask;
	protected DataReceiver mDataReceiver;
	protected volatile boolean mStopTimer = false;
	protected GraphView mGraphView;
	protected String MSGKEY = "response";
	protected String mModuleAction = "";

	/**
	 * Created with the activity on the main thread, so handleMessage and the invalidate it
	 * triggers run there, even when postMessage is called from the timer thread.
	 */
	protected Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			ProcInnerMessage(msg);
		}
	};

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initializeBaseObjs();
		initializeView();
		initializeOtherObjs();
		requestData();
		startTimer();
	}

	protected void initializeBaseObjs()
	{
		mSyncObj = new Object();
		mDataReceiver = new DataReceiver();
		mGraphView = new GraphView(this);
	}

	protected void initializeOtherObjs()
	{
		registerReceiver();
	}

	protected void startTimer()
	{
		if (!mStopTimer)
		{
			if (mTimer == null)
				mTimer = new Timer();
			if (mTask == null)
				mTask = new WorkTask();
			// First run is immediate, then every 6000 ms. A cancelled Timer or an
			// already-scheduled TimerTask cannot be scheduled again, so killTimer drops both
			// references and this method rebuilds them.
			mTimer.scheduleAtFixedRate(mTask, new Date(), TIMEINTERVAL);
		}
	}

	protected void stopTimer()
	{
		if (mTimer != null)
			killTimer();
	}

	protected void killTimer()
	{
		// Clearing the flag here lets the startTimer that follows in onStart actually schedule.
		mStopTimer = false;
		if (mTimer != null)
			mTimer.cancel();
		mTimer = null;
		mTask = null;
	}

	protected void onStart()
	{
		super.onStart();
		// onCreate has already started a timer; killing it first keeps a single schedule, and a
		// return from the stopped state gets a fresh one.
		killTimer();
		startTimer();
	}

	protected void onStop()
	{
		super.onStop();
		killTimer();
	}

	protected void onResume()
	{
		super.onResume();
		mStopTimer = false;
		MobclickAgent.onResume(this);
	}

	protected void onPause()
	{
		super.onPause();
		// While paused the timer keeps firing but WorkTask skips requestData; onStop cancels it
		// outright.
		mStopTimer = true;
		MobclickAgent.onPause(this);
	}

	protected void onDestroy()
	{
		unRegisterReceiver();
		super.onDestroy();
	}

	protected void setModuleAction(String action)
	{
		mModuleAction = action;
	}

	private void registerReceiver()
	{
		if (mDataReceiver == null)
			mDataReceiver = new DataReceiver();
		IntentFilter filter = new IntentFilter();
		// The filter matches only the action set through setModuleAction, so that call must come
		// before initializeOtherObjs.
		filter.addAction(mModuleAction);
		this.registerReceiver(mDataReceiver, filter);
	}

	private void unRegisterReceiver()
	{
		if (mDataReceiver != null)
			this.unregisterReceiver(mDataReceiver);
	}

	protected Message buildUpdateUIMessage()
	{
		Message msg = new Message();
		// ProcInnerMessage's default branch treats every what value alike, so this id only matters
		// to overrides.
		msg.what = 268435459;
		return msg;
	}

	protected <T> Message buildMessage(int messageId, int arg1, int arg2, T obj)
	{
		Message msg = new Message();
		msg.what = messageId;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		return msg;
	}

	protected Message buildMessage(int messageId)
	{
		Message msg = new Message();
		msg.what = messageId;
		return msg;
	}

	protected void postMessage(Message msg)
	{
		handler.sendMessage(msg);
	}

	protected abstract void DataReceive(byte[] data);

	protected abstract void requestData();

	protected abstract void initializeView();

	protected abstract void drawGraph(Canvas canvas);

	protected abstract void mouseDown(float x, float y);

	protected abstract void mouseMove(float x, float y);

	protected abstract void mouseUp(float x, float y);

	protected void updateGraph()
	{
		postMessage(buildUpdateUIMessage());
	}

	protected void ProcInnerMessage(Message msg)
	{
		switch (msg.what)
		{
			default:
			{
				if (mGraphView != null)
					mGraphView.postInvalidate();
				break;
			}
		}
	}

	protected class GraphView extends View
	{
		public GraphView(Context context)
		{
			super(context);
		}

		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			drawGraph(canvas);
		}

		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			super.onSizeChanged(w, h, oldw, oldh);
			updateGraph();
		}

		private int mCounter;
		private boolean isReleased;
		private boolean isMoved;
		private int mLastMotionX;//按键时的X点
		private int mLastMotionY;//按键时的Y点
		private static final int TOUCH_SLOP = 30;
		/**
		 * Fires after the long-press timeout for each ACTION_DOWN, and the counter lets only the
		 * newest press count. Two quick presses raise it to 2; the first runnable drops it to 1
		 * and does nothing, and the second drops it to 0 and long-clicks if the finger is still
		 * down and has not moved.
		 */
		private Runnable mLongPressRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				--mCounter;
				
				if(mCounter<=0 && !isReleased && !isMoved)
				{
					performLongClick();
				}
			}
		};

		public boolean dispatchTouchEvent(MotionEvent event)
		{
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					mLastMotionX = x;
					mLastMotionY = y;
					mCounter++;
					isReleased = false;
					isMoved = false;
					postDelayed(mLongPressRunnable,ViewConfiguration.getLongPressTimeout());
					mouseDown(event.getX(), event.getY());
					updateGraph();
					break;
				}
					
				case MotionEvent.ACTION_MOVE:
				{
					mouseMove(event.getX(), event.getY());
					updateGraph();
					if (!isMoved)
					{
						final int deltaX = mLastMotionX - x;
						final int deltaY = mLastMotionY - y;
						
						// Moving more than 30 px on either axis from the down point cancels the
						// long press: down at (100,100) then a move to (135,100) gives |deltaX| =
						// 35 > 30.
						if (Math.abs(deltaX) > TOUCH_SLOP || Math.abs(deltaY) > TOUCH_SLOP)
						{
							isMoved = true;
						}
					}
					
					break;
				}
					
				case MotionEvent.ACTION_UP:
				{
					mouseUp(event.getX(), event.getY());
					updateGraph();
					isReleased = true;
					break;
				}
			}
			return true;
		}
	}

	protected class DataReceiver extends BroadcastReceiver
	{
		public void onReceive(Context context, Intent intent)
		{
			intent.getByteExtra("netstatus", (byte) 0);// status
			// The payload sits under MSGKEY; a broadcast without it triggers neither DataReceive
			// nor a redraw. This runs on the main thread, as receivers registered without a
			// handler do.
			final byte[] responseValue = intent.getByteArrayExtra(MSGKEY);
			if (responseValue != null)
			{
				DataReceive(responseValue);
				updateGraph();
			}
		}
	}

	protected class WorkTask extends TimerTask
	{
		public void run()
		{
			// Runs on the Timer's own thread, so requestData is called off the main thread here
			// but on it from onCreate.
			if (!mStopTimer)
			{
				requestData();
			}
		}
	}
}
