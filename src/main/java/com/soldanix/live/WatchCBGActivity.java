/*
 * Shows one teacher's schedule. The header holds the name, the service text and a rich-text intro,
 * and the list below holds timestamped entries. Data arrives as a "~"-separated string, either
 * from the "res" extra or through the list's load-more. parseData reads it into teacherInfo and
 * lines and moves page forward after each successful parse. Rich text is split at image markers
 * into TextViews and ImageViews, and stock tags become spans that open the market screen. A popup
 * menu gives access to the text-size dialog, which stores the "CBGIndex" preference.
 */
package com.soldanix.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.action.HtmlImageGetter;
import com.soldanix.action.ProductQuery;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;
import com.soldanix.widget.chart.Tools;
import com.soldanix.widget.shadowviewhelper.ShadowProperty;
import com.soldanix.widget.shadowviewhelper.ShadowViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WatchCBGActivity extends BaseActivity
{
	/**
	 * Raw response read by parseData; it starts as the "res" extra, and a page-1 parse cuts its
	 * first two characters.
	 */
	String res;
	int cbgId;
	boolean pending;
	TeacherProfile teacherInfo; //老师资料
	private XListView listView;
	private View loadingView;
	private TextView nameText, serviceText;
	LinearLayout introLayout; //老师介绍富文本展示容器
	ProductQuery dataLoader;
	/**
	 * page is the next page parseData will read: it starts at 1 and moves on only after a parse
	 * succeeds. textSize stays 12 unless the stored index is 0 to 3.
	 */
	int page = 1, textSize = 12;
	/**
	 * Group 1 is the link text, without square brackets, and group 2 the digits: "[C6^Foo^42]"
	 * yields "Foo" and 42.
	 */
	private final String tagRegex = "\\[C6\\^([^\\[\\]]+)\\^(\\d+)\\]"; //热点标志正则匹配
	CbgAdapter adapter = new CbgAdapter(); //课程表适配器
	/**
	 * Set from the "notify" extra; when it is true, both back paths start HomeActivity before this
	 * screen closes.
	 */
	private boolean fromNotify = false;

	@Override
	public void onBackPressed()
	{
		if(fromNotify) startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
	
	@Override
	public void back(View view)
	{
		// Same notify check as onBackPressed, after which the base class handles the button.
		if(fromNotify) startActivity(new Intent(this, HomeActivity.class));
		super.back(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_cbg);
		setCustomImg(R.drawable.ic_more_dark);
		
		// Both rotations pivot on the view's centre and last 300 ms. fillAfter keeps the end
		// angle: 180 after expanding, 0 after collapsing.
		expandAnim = new RotateAnimation(0.f, 180.f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		expandAnim.setDuration(300);
		expandAnim.setFillAfter(true);
		
		collapseAnim = new RotateAnimation(-180.f, 0.f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		collapseAnim.setDuration(300);
		collapseAnim.setFillAfter(true);

		Intent intent = getIntent();
		Bundle extra = intent.getExtras();
		cbgId = extra.getInt("cbgid"); //获取课程表id
		res = extra.getString("res"); //获取初始数据
		fromNotify = intent.getBooleanExtra("notify", false); //标记是否由推送引导
		setTitleText("课程详细");
		// The stored index maps to a size in sp: 0 gives 13, 1 gives 15, 2 gives 17 and 3 gives
		// 19. A missing preference counts as index 1, so the size is 15.
		switch(PrefUtils.getSetPrefs().getInt("CBGIndex", 1))
		{
		case 0:
			textSize = 13; break;
		case 1:
			textSize = 15; break;
		case 2:
			textSize = 17; break;
		case 3:
			textSize = 19; break;
		default:
			break;
		}

		View head = LayoutInflater.from(this).inflate(R.layout.header_cbg, null);
		nameText = (TextView) head.findViewById(R.id.scbg_name);
		serviceText = (TextView) head.findViewById(R.id.scbg_tfuwu);
		introLayout = (LinearLayout) head.findViewById(R.id.scbg_jieshao);
		showImage = (ImageView) head.findViewById(R.id.iv_show);
		head.findViewById(R.id.scbg_tv_show).setOnClickListener(new ToggleAnimationClickListener(this));
		listView = (XListView) findViewById(R.id.xlv);
		findViewById(R.id.cbg_tishi).setOnClickListener(new WatchCbgHelpClickListener(this));
		listView.setDividerHeight(0);
		// The header is added before setAdapter, as ListView requires on older Android versions,
		// so it sits above every schedule row.
		listView.addHeaderView(head);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new WatchCbgListListener(this));
		listView.setOnItemLongClickListener(new CbgItemLongClickListener(this));
		listView.setAdapter(adapter);
		//网络回调
		dataLoader = new ProductQuery(this, getDataRequest()).setCallback(new WatchCbgResultCallback(this));
		//清除旧数据
		PrefUtils.removeUserData("cbg" + cbgId);
		// loadingView must be found before parseData can run, because parseData hides it first.
		loadingView = findViewById(R.id.loading);
		//有初始数据直接加载，否则开启网络刷新
		if(res == null || res.length() < 1)
			listView.startLoadMore();
		else parseData();
	}

	@Override
	public void customImg(View view)
	{
		// The shadow colour is ARGB, so 0x77000000 is a semi-transparent black. The offset and
		// blur are converted from dp to pixels.
		View layout = LayoutInflater.from(this).inflate(R.layout.listview_nobar, null);
		ShadowViewHelper.bindShadowHelper(new ShadowProperty()
		.setShadowColor(0x77000000).setShadowDy((int) Tools.fromDpToPx(1))
				.setShadowRadius((int) Tools.fromDpToPx(3)), layout);
		ListView lv = (ListView) layout.findViewById(R.id.lv);
		lv.setAdapter(new ArrayAdapter<>(this, R.layout.item_cbg_more, R.id.pop_tv, tabNames));
		PopupWindow record = new PopupWindow(this);
		// One third of the display width in pixels, e.g. 1080 gives 360.
		record.setWidth(getWindowManager().getDefaultDisplay().getWidth() / 3);
		record.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		record.setOutsideTouchable(true);
		record.setFocusable(true);
		record.setContentView(layout);
		// A background drawable together with setOutsideTouchable and setFocusable lets a touch
		// outside dismiss the popup on older Android versions.
		record.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
		record.showAsDropDown(getCustomImg(), 0, 0);
		lv.setOnItemClickListener(new WatchCbgPopupItemClickListener(this, record));
	}

	final void showTextSizeDialog()
	{
		Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_text_size, null);
		SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.rsv_size);
		// The SeekBar opens at the same CBGIndex that onCreate used to pick textSize.
		seekBar.setProgress(PrefUtils.getSetPrefs().getInt("CBGIndex", 1));
		seekBar.setOnSeekBarChangeListener(new CbgIndexSeekBarListener(this));
		dialog.setContentView(dialogView);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		window.setWindowAnimations(R.style.AnimationPreview);

		// With bottom gravity and zero offsets, widening the window to the screen width makes the
		// dialog span the bottom edge.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;  
		lp.width = (int) DensityUtils.getScreenWidth(this);
		window.setAttributes(lp);
		dialog.show();
	}

	//数据刷新抽取
	final boolean parseData()
	{
		// Returns true only when res is non-empty and every field it reads is present. The
		// load-more and refresh indicators and the loading view are stopped on every call,
		// whatever the outcome.
		boolean retCode = false;
		loadingView.setVisibility(View.GONE);
		listView.stopLoadMore();
		listView.stopRefresh();
		synchronized (new byte[0])
		{
			try
			{
				do
				{
					//数据为空不处理
					if(res == null || res.length() == 0)
						break;
					//第一页，加载教师基本信息
					if(page == 1)
					{
						// Page 1 drops two leading characters and then splits on "~": 0 is the
						// uid, 1 the name and 4 the text shown after the name. Field 6 is the
						// service text, 7 the intro rich text and 8 the "|" entries. Fields 9
						// (lid) and 10 (photo URL) are read only when present, so fewer than nine
						// fields throws and is caught.
						teacherInfo = new TeacherProfile();
						res = res.substring(2);
						String[] infos = res.split("\\~");
						teacherInfo.uid = ToolUtils.parseInt(infos[0]);
						teacherInfo.name = infos[1];
						nameText.setText(infos[1] + "：" + infos[4]);
						serviceText.setText(infos[6]);
						introLayout.removeAllViews();
						addRichText(infos[7], introLayout, 14);
						String[] lines = infos[8].split("\\|");
						this.lines.clear();
						// An empty entry or "#end#" turns pull-to-load off. String.split drops
						// trailing empty strings, so "a|b|#end#" adds a and b and stops paging,
						// while "a|b|" adds both and keeps paging on.
						for(int i = 0; i < lines.length; ++i)
						{
							if(lines[i].length() <= 0 || lines[i].equals("#end#"))
								listView.setPullLoadEnable(false);
							else
								this.lines.add(lines[i]);
						}
						//当数据长度足够时，加载lid
						if(infos.length >= 10)
							teacherInfo.lid = ToolUtils.parseInt(infos[9]);
						//当数据长度足够时，加载头像url
						if(infos.length >= 11)
							teacherInfo.photoUrl = infos[10];
					}
					//由于只有第一页的数据返回包含教师基本信息，随后处理数据只截取课程表内容
					else if(page > 1)
					{
						// Later pages keep their leading characters and take their entries from
						// field 4, appending to the entries already held.
						String[] lines = res.split("\\~")[4].split("\\|");
						for(int i = 0; i < lines.length; ++i)
						{
							if(lines[i].length() <= 0 || lines[i].equals("#end#"))
								listView.setPullLoadEnable(false);
							else
								this.lines.add(lines[i]);
						}
					}
					// Anything set before an exception, such as the page-1 header texts, stays set
					// even though page does not advance.
					++page; //只有数据解析正确才翻页
					retCode = true;
				} while(false);
			}
			//数据解析出错时返回false
			catch(Exception ex)
			{
			}
		}
		return retCode;
	}
	
	private LinearLayout addRichText(String info, LinearLayout layout, int size)
	{
		// Text segments and image markers interleave, with segment i followed by image i. The URL
		// is the fourth "^" field once "]" is removed. For "A[0x0A^a^b^u1]B" this gives A, the
		// image u1, then B.
		String[] dataStyleInfos = info.split("\\[0x0A.*?\\]"); //获取文本列表
		Matcher urlMatcher = Pattern.compile("\\[0x0A.*?\\]").matcher(info);
		ArrayList<String> imageUrls = new ArrayList<>(); //存储所有图片url
		//截出各图片url
		while(urlMatcher.find())
			imageUrls.add(urlMatcher.group().replace("]", "").split("\\^")[3]);
		// The loop runs to the larger count because split drops a trailing empty segment:
		// "A[0x0A^a^b^u1]" has one text and one URL. A leading marker gives an empty first text,
		// which is skipped.
		int urlCount = imageUrls.size(), //获取需加载图片个数
			infoIndex = dataStyleInfos.length, //获取需加载文本区段个数
			count = infoIndex < urlCount ? urlCount : infoIndex; //取两者较大者

		for(int i = 0; i < count; ++i)
		{
			//加载文字
			if(i < dataStyleInfos.length && dataStyleInfos[i].length() > 0)
				layout.addView(createTextView(dataStyleInfos[i], size));
			//加载图片
			if(i < urlCount)
				layout.addView(createImageView(i, imageUrls.get(i)));
		}
		return layout;
	}

	private TextView createTextView(String info, int size)
	{
		//去开头结尾回车
		info = info.trim();
		// Only one "<br />" is cut from each end, after the whitespace; the 6 in the substring is
		// that tag's length.
		if(info.startsWith("<br />"))
			info = info.replaceFirst("<br />", "");
		if(info.endsWith("<br />"))
			info = info.substring(0, info.length() - 6);
		TextView tv = new TextView(this);
		tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// setTextSize takes sp. The extra line spacing is half the size using integer division, so
		// 15 gives 7 before scaling.
		tv.setTextSize(size);
		tv.setLineSpacing(DensityUtils.getScaledSize(this, size / 2),1.0f);
		tv.setTextColor(getResources().getColor(R.color.col_tvColor2));
		//加载字符串并按地址动态加载图片
		tv.setText(Html.fromHtml(info, new HtmlImageGetter(this, tv), null));
		//没有这句则ClickableSpan无效
		tv.setMovementMethod(LinkMovementMethod.getInstance());

		// Tags are matched in the rendered text, after the HTML has been turned into spans.
		Matcher m = Pattern.compile(tagRegex).matcher(tv.getText());
		SpannableStringBuilder span = new SpannableStringBuilder(tv.getText());
		// Match positions refer to the untouched text, so the shrinkage of earlier replacements is
		// subtracted. In "x[C6^AB^12]y" the 10-character tag becomes "AB" and the offset grows by
		// 8, so a later tag at index 20 is edited at 12.
		int offset = 0; //偏移量
		while(m.find())
		{
			String hot = m.group(1);
			String code = m.group(2);
			span = span.replace(m.start() - offset, m.end() - offset, hot);
			// Only the visible name is clickable, and the digits become the span's id through
			// ToolUtils.parseInt.
			span.setSpan(new StockLinkSpan(ToolUtils.parseInt(code)),
					m.start() - offset,
					m.start() - offset + hot.length(),
					span.SPAN_EXCLUSIVE_EXCLUSIVE);
			offset += m.group().length() - hot.length();
		}
		tv.setText(span);
		return tv;
	}

	private ImageView createImageView(int i, String url)
	{
		ImageView iv = new ImageView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The margins are raw pixels, not dp.
		lp.setMargins(0, 5, 0, 5);
		iv.setLayoutParams(lp);
		iv.setAdjustViewBounds(true);
		ImageLoader3.getInstance().display(url, iv, ImageLoaders.getNoImageOptions(),
			ImageLoaders.getFitWidthListener(this));
		iv.setOnClickListener(new SingleImageClickListener(this, url));
		return iv;
	}

	//列表数据适配器
	class CbgAdapter extends BaseAdapter
	{
		/**
		 * A shared field, reassigned at the start of each getView, so it refers to the row being
		 * built at that moment.
		 */
		ViewHolder holder = null;
		@Override
		public int getCount()
		{
			return lines.size();
		}

		@Override
		public Object getItem(int position)
		{
			return lines.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup p)
		{
			if(v == null)
			{
				holder = new ViewHolder();
				v = LayoutInflater.from(WatchCBGActivity.this).inflate(R.layout.item_cbg, null);
				holder.time = (TextView) v.findViewById(R.id.scbg_time);
				holder.content = (LinearLayout) v.findViewById(R.id.scbg_con);
				holder.timeLayout = (LinearLayout) v.findViewById(R.id.lin_time);
				holder.avatar = (ImageView) v.findViewById(R.id.touxiang);
				holder.latest = (TextView) v.findViewById(R.id.zuixin);
				v.setTag(holder);
			}
			else
				holder = (ViewHolder) v.getTag();
			//第一项有“最新”角标
			if(position == 0)
				holder.latest.setVisibility(View.VISIBLE);
			else
				holder.latest.setVisibility(View.GONE);
			//加载教师头像
			ImageLoader3.getInstance().display(teacherInfo.photoUrl, holder.avatar, ImageLoaders.getAvatarOptions());
			//分割时间和内容
			String[] lineInfos = lines.get(position).split("`");
			// Clearing the recycled row drops its previous rich text, and the time row is put back
			// as the first child.
			holder.content.removeAllViews();
			holder.content.addView(holder.timeLayout);
			holder.time.setText(lineInfos[0]);
			//设置内容文字
			addRichText(lineInfos.length > 1 ? lineInfos[1] : "", holder.content, textSize);
			return v;
		}
		private class ViewHolder
		{
			public TextView time;
			LinearLayout content;
			ImageView avatar;
			TextView latest;
			LinearLayout timeLayout;
		}
	}
	RotateAnimation expandAnim, collapseAnim;
	ImageView showImage;
	String[] tabNames = {"Ta的直播", "字体设置"}; //弹出菜单
	/**
	 * Schedule entries in parse order: page 1 replaces them and later pages append.
	 */
	List<String> lines = new ArrayList<String>();
	/**每个条目的布局集合*/
	private List<LinearLayout> itemLayouts = new ArrayList<LinearLayout>();

	//点击超链接后的跳转监听
	class StockLinkSpan extends ClickableSpan
	{
		int stockId;
		
		StockLinkSpan(int stockId)
		{
			super();
			this.stockId = stockId;
		}

		@Override
		public void onClick(View widget)
		{
			KeyWizardStockEntity entity = new KeyWizardStockEntity();
			entity.code = stockId;
			// Ids of 1,000,000 and above get market 1 and smaller ids get 0; e.g. 1000001
			// gives 1 and 999999 gives 0.
			entity.market = entity.code / 1000000 > 0 ? 1 : 0;
			Notice stockEntity = StockCodeTable.getInstance().findEntry(entity.code);
			// Name and index are filled only when the table knows the id; otherwise the entity
			// carries just the id and market type.
			if(stockEntity != null)
			{
				entity.index = stockEntity.type;
				entity.name = stockEntity.title;
			}
			// The entity goes into the shared MarketConfigCache instance rather than the intent,
			// which carries only FLAG_ACTIVITY_CLEAR_TOP.
			MarketConfigCache.getInstance().setEntity(entity);
			Intent intent = new Intent(WatchCBGActivity.this, QM_MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
