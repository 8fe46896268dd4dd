/*
 * Shows a paged list of messages of one kind, chosen by the intent's type extra, in a
 * pull-to-refresh list. onCreate binds the views, builds the adapter and requests page pageNo with
 * a URL built from the current user, the type and the page, and MsgCommentListCallback handles the
 * result. Each message is a String array: the first entry is a code that picks one of two row
 * layouts, the second is a time, and the third packs fields joined by "<^>". All rows share one
 * RichTextRenderer, and its size and spacing settings carry over from row to row.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.push.WarningListActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

public class MsgCommentListActivity extends BaseActivity implements XListView.IXListViewListener{
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_WARNING = 1;
	/**
	 * Page that loadData requests: refresh resets it to 1, and load-more adds one before
	 * requesting.
	 */
	int pageNo=1;
	MyAdapter adapter ;
	private int type;
	/**
	 * Rows the adapter reads; when this list is empty, getCount shows the empty text in place of
	 * the list.
	 */
	ArrayList<String[]> messages = new ArrayList<String[]>();
	private String title;
	@Bind(R.id.xlv) XListView xlv ;
	@Bind(R.id.kc) TextView kc ;
	@Bind(R.id.loading) LinearLayout loading;
	@Bind(R.id.linear_bottom) LinearLayout linearBottom;
	/**
	 * Because every row shares this one renderer, each render call is preceded by setting the size
	 * it needs.
	 */
	private RichTextRenderer styleHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_comment_list);
		ButterKnife.bind(this);
		// Defaults to 1 when the extra is absent; a value of 3 also shows the bottom bar in
		// initView.
		type = getIntent().getIntExtra("type", 1);
		title = getIntent().getStringExtra("title");
		initView();
		loadData();

	}

	private void loadData() {
		String url = String.format(ApiUrls.MSG_COMMENT_LIST, AppSession.getInstance().getUser()
				.getUserId(), type, pageNo);
		getDataRequest().request(url,
				new MsgCommentListCallback(this));
	}

	private void initView() {
		styleHelper = new RichTextRenderer(this);
		setTitleText(title);
		// Pull-down refresh is enabled and pull-up loading is not, and this activity receives the
		// list's callbacks.
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(true);
		xlv.setXListViewListener(this);
		loading.setVisibility(View.VISIBLE);
		if(type==3){
			linearBottom.setVisibility(View.VISIBLE);
		}
		adapter = new MyAdapter();
		xlv.setAdapter(adapter);
		xlv.setOnItemClickListener(new MsgCommentItemClickListener(this));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadData();
	}
	@Override
	public void onLoadMore() {
		pageNo++;
		loadData();
	}
	
	
	/**
	 * mncg opens MncgActivity with CLEAR_TOP, so if an instance is already in the task, the
	 * activities above it are removed; tv_yjsz opens WarningListActivity.
	 */
	@OnClick({R.id.mncg,R.id.tv_yjsz}) public void onClick(View view){
		switch (view.getId()) {
		case R.id.mncg:
			Intent intent = new Intent(MsgCommentListActivity.this,MncgActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.tv_yjsz:
			Intent i = new Intent(this,WarningListActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断价格上下的颜色
	 */
	private int colorForChange(String value) {
		// Positive values map to the red color, zero to col_tvColor1 and negative values to green;
		// for example "2.5" gives red and "-0.3" gives green.
		float chg = ToolUtils.parseFloat(value);
		if (chg > 0) {
			return getResources().getColor(R.color.col_tvColor_red);
		} else if (chg == 0) {
			return getResources().getColor(R.color.col_tvColor1);
		} else {
			return getResources().getColor(R.color.col_tvColor_green);
		}
	}
	
	class MyAdapter extends BaseAdapter{

		@Override
		public int getItemViewType(int position) {
			// Codes 2, 5, 6, 7 and 12 use the normal layout (0), and codes 1, 3, 4, 8, 9 and 10
			// use the warning layout (1). Any other code falls to BaseAdapter's default of 0 and
			// is drawn as a normal row.
			String msg[] = messages.get(position);
			if (TextUtils.equals(msg[0], "2") || TextUtils.equals(msg[0], "5")
					|| TextUtils.equals(msg[0], "7")||TextUtils.equals(msg[0], "6")||TextUtils.equals(msg[0], "12")) {
				return 0;
			} else if(TextUtils.equals(msg[0], "1")||TextUtils.equals(msg[0], "3")||
					TextUtils.equals(msg[0], "4")||TextUtils.equals(msg[0], "8")||TextUtils.equals(msg[0], "9")||TextUtils.equals(msg[0], "10")){
				return 1;
			}
			return super.getItemViewType(position);
		}
		@Override
		public int getViewTypeCount() {
			// This count must cover both values returned above, so a recycled view is only handed
			// back to a row of the same layout.
			return 2;
		}
		 
		
		@Override
		public int getCount() {
			// Besides reporting the size, this switches visibility: kc shows and the list hides
			// when there are no messages, and the reverse happens otherwise.
			try{
				if(messages.size()==0){
					kc.setVisibility(View.VISIBLE);
					xlv.setVisibility(View.GONE);
				}else{
					kc.setVisibility(View.GONE);
					xlv.setVisibility(View.VISIBLE);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		class NormalHolder{
			@Bind(R.id.cbposts_tx) ImageView cbpostsTx ;
			@Bind(R.id.name) TextView name ;
			@Bind(R.id.title) TextView title ;
			@Bind(R.id.content) TextView content ;
			@Bind(R.id.time) TextView time ;
			
			NormalHolder(View view){
				ButterKnife.bind(this,view);
			}
		}
		
		class WarningHolder{
			@Bind(R.id.cbposts_tx) ImageView cbpostsTx ;
			@Bind(R.id.title) TextView title ;
			@Bind(R.id.content) TextView content ;
			@Bind(R.id.time) TextView time ;
			
			/**
			 * The layout's original colors, kept so a recycled row can be reset after code 3
			 * overrides them.
			 */
			final ColorStateList titleColors;
			final ColorStateList contentColors;
			
			WarningHolder(View view){
				ButterKnife.bind(this,view);
				titleColors = title.getTextColors();
				contentColors = content.getTextColors();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NormalHolder normalHolder = null;
			WarningHolder warningHolder = null;
			try {
				int type = getItemViewType(position);
				// A recycled view carries the holder of the layout that getItemViewType chose for
				// it, so the tag is cast according to the type.
				if (convertView != null) {
					switch (type) {
						case 0:
							normalHolder = (NormalHolder) convertView.getTag();
							break;
						case 1:
							warningHolder = (WarningHolder) convertView.getTag();
							break;
						default:
							break;
					}
				} else {
					switch (type) {
					case 0:
						convertView = LayoutInflater.from(MsgCommentListActivity.this).inflate(R.layout.item_msg_msg,
								null);
						normalHolder = new NormalHolder(convertView);
						convertView.setTag(normalHolder);
						break;
					case 1:
						convertView = LayoutInflater.from(MsgCommentListActivity.this).inflate(R.layout.item_msg_warning,
								null);
						warningHolder = new WarningHolder(convertView);
						convertView.setTag(warningHolder);
						break;
					default:
						break;
					}
				}
				String msg[] = messages.get(position);
				// The third entry is split on the literal "<^>", with the caret escaped because
				// split takes a regex; which parts are read depends on the code.
				String detail[] = msg[2].split("<\\^>");
				switch (type) {
				case 0:
					normalHolder.time.setText(msg[1]);
					// The suffix " 回复了我" is five characters long, so both spans start at the
					// name's length and cover exactly the suffix; a three-character name gives
					// spans from 3 to 8.
					final SpannableString nameMessage = new SpannableString(detail[1] + " 回复了我");
					nameMessage.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(MsgCommentListActivity.this, 12.0F)),
							detail[1].length(), detail[1].length() + 5,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					nameMessage.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor3)),
							detail[1].length(), detail[1].length() + 5,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					normalHolder.name.setText(nameMessage);
					// Code 7 renders title and content in mode 1, and every other normal code uses
					// mode 2; each text size is set just before its own render call.
					if(msg[0].equals("7")){
						styleHelper.setTextSize(14);
						styleHelper.render(normalHolder.content,detail[4], 1);
						styleHelper.setTextSize(15);
						styleHelper.render(normalHolder.title, detail[3], 1);
					}else{
						styleHelper.setTextSize(14);
						styleHelper.render(normalHolder.content,detail[4], 2);
						styleHelper.setTextSize(15);
						styleHelper.render(normalHolder.title, detail[3], 2);
					}
					ImageLoader2.loadImage(detail[2], normalHolder.cbpostsTx,
							null, new int[]{R.drawable.default_tx});
					break;
				case 1:
					// Only codes 8, 9 and 10 get a label, which is later placed before detail[2]
					// with a colon.
					String key = "";
					switch (msg[0]) {
						case "1":
							break;
						case "3":
							break;
						case "4":
							break;
						case "8":
							key = "公司新闻";
							break;
						case "9":
							key = "公司公告";
							break;
						case "10":
							key = "公司研报";
							break;
						default:
							break;
					}
					// Visibility and colors are reset first because a recycled row may still have
					// a hidden title or the colors set for code 3.
					styleHelper.setSpacing(3.0F);
					warningHolder.title.setVisibility(View.VISIBLE);
					warningHolder.title.setTextColor(warningHolder.titleColors);
					warningHolder.content.setTextColor(warningHolder.contentColors);
						if (msg[0].equals("1")) {
							warningHolder.cbpostsTx.setImageDrawable(getResources()
									.getDrawable(R.drawable.icon_xt));
							warningHolder.title.setVisibility(View.GONE);
							styleHelper.setTextSize(15);
							// Plain text is set first, and then the renderer draws detail[3] in
							// mode 2 at size 15.
							warningHolder.content.setText(detail[3]);
							styleHelper.render(warningHolder.content, detail[3], 2);
						} else if (msg[0].equals("3")) {
							ImageLoader2.loadImage(detail[0], warningHolder.cbpostsTx,
									null, new int[]{R.drawable.default_tx});
							warningHolder.title.setText(detail[1]);
							warningHolder.title.setTextColor(getResources().getColor(R.color.col_tvColor1));
							warningHolder.content.setTextColor(getResources().getColor(R.color.col_tvColor_blue));
							warningHolder.content.setText(detail[3]);
						} else if (msg[0].equals("4")) {
							warningHolder.cbpostsTx.setImageDrawable(getResources()
									.getDrawable(R.drawable.icon_yj));
							warningHolder.title.setText(detail[1] + "(" + detail[2] + ")");
							SpannableString content = new SpannableString(detail[3]);
							// The colored part starts three characters after the start of 上涨 or 下跌
							// and runs up to and including '%'. For "X上涨 2.5%", fr is 4, end is 7,
							// temp is "2.5", and the red span covers "2.5%". Without either word
							// or a '%', substring throws and the catch below takes over.
							int fr = -1;
							if (detail[3].contains("上涨")) {
								fr = detail[3].indexOf("上涨") + 3;
							} else if (detail[3].contains("下跌")) {
								fr = detail[3].indexOf("下跌") + 3;
							}
							int end = detail[3].indexOf("%");
							String temp = detail[3].substring(fr, end);
							content.setSpan(new ForegroundColorSpan(colorForChange(temp)),
									fr, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							warningHolder.content.setText(content);
							
						}else if(msg[0].equals("8")||msg[0].equals("9")||msg[0].equals("10")){
							warningHolder.cbpostsTx.setImageDrawable(getResources()
									.getDrawable(R.drawable.icon_gg));
							warningHolder.title.setVisibility(View.GONE);
							styleHelper.render(warningHolder.content, key+":"+detail[2], 2);
						}
						
						warningHolder.time.setText(msg[1]);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
		
	}

}
