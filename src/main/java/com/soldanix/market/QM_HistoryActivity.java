/*
 * Displays a daily-bar chart by hosting a HistoryGraph inside the inherited mGraphView, and lets
 * the user choose which technical indexes it shows. DataReceive stores the latest payload, and
 * each drawGraph call passes it to the graph under mSyncObj. A tap that the graph flags as needing
 * index selection posts message 0x10000007. ProcInnerMessage turns that message into a popup
 * showing the selector view built in initializeTechIndexDialog. Picking an entry runs
 * setUserSelectedIndex, which updates the master index or the shared CurrentTechIndexGroup stack,
 * redraws and dismisses the popup. The back key first closes a selector shown through
 * KeyBoardWindow, tracked by the AppControl flag, and only then finishes.
 */
package com.soldanix.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cf8.market.data.CurrentTechIndexGroup;
import com.cf8.market.graph.HistoryGraph;
import com.cf8.market.window.KeyBoardWindow;
import com.soldanix.simulatetrade.R;

//日线数据
public class QM_HistoryActivity extends QM_BaseActivity {
	private FrameLayout mFrameLayout;

	/**
	 * One graph instance is reused for every draw, so cursor, index and data settings persist
	 * between frames.
	 */
	private HistoryGraph graph = new HistoryGraph();

	/**
	 * Latest payload from DataReceive, or null until one arrives; drawGraph hands it to the graph
	 * on each frame.
	 */
	private byte[] mData = null;

	protected CurrentTechIndexGroup mCurrTechIndexGroup;
	/**
	 * Gates both initialize and save of the shared CurrentTechIndexGroup; it defaults to false, so
	 * unless set before initializeOtherObjs the group is only read here.
	 */
	protected boolean mMaster = false;

	/**
	 * Starts as four empty slots, then is replaced by whatever getUserTechIndexStack returns,
	 * which may be null.
	 */
	protected String[] mIndexNameList = new String[4];

	/**
	 * Single inflated selector view, used both by KeyBoardWindow.show_TechIndex and as the content
	 * of each PopupWindow.
	 */
	protected View mSelectTechIndexDialogView;
	/**
	 * Display size captured once when the selector is built, then passed to
	 * KeyBoardWindow.show_TechIndex.
	 */
	protected int mWidth = 0;
	protected int mHeight = 0;

	protected Button mBtnSetParams;
	protected TextView tv_ma;
	protected TextView tv_expma;
	protected TextView tv_boll;
	protected TextView tv_bbi;
	protected TextView tv_macd;
	protected TextView tv_kdj;
	protected TextView tv_rsi;
	protected TextView tv_wr;
	protected TextView tv_roc;
	protected TextView tv_bias;
	protected TextView tv_obv;
	protected TextView tv_cci;
	protected TextView tv_dma;
	protected TextView tv_trix;
	protected TextView tv_brar;
	protected TextView tv_vr;
	protected TextView tv_psy;
	protected TextView tv_mtm;
	protected TextView tv_asi;
	protected TextView tv_cr;
	protected TextView tv_dkx;
	protected TextView tv_emv;
	protected TextView tv_mfi;
	protected TextView tv_wvad;

	/**
	 * Set in lower case by the click listeners; setUserSelectedIndex upper-cases it before
	 * comparing.
	 */
	protected String mSelectedIndexName;

	// 保存弹出窗口
	private PopupWindow mPopupWindow = null;

	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		// Runs after super.initializeBaseObjs() so this module action is the value left in place.
		this.setModuleAction("QM_HD.NOTIFY");

	}

	/**
	 * Persists the shared group only for the master; onDestroy calls this before
	 * super.onDestroy().
	 */
	protected void saveTechIndexGroup() {
		if (this.mMaster) {
			CurrentTechIndexGroup.getInstance().save();
		}
	}

	protected void initializeOtherObjs() {
		super.initializeOtherObjs();

		if (this.mMaster) {
			CurrentTechIndexGroup.getInstance().initialize(this);
		}
		// The stack is read even when not master; a null result leaves the graph's own index group
		// untouched.
		this.mIndexNameList = CurrentTechIndexGroup.getInstance()
				.getUserTechIndexStack();
		if (this.mIndexNameList != null) {
			this.graph.setUserTechIndexGroup(mIndexNameList);
		}
		this.graph.setContext(this);
		
	}

	/**
	 * Keeps the array reference; nothing is drawn until the next drawGraph picks it up.
	 */
	protected void DataReceive(byte[] data) {
		mData = data;
	}

	@Override
	protected void initializeView() {

		this.setContentView(R.layout.qm_graph);
		this.mFrameLayout = (FrameLayout) findViewById(R.id.fl_graph);
		// The inherited mGraphView is the surface drawGraph paints into, so it must be attached
		// before any draw.
		this.mFrameLayout.addView(mGraphView);

		// The selector view is built here so it already exists when a tap first asks for the
		// popup.
		initializeTechIndexDialog();
	}

	protected void requestData() {

	}

	@Override
	protected void drawGraph(Canvas canvas) {

		// 画图表
		if (graph != null) {
			// Canvas and size must be set before draw(); note SetHeightWidth takes height first,
			// then width.
			graph.SetCanvas(canvas);
			graph.SetHeightWidth(mGraphView.getHeight(), mGraphView.getWidth());

			// mSyncObj is an inherited lock, so handing mData to the graph is serialized with
			// other code holding that lock.
			synchronized (mSyncObj) {
				graph.SetData(mData);
			}
			graph.draw();
		}
	}

	/**
	 * Cursor is set before MouseDown so the graph hit-tests at the new point; the popup is
	 * requested by message rather than opened inline.
	 */
	protected void mouseDown(float x, float y) {
		graph.SetCursorPoint(x, y);

		graph.MouseDown(x, y);

		if (graph.isNeedPopIndexDialog()) {
			int mid = 0x10000007;
			this.postMessage(this.buildMessage(mid));
		}
	}

	/**
	 * Drag only moves the cursor and forwards the move; no popup check is made here.
	 */
	protected void mouseMove(float x, float y) {
		graph.SetCursorPoint(x, y);

		graph.MouseMove(x, y);
	}

	protected void mouseUp(float x, float y) {
	}

	/**
	 * 0x10000007 comes from mouseDown and opens the popup; 0x10000003 schedules a redraw via
	 * postInvalidate, which can be called off the UI thread.
	 */
	protected void ProcInnerMessage(Message msg) {
		if (msg.what == 0x10000007) {
			callPopupWindow();
		}
		if (msg.what == 0x10000003) {
			if (mGraphView != null) {
				mGraphView.postInvalidate();
			}

		}
	}

	@Override
	protected void onDestroy() {
		saveTechIndexGroup();
		super.onDestroy();
	}

	/**
	 * mSelectedIndexName must be non-null or toUpperCase throws. Example: tapping kdj gives KDJ,
	 * master becomes MA, KDJ is added to the group and the graph gets the new stack; tapping boll
	 * sets master BOLL and leaves the group as is.
	 */
	protected void setUserSelectedIndex() {

		this.mSelectedIndexName = this.mSelectedIndexName.toUpperCase();

		if (mSelectedIndexName.equals("EXPMA")
				|| mSelectedIndexName.equals("BOLL")) {
			setMasterIndex(mSelectedIndexName);
		} else {
			setMasterIndex("MA");
			// Choosing MA itself only resets the master index and adds nothing to the stack.
			if (!mSelectedIndexName.equals("MA")) {
				

					// The group always receives upper-case names, so stack entries match the
					// comparisons above.
					CurrentTechIndexGroup.getInstance().Add(
							mSelectedIndexName.toUpperCase());

					// The stack is re-read after Add so the graph shows the group's updated order;
					// a null result keeps the previous set.
					String[] names = CurrentTechIndexGroup.getInstance()
							.getUserTechIndexStack();
					if (names != null) {
						graph.setUserTechIndexGroup(names);
					}
				
			}
		}

		// Redraw happens before the popup is closed, for every branch above.
		updateGraph();

		// 关闭弹出窗口
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.update();
			mPopupWindow.dismiss();
			// Cleared so the next tap builds a fresh popup in callPopupWindow.
			mPopupWindow = null;
		}
	}

	protected void setMasterIndex(String $techIndexName) {

		graph.setMasterIndexName($techIndexName);

	}

	protected void initializeTechIndexDialog() {

		// Inflated with a null parent so the view can be given to either the popup or
		// KeyBoardWindow.
		this.mSelectTechIndexDialogView = LayoutInflater.from(this).inflate(
				R.layout.qm_techindex, null);

		Display display = getWindowManager().getDefaultDisplay();

		this.mWidth = display.getWidth();
		this.mHeight = display.getHeight();

		this.mBtnSetParams = (Button) this.mSelectTechIndexDialogView
				.findViewById(R.id.btnSetParams);
		this.tv_ma = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_ma);
		this.tv_expma = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_expma);
		this.tv_boll = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_boll);
		this.tv_bbi = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_bbi);
		this.tv_macd = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_macd);
		this.tv_kdj = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_kdj);
		this.tv_rsi = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_rsi);
		this.tv_wr = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_wr);
		this.tv_roc = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_roc);
		this.tv_bias = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_bias);
		this.tv_obv = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_obv);
		this.tv_cci = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_cci);
		this.tv_dma = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_dma);
		this.tv_trix = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_trix);
		this.tv_brar = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_brar);
		this.tv_vr = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_vr);
		this.tv_psy = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_psy);
		this.tv_mtm = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_mtm);
		this.tv_asi = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_asi);
		this.tv_cr = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_cr);
		this.tv_dkx = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_dkx);
		this.tv_emv = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_emv);
		this.tv_mfi = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_mfi);
		this.tv_wvad = (TextView) this.mSelectTechIndexDialogView
				.findViewById(R.id.tv_wvad);

		// Closes the selector and its flag first, then opens the settings screen;
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task by closing activities
		// above it.
		this.mBtnSetParams.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeTechIndexDialog();
				Intent intent = new Intent(QM_HistoryActivity.this,
						QM_SetTechIndexActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		});

		// Each listener below follows one pattern: store the lower-case index name, then apply it
		// through setUserSelectedIndex.
		this.tv_ma.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "ma";
				setUserSelectedIndex();
			}

		});

		this.tv_expma.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "expma";
				setUserSelectedIndex();
			}

		});

		this.tv_boll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "boll";
				setUserSelectedIndex();
			}

		});

		this.tv_bbi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "bbi";
			}

		});

		this.tv_macd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "macd";
				setUserSelectedIndex();
			}

		});

		this.tv_kdj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "kdj";
				setUserSelectedIndex();
			}

		});

		this.tv_rsi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "rsi";
				setUserSelectedIndex();
			}

		});

		this.tv_wr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "wr";
				setUserSelectedIndex();
			}

		});

		this.tv_roc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "roc";
				setUserSelectedIndex();
			}

		});

		this.tv_bias.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "bias";
				setUserSelectedIndex();
			}

		});

		this.tv_obv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "obv";
				setUserSelectedIndex();
			}

		});

		this.tv_cci.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "cci";
				setUserSelectedIndex();
			}

		});

		this.tv_dma.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "dma";
				setUserSelectedIndex();
			}

		});

		this.tv_trix.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "trix";
				setUserSelectedIndex();
			}

		});

		this.tv_brar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "brar";
				setUserSelectedIndex();
			}

		});

		this.tv_vr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "vr";
				setUserSelectedIndex();
			}

		});

		this.tv_psy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "psy";
				setUserSelectedIndex();
			}

		});

		this.tv_mtm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "mtm";
				setUserSelectedIndex();
			}

		});

		this.tv_asi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "asi";
				setUserSelectedIndex();
			}

		});

		this.tv_cr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "cr";
				setUserSelectedIndex();
			}

		});

		this.tv_dkx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "dkx";
				setUserSelectedIndex();
			}

		});

		this.tv_emv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "emv";
				setUserSelectedIndex();
			}

		});

		this.tv_mfi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "mfi";
				setUserSelectedIndex();
			}

		});

		this.tv_wvad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedIndexName = "wvad";
				setUserSelectedIndex();
			}

		});

		// 隐藏一个
		this.tv_bbi.setVisibility(View.GONE);

	}

	/**
	 * The AppControl flag prevents showing the selector twice; it is set only after show_TechIndex
	 * is called.
	 */
	protected void popTechIndexDialog() {
		if (!AppControl.getInstance().isShowTechIndexConfig()) {
			KeyBoardWindow.show_TechIndex(this, this.getWindow(),
					this.mSelectTechIndexDialogView, this.mWidth, this.mHeight);

			AppControl.getInstance().setShowTechIndexConfig(true);
		}

	}

	/**
	 * Clears the shared flag so the back key and popTechIndexDialog see the selector as closed.
	 */
	protected void closeTechIndexDialog() {
		KeyBoardWindow.close_techindex(this);
		AppControl.getInstance().setShowTechIndexConfig(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns true: it closes an open selector if the flag is set, otherwise
		// finishes. Other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppControl.getInstance().isShowTechIndexConfig()) {
				KeyBoardWindow.close_techindex(this);
				AppControl.getInstance().setShowTechIndexConfig(false);
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	/**
	 * The popup is built on the parent activity, so with no parent nothing is shown; it anchors to
	 * the parent's focused view or, failing that, its decor view.
	 */
	private void callPopupWindow() {
		Activity fa = this.getParent();
		if (fa != null) {
			mPopupWindow = makePopupWindow(fa);
			View anchor = fa.getCurrentFocus();
			mPopupWindow.showAtLocation(anchor != null ? anchor : fa.getWindow().getDecorView(),
					Gravity.CENTER_HORIZONTAL, 0, -20);
		}
	}

	/**
	 * Size is display minus margins, e.g. a 480x800 display gives a 450x550 popup. A background
	 * drawable is set so outside-touch and back dismissal take effect, and 0x00000000 keeps it
	 * fully transparent.
	 */
	private PopupWindow makePopupWindow(final Context cx) {
		PopupWindow pw = new PopupWindow(cx);
		pw.setAnimationStyle(R.style.PopupAnimation); // 设置动画
		// Every popup reuses the same selector view inflated in initializeTechIndexDialog.
		pw.setContentView(this.mSelectTechIndexDialogView);
		Display display = getWindowManager().getDefaultDisplay(); 
		float Width =(float) display.getWidth(); 
		float Height =(float) display.getHeight(); 
		
		pw.setWidth( (int)(Width-30));
		pw.setHeight((int)(Height-250));
		pw.setFocusable(true);
		pw.setTouchable(true);
		pw.setOutsideTouchable(true);
		/**
		 * 点窗口外面会消失 点击返回键也消失
		 */
		ColorDrawable dw = new ColorDrawable(0x00000000);
		pw.setBackgroundDrawable(dw);
		pw.update();
		return pw;
	}
}
