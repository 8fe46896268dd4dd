/*
 * Shows brokerage offices near the device on a Baidu map, each marked by the broker's rating.
 * onCreate sets up the map manager, the two spinners, the location client, the location overlay
 * and the search object. Each location fix comes from the periodic scan, the help button or a
 * spinner change. It moves the map, dismisses the progress dialog through mHandler and starts a
 * nearby POI search using the shared fields mname and mdistance. MySearchListener rebuilds the
 * overlays from the results, and OverlayTest shows a popup for a tapped office and opens its
 * detail screen.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BrokerConfig;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class BrokerActivity extends TitleBarActivity {
	/**
	 * spinqs and AllRateBroker are read as parallel arrays: the rating for spinqs[i] is
	 * AllRateBroker[i], and both rating lookups depend on this index pairing.
	 */
	private static final String[] spinqs = BrokerConfig.AllBroker;
	private static final String[] AllRateBroker = BrokerConfig.RateBroker;
	protected ProgressDialog mDialog;
	private ArrayAdapter<String> qsadapter;
	private MapController mMapController = null;
	BMapManager mBMapMan = null;
	MapView mMapView = null;
	MyLocationOverlay myLocationOverlay = null;
	MKSearch mSearch = null;
	public LocationClient mLocClient = null;
	public BDLocationListener myListener = new MyLocationListenner();
	LocationData locData = null;
	Spinner spinnerqs = null;
	Spinner spinnerjl = null;
	Button bd_broker = null;
	/**
	 * Radius label used only in the "nothing found" toast; the distance spinner's listener
	 * overwrites it with the selected item text.
	 */
	private String ts_gl = "1.5公里";
	private int mdistance = 1000;
	private String mname = "证券公司";// 用户选择查询条件
	/**
	 * Index into spinqs, taken from the "info_id" extra, used to preselect the broker spinner.
	 */
	private int minfoid = 0;
	private int mapZoom = 15; // 地图显示大小
	PoiOverlay poiOverlay = null;
	OverlayTest ov = null;
	public List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

	/**
	 * Gets the message passed to animateTo after each location fix and closes the dialog from
	 * popRequestWin, so mDialog must be shown before any fix arrives.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mDialog.dismiss();
		}
	};

	/**
	 * Indeterminate, cancelable dialog, kept in mDialog so mHandler can dismiss it.
	 */
	protected void popRequestWin() {
		mDialog = ProgressDialog.show(this, "", "正在检索,请稍后...", true, true);
	}

	public void button(View v) {
		String question = "券商风险管理能力\n评级排序A>B>C>D>E\nA、B、C为正常经营公司\nA级（AAA、AA、A）\nB级（BBB、BB、B）\nC级（CCC、CC、C）\nD级、E级公司为潜在风险公司";
		SelectDlg(question);
		super.button(v);
	}

	/**
	 * Forces an immediate fix; onReceiveLocation then reruns the nearby search from the new
	 * position.
	 */
	public void help(View v) {
		// 启动定位
		mLocClient.requestLocation();
		super.help(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map manager is initialised before setContentView inflates the layout holding the
		// MapView, and mSearch.init uses it later.
		mBMapMan = new BMapManager(getApplication());
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);
		setContentView(R.layout.activity_broker);
		setTitleText("附近券商");
		registerReceiver();
		getTvButton().setText("评级说明");
		showButton();
		showHelp();
		getIvHelp().setImageResource(R.drawable.icon_dw);
		bd_broker = (Button) findViewById(R.id.bd_broker);
		bd_broker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BrokerActivity.this,
						BrokerListActivity.class);
				startActivity(intent);
			}
		});

		// Both extras are optional: "info" replaces the default search keyword and "info_id"
		// selects the broker spinner position.
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		if (b != null) {
			mname = b.getString("info");
			String m_infoid = b.getString("info_id");
			minfoid = MyUtil.toInteger(m_infoid);
		}

		spinnerqs = (Spinner) findViewById(R.id.Spinnerqs);
		spinnerjl = (Spinner) findViewById(R.id.Spinnerjl);
		// The listener is attached before setSelection so the selection callback sets mdistance
		// and ts_gl; position 1 maps to 1500.
		spinnerjl.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinnerjl.setSelection(1);
		qsadapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spinqs);
		qsadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerqs.setAdapter(qsadapter);
		// Once a selection callback for position minfoid fires, that listener sets mname to
		// spinqs[minfoid], replacing any keyword from the "info" extra.
		spinnerqs.setOnItemSelectedListener(new SpinnerqsSelectedListener());
		spinnerqs.setSelection(0);
		spinnerqs.setSelection(minfoid);

		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapsView);
		mMapView.setBuiltInZoomControls(true); // 设置启用内置的缩放控件
		mMapController = mMapView.getController(); // 得到mMapView的控制权,可以用它控制和驱动平移和缩放
		mMapView.getController().setZoom(mapZoom);
		mMapView.getController().enableClick(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A new fix arrives every 100000 ms, and each one reruns the nearby search.
		option.setScanSpan(100000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// 定位图层初始化
		myLocationOverlay = new MyLocationOverlay(mMapView);
		// 设置定位数据
		myLocationOverlay.enableCompass();
		// onReceiveLocation mutates this one object in place and sets it on the overlay again.
		locData = new LocationData();
		myLocationOverlay.setData(locData);
		// 添加定位图层
		mMapView.getOverlays().add(myLocationOverlay);
		mMapView.refresh();
		// Up to 50 POIs are returned per result page.
		MKSearch.setPoiPageCapacity(50);
		mSearch = new MKSearch();
		mSearch.init(mBMapMan, new MySearchListener());

		poiOverlay = new PoiOverlay(BrokerActivity.this, mMapView);
		// The dialog stays up until the first fix's animation message reaches mHandler.
		popRequestWin();
	}

	@Override
	protected void onDestroy() {
		// Teardown order: stop location updates, destroy the map view, then release the manager.
		if (mLocClient != null)
			mLocClient.stop();
		mMapView.destroy();
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The manager is stopped here and restarted in onResume, alongside the map view.
		mMapView.onPause();
		if (mBMapMan != null) {
			mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		if (mBMapMan != null) {
			mBMapMan.start();
		}
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo res, int arg1) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int arg1) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {

			// Any nonzero error counts as "not found".
			if (error != 0) {
				Toast.makeText(BrokerActivity.this, "抱歉，未找到结果！！！",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(BrokerActivity.this, "成功，查看详情页面",
						Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			// 100: 未找到结果
			if (error == 100) {
				// Clearing drops the previous result overlay and the location overlay, so the
				// location overlay is added back to keep the user's position visible.
				mMapView.getOverlays().clear();
				mMapView.getOverlays().add(myLocationOverlay);
				mMapView.refresh();
				Toast.makeText(BrokerActivity.this, ts_gl + "内没有您要找的券商",
						Toast.LENGTH_LONG).show();
				return;
			} else if (error == 0 && res != null) {
				// A successful search replaces all overlays; the location overlay is added back
				// last, after the result overlay.
				mMapView.getOverlays().clear();
				poiOverlay.setData(res.getAllPoi());
				Drawable marker = getResources().getDrawable(
						R.drawable.icon_marka);
				// marker is only the overlay's default; every item gets its own marker through
				// setMarker below.
				ov = new OverlayTest(marker, BrokerActivity.this, mMapView);
				mGeoList = new ArrayList<OverlayItem>();
				for (MKPoiInfo info : res.getAllPoi()) {
					String iteminfoin = info.address + "|" + info.phoneNum;
					OverlayItem item = new OverlayItem(info.pt, info.name,
							iteminfoin);
					
					// The company name is the text before the first "证券" plus "证券". For example
					// "XX证券营业部" gives "XX证券"; a name without "证券" gives the whole name plus "证券".
					String[] mSplit = info.name.split("证券");
					String getComName = mSplit[0] + "证券";
					
					String mrate = null;
					// The first spinqs entry contained in the company name wins, and its index
					// selects the rating.
					for (int i = 0; i < spinqs.length; i++) {
						if (getComName.indexOf(spinqs[i]) != -1) {
							mrate = AllRateBroker[i];
							break;
						}
					}
					// Only AA, A, BBB, BB, B, CCC, CC and C have their own drawables; any other
					// rating, or no matching broker, falls back to icon_marka.
					if (mrate != null) {
						if (mrate.equals("AA")) {
							marker = getResources().getDrawable(
									R.drawable.bj_aa);// 设置marker样式
						} else if (mrate.equals("A")) {
							marker = getResources().getDrawable(
									R.drawable.bj_a);// 设置marker样式
						} else if (mrate.equals("BBB")) {
							marker = getResources().getDrawable(
									R.drawable.bj_bbb);// 设置marker样式
						} else if (mrate.equals("BB")) {
							marker = getResources().getDrawable(
									R.drawable.bj_bb);// 设置marker样式
						} else if (mrate.equals("B")) {
							marker = getResources().getDrawable(
									R.drawable.bj_b);// 设置marker样式
						} else if (mrate.equals("CCC")) {
							marker = getResources().getDrawable(
									R.drawable.bj_ccc);// 设置marker样式
						} else if (mrate.equals("CC")) {
							marker = getResources().getDrawable(
									R.drawable.bj_cc);// 设置marker样式
						} else if (mrate.equals("C")) {
							marker = getResources().getDrawable(
									R.drawable.bj_c);// 设置marker样式
						} else {
							marker = getResources().getDrawable(
									R.drawable.icon_marka);
						}
					} else {
						marker = getResources().getDrawable(
								R.drawable.icon_marka);
					}

					item.setMarker(marker);
					mGeoList.add(item);
				}

				// The overlay is emptied and refilled from this search's list, so stale items do
				// not survive.
				ov.removeAll();
				ov.addItem(mGeoList);
				mMapView.getOverlays().add(ov);
				mMapView.getOverlays().add(myLocationOverlay);
				mMapView.refresh();
				// 将地图移动至第一个有坐标的POI
				for (MKPoiInfo info : res.getAllPoi()) {
					if (info.pt == null)
						continue;
					mMapView.getController().animateTo(info.pt);
					break;
				}
			} else {
				// Any error other than 0 or 100, or a null result with error 0, ends up here.
				Toast.makeText(BrokerActivity.this, "搜索出错啦..", Toast.LENGTH_LONG)
						.show();
				return;
			}
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult res, int iError) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		}
	}

	class OverlayTest extends ItemizedOverlay<OverlayItem> {
		public List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private Context mContext = null;
		PopupOverlay pop = null;
		String rate = null;
		Toast mToast = null;
		String Otitle = null;
		String Oaddress = null;
		String mrate = null;
		String getbName = "";

		/**
		 * The popup click listener reads Otitle and Oaddress, which the most recent onTap sets, so
		 * it opens details for the last tapped office.
		 */
		public OverlayTest(Drawable marker, Context context, MapView mapView) {
			super(marker, mapView);
			mContext = context;
			pop = new PopupOverlay(mMapView, new PopupClickListener() {
				@Override
				public void onClickedPopup(int index) {

					Intent intent = new Intent(BrokerActivity.this,
							BrokerDetailActivity.class);
					Bundle data = new Bundle();
					data.putString("info", Otitle);
					data.putString("infoSnippet", Oaddress);
					intent.putExtras(data);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		}

		@Override
		protected boolean onTap(int index) {
			Otitle = getItem(index).getTitle();
			Oaddress = getItem(index).getSnippet();
			
			// A line break is put before the first "(". For example "A营业部(某路)" becomes
			// "A营业部\n(某路)". A title ending in "(" splits to a single element, so the index error
			// is caught and the plain title is used.
			if (Otitle.indexOf("(")!=-1){
				
				try {
					String[] mKhf = Otitle.split("\\(");
					getbName = mKhf[0]+"\n("+mKhf[1];
				} catch (Exception e) {
					getbName = Otitle ;
				}
				
			}else{
				getbName = Otitle;
			}
			
			String[] mSplit;
			
			// Same rating lookup as in onGetPoiResult. mrate is reset first so the previous tap's
			// rating does not carry over.
			mSplit = Otitle.split("证券");
			
			String getComName = mSplit[0] + "证券";
			int i=0;
			mrate = null;
			for (String Broker : spinqs) {
				if (getComName.indexOf(Broker) != -1) {
					mrate = AllRateBroker[i];
					break;
				}
				i++;
			}
			
			if (mrate != null) {
				rate = "\n券商评级：" + mrate;
			} else {
				rate = "";
			}
			System.out.println("rate onTap: " + rate);
			View popview = LayoutInflater.from(mContext).inflate(
					R.layout.poplay, null);
			TextView TestText = (TextView) popview.findViewById(R.id.test_text);
			TestText.setText(getbName + rate);

			// The inflated layout is rendered to a bitmap because the popup overlay is given an
			// image rather than a view.
			Bitmap popbitmap = convertViewToBitmap(popview);
			pop.showPopup(popbitmap, getItem(index).getPoint(), 32);
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			if (pop != null) {
				pop.hidePop();
			}
			super.onTap(pt, mapView);
			return false;
		}

		public Bitmap convertViewToBitmap(View view) {
			// UNSPECIFIED measure specs let the view take its natural size; it is then laid out at
			// the origin and its drawing cache returned.
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.buildDrawingCache();
			Bitmap bitmap = view.getDrawingCache();
			return bitmap;
		}
	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceivePoi(BDLocation poiLocation) {

		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored: no overlay update and no search.
			if (location == null) {
				return;
			} else {
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// 如果不显示定位精度圈，将accuracy赋值为0即可
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
			}

			myLocationOverlay.setData(locData);
			mMapView.refresh();
			// GeoPoint takes integer microdegrees, for example latitude 39.915 gives 39915000.
			// Message 1 reaches mHandler once the animation finishes.
			mMapController.animateTo(new GeoPoint(
					(int) (locData.latitude * 1e6),
					(int) (locData.longitude * 1e6)), mHandler
					.obtainMessage(1));
			// 查找定位点附近的券商
			mSearch.poiSearchNearBy(mname,
					new GeoPoint((int) (locData.latitude * 1E6),
							(int) (locData.longitude * 1E6)), mdistance);
		}
	}

	// 为下拉列表定义一个点击监听器
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			((TextView) view).setTextColor(android.graphics.Color.WHITE);
			ts_gl = (String) spinnerjl.getSelectedItem();
			// Positions 0 to 5 map to 1000 to 3500 in steps of 500, and position 6 maps to 10000.
			// Any other position keeps the previous radius.
			switch (position) {
			case 0:
				mdistance = 1000;
				break;
			case 1:
				mdistance = 1500;
				break;
			case 2:
				mdistance = 2000;
				break;
			case 3:
				mdistance = 2500;
				break;
			case 4:
				mdistance = 3000;
				break;
			case 5:
				mdistance = 3500;
				break;
			case 6:
				mdistance = 10000;
				break;
			default:
				break;
			}
			// A fresh fix reruns the search with the new radius.
			mLocClient.requestLocation();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	// 为下拉列表定义一个点击监听器
	class SpinnerqsSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			((TextView) view).setTextColor(android.graphics.Color.WHITE);
			// position indexes spinqs directly because the adapter was built from that same array.
			mname = spinqs[position];
			mLocClient.requestLocation();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * The confirm button's listener does nothing, so pressing it just closes the dialog.
	 */
	public void SelectDlg(String aMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("券商评级说明");
		builder.setMessage(aMsg);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		builder.create().show();
	}
}
