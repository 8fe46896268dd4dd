/*
 * Shows a live-room feed in a RecyclerView from records that arrive as delimited strings.
 * addOpinions splits a batch into records and setPinned builds a single pinned item. Both hand
 * each record to fillOpinionFields, which fills type-specific fields by position. Parsed items go
 * into opinions, the list the adapter draws, and into allOpinions; the pinned item is kept only at
 * the head of opinions. bindOpinion first hides everything with resetViews, then shows the views
 * for the item's type. When a pinned item exists, it relabels row 0 and adds the expand toggle.
 */
package com.soldanix.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.model.CommunityFeedItem;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.AlxTextView;
import com.soldanix.widget.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.LinkedList;

public class LiveOpinionAdapter extends RecyclerView.Adapter {
	Context context;
	/**
	 * getItemCount and bindOpinion read this list, so an index here is the adapter position. When
	 * a pinned item exists, it sits at index 0 only after a replacing addOpinions call.
	 */
	private volatile LinkedList<CommunityFeedItem> opinions = null;    //用于显示、动态增删
	/**
	 * addOpinions adds each parsed record here in the same place as in opinions but never adds the
	 * pinned item. Its size can therefore differ from opinions by one.
	 */
	private volatile LinkedList<CommunityFeedItem> allOpinions = null; //包含所有的数据
	private String source ;

	/**
	 * Applied through TextView.setTextSize(float), which reads the value as scaled pixels.
	 */
	private int textSize = 16;    //字体大小
	/**
	 * bindExpandToggle uses this number both to measure whether the text overflows and as the
	 * collapsed line limit.
	 */
	private final int maxLines = 4;    //默认收起时的最大行数
	private  String placeholderText = "\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u554a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u554a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u554a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u554a\u54c8\u5662\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u554a\u554a";

    private CommunityFeedItem pinnedOpinion = null;    //置顶的观点
    private int contentWidth;//标识内容区域的宽度
	private int sidePadding;//标志每边按钮以内的文字区域的宽度
	/**
	 * setPinned gives this id to the pinned item. addOpinions treats the head of opinions as the
	 * old pinned row when its id equals this value.
	 */
	public int pinnedId = 10000;

	/**
	 * The cast holds because every holder comes from createOpinionHolder.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		//普通视图绑定观点数据
		bindOpinion((LiveOpinionHolder) holder, position);
	}

	/**
	 * viewType is passed through but unused. Every row inflates the same layout, and bindOpinion
	 * tells types apart by the item.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createOpinionHolder(parent, viewType);
	}

	//构造方法
	public LiveOpinionAdapter(Context context, LinkedList<CommunityFeedItem> curOpinionList,
							  LinkedList<CommunityFeedItem> allOpinionList, String fromWhere) {
		this.context = context;
		// The caller's lists are kept by reference, so addOpinions changes the same LinkedList
		// objects the caller passed in.
		this.opinions = curOpinionList;
		this.allOpinions = allOpinionList;
		this.source = fromWhere;
		// The last size saved by setTextSize is restored here, falling back to 16 when nothing is
		// saved.
		this.textSize = PrefUtils.getSetPrefs().getInt("liveTextSize", 16);

		//获取文字区域和内容区域宽度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Width is read once, at construction. Example: a 1080-pixel-wide screen gives 756 here
		// and 162 for sidePadding, so content plus both sides spans the full width.
		contentWidth = (int) (outMetrics.widthPixels*0.7f);//标识内容区域的宽度
		sidePadding = (int) (outMetrics.widthPixels*0.15f);//标志每边按钮以内的文字区域的宽度
	}

	//设置字体大小，并保存值
	public void setTextSize(int ts) {
		// Persisted so the next adapter starts with it. Rows already on screen keep their old size
		// until they are bound again.
		this.textSize = ts;
		PrefUtils.putSetData("liveTextSize", (Object) Integer.valueOf(ts));
	}

	/**
	 * Holders are recycled, so each bind starts here from a fully hidden, unlimited-lines state.
	 * Otherwise a gift or article row would leak its views into the next item drawn in that
	 * holder.
	 */
	private void resetViews(LiveOpinionHolder holder) {
		//初始化各个控件可见性、设置重置各控件的属性值
		holder.tvLiveOpinionTypeName.setVisibility(View.GONE);
		holder.tvLiveOpinionTypeTime.setVisibility(View.GONE);
		holder.linLiveOpinionInfo.setEnabled(true);
		holder.linLiveOpinionInfoCon.setVisibility(View.GONE);
		holder.tvLiveOpinionInfoTitle.setVisibility(View.GONE);
		holder.tvLiveOpinionInfoExtend.setVisibility(View.GONE);
		holder.tvLiveOpinionInfoCon.setTextColor(context.getResources().getColor(R.color.col_tvColor2));
		holder.tvLiveOpinionInfoCon.setMaxLines(Integer.MAX_VALUE);
		holder.tvLiveOpinionInfoCon.setEllipsize(null);
		holder.linLiveOpinionInfoSmallPic.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps each slot's space. With two pictures, the third slot
		// stays blank but still takes its width.
		holder.ivLiveOpinionInfoSmallPic1.setVisibility(View.INVISIBLE);
		holder.ivLiveOpinionInfoSmallPic2.setVisibility(View.INVISIBLE);
		holder.ivLiveOpinionInfoSmallPic3.setVisibility(View.INVISIBLE);
		holder.relLiveOpinionInfoBigPic.setVisibility(View.GONE);
		holder.linLiveOpinionInfoGift.setVisibility(View.GONE);
		holder.linLiveOpinionInfoSubscribeBar.setVisibility(View.GONE);
		holder.linLiveOpinionInfoSubscribeBar_new.setVisibility(View.GONE);
		holder.tvLiveTvSubscribe.setVisibility(View.GONE);
	}

	//绑定&处理评论小图数据
	private void bindSmallPics(ArrayList<String> aps, LiveOpinionHolder holder) {
		// A null or empty list leaves the picture strip hidden, as resetViews left it.
		if (holder==null || aps==null || aps.size()==0) return;
		holder.linLiveOpinionInfoSmallPic.setVisibility(View.VISIBLE);
		// Only the first three URLs are shown. Any further entries are ignored, though the click
		// listeners still receive the whole list.
		if (aps.size()>=1) {
			holder.ivLiveOpinionInfoSmallPic1.setVisibility(View.VISIBLE);
			// String.replace swaps every occurrence of "origin" in the URL, not just the first.
			ImageLoader.loadStringIntoViewWithOptions(context, aps.get(0).replace("origin", "360_360"),
					holder.ivLiveOpinionInfoSmallPic1, null, new int[]{R.drawable.no_img});
			holder.ivLiveOpinionInfoSmallPic1.setOnClickListener(new LiveOpinionFirstImageClickListener(this,aps));
		}
		if (aps.size()>=2) {
			holder.ivLiveOpinionInfoSmallPic2.setVisibility(View.VISIBLE);
			ImageLoader.loadStringIntoViewWithOptions(context, aps.get(1).replace("origin", "360_360"),
					holder.ivLiveOpinionInfoSmallPic2, null, new int[]{R.drawable.no_img});
			holder.ivLiveOpinionInfoSmallPic2.setOnClickListener(new LiveOpinionSecondImageClickListener(this,aps));
		}
		if (aps.size()>=3) {
			holder.ivLiveOpinionInfoSmallPic3.setVisibility(View.VISIBLE);
			ImageLoader.loadStringIntoViewWithOptions(context, aps.get(2).replace("origin", "360_360"),
					holder.ivLiveOpinionInfoSmallPic3, null, new int[]{R.drawable.no_img});
			holder.ivLiveOpinionInfoSmallPic3.setOnClickListener(new LiveOpinionThirdImageClickListener(this,aps));
		}
	}

	//创建 LiveOpinionHolder
	public LiveOpinionHolder createOpinionHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but attachToRoot false gives the row correct layout params
		// without adding it to the RecyclerView, which attaches rows itself.
		LiveOpinionHolder holder = new LiveOpinionHolder(LayoutInflater.from(context).
				inflate(R.layout.item_live_opinion_info, parent, false));

		// Each holder gets its own renderer, and bindOpinion updates its text size on every bind.
		holder.textHelper = new RichTextRenderer(context);
		return holder;
	}


	//赋值视图具体数据的方法
	public void bindOpinion(LiveOpinionHolder holder, int pos) {
		// Any exception while binding is caught and printed, and the row is reset so a bad item
		// shows no half-filled views. Text size is applied before the reset and stays set, since
		// `resetViews` does not touch it. Types outside the switch keep the all-hidden reset state
		// and still get click listeners.
		try {
			// LinkedList.get walks from the nearer end, so binding cost grows with distance from
			// both ends of the list.
			final CommunityFeedItem item = opinions.get(pos);
			//统一设置字体大小
			holder.tvLiveOpinionInfoCon.setTextSize(textSize);
			holder.textHelper.setTextSize(textSize);

            //初始化各个控件可见性
            resetViews(holder);

			//绑定数据前，设置点击事件
			bindClickListeners(holder, item);

			//根据不同数据类型赋值
			switch (item.type) {
				case 0:    //观点
					holder.tvLiveOpinionTypeTime.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionTypeTime.setText(item.time);
					holder.linLiveOpinionInfoCon.setVisibility(View.VISIBLE);

					//设置评论的点击内容事件
					holder.textHelper.setClickableRichText(holder.tvLiveOpinionInfoCon, item.opinionContent, 1);
					bindSmallPics(item.opinionUrls, holder);
					break;
				case 2:    //公告
					holder.tvLiveOpinionTypeName.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionTypeName.setText("公告");
					holder.linLiveOpinionInfoCon.setVisibility(View.VISIBLE);

					holder.textHelper.setClickableRichText(holder.tvLiveOpinionInfoCon, item.noticeContent, 1);
					bindSmallPics(item.noticeUrls, holder);
					break;
				case 4:    //礼物
					// Disabling the container for gift rows is undone by resetViews when the
					// holder is reused.
					holder.linLiveOpinionInfo.setEnabled(false);
					holder.tvLiveOpinionTypeName.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionTypeName.setText("礼物");
					holder.linLiveOpinionInfoGift.setVisibility(View.VISIBLE);
					// A null gPicUrl throws here. The outer catch then resets the row.
					ImageLoader.loadStringIntoViewWithOptions(context,
							item.gPicUrl.replace("origin", "360_360"), holder.ivLiveOpinionInfoGiftPic, null, new int[]{R.drawable.no_img});
					holder.tvLiveOpinionInfoGiftName.setText(item.gName);
					// A gNum of 3 shows as "x3".
					holder.tvLiveOpinionInfoGiftNum.setText("x" + item.gNum);
					holder.tvLiveOpinionInfoGiftGiver.setText(item.gSname + "赠送");
					break;
				case 8:    //文章
					holder.tvLiveOpinionTypeName.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionTypeName.setText("文章");
					holder.linLiveOpinionInfoCon.setVisibility(View.VISIBLE);
					// tzgdIsFree is true when field 4 of the record was "0" (see
					// fillOpinionFields).
					if (item.tzgdIsFree) {    //免费
						holder.tvLiveOpinionInfoTitle.setVisibility(View.VISIBLE);
						holder.tvLiveOpinionInfoTitle.setText(item.tzgdTitle);
						holder.tvLiveOpinionInfoTitle.setSingleLine(true);
						holder.tvLiveOpinionInfoTitle.setEllipsize(TextUtils.TruncateAt.END);
						holder.tvLiveOpinionInfoCon.setText(item.tzgdContent);
						holder.tvLiveOpinionInfoCon.setMaxLines(2);
						holder.tvLiveOpinionInfoCon.setEllipsize(TextUtils.TruncateAt.END);
						holder.tvLiveOpinionInfoExtend.setVisibility(View.VISIBLE);
						holder.tvLiveOpinionInfoExtend.setText("阅读全文");
						bindSmallPics(item.tzgdPicUrls, holder);
					} else {                //收费
						// The title is wrapped in a colored font tag and the whole line is parsed
						// with Html.fromHtml.
						holder.tvLiveOpinionInfoCon.setText(Html.fromHtml("本直播室发布<font color='#3aa4f5'>《"+item.tzgdTitle+"》</font>更新请尽快查看"));
						holder.linLiveOpinionInfoSubscribeBar.setVisibility(View.VISIBLE);
						holder.linLiveOpinionInfoSubscribeBar_new.setVisibility(View.GONE);
						holder.tvLiveOpinionInfoSubscribeBarType.setText("本条为付费内容");
						holder.tvLiveOpinionInfoSubscribeBarDescription.setText("订阅文章后可查看");
						// tzgdIsBug is true when field 9 of the record was "1", and it picks which
						// button text is shown.
						if (item.tzgdIsBug) {
							holder.tvLiveOpinionInfoSubscribeBarSubscribeOrLook.setText("立即查看");
						} else {
							holder.tvLiveOpinionInfoSubscribeBarSubscribeOrLook.setText("立即订阅");
						}
					}
					break;
				case 17:    //优惠券
					holder.tvLiveOpinionTypeTime.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionTypeTime.setText(item.time);
					holder.linLiveOpinionInfoCon.setVisibility(View.VISIBLE);

					holder.textHelper.setClickableRichText(holder.tvLiveOpinionInfoCon, item.couponContent, 1);
					bindSmallPics(item.couponUrls, holder);
					break;
				case 11:    //课程
					holder.tvLiveOpinionTypeTime.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionTypeTime.setText(item.time);
					holder.linLiveOpinionInfoCon.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionInfoCon.setText("发布《" + item.CourseTitle + "》");
					holder.relLiveOpinionInfoBigPic.setVisibility(View.VISIBLE);
					ImageLoader2.loadResWithOptions(2,
							item.CoursePicUrl, holder.ivLiveOpinionInfoBigPic, null, new int[]{R.drawable.no_img});
					// The type flag shows only for paid courses, where CourseIsFree is false
					// because field 8 was not "0".
					if (item.CourseIsFree) {
						holder.tvLiveOpinionInfoBigPicTypeFlag.setVisibility(View.GONE);
					} else {
						holder.tvLiveOpinionInfoBigPicTypeFlag.setVisibility(View.VISIBLE);
					}
					// The video flag shows only when field 7 of the record parsed to 2.
					if (item.CourseContentType == 2) {
						holder.ivLiveOpinionInfoBigPicVideoFlag.setVisibility(View.VISIBLE);
					} else {
						holder.ivLiveOpinionInfoBigPicVideoFlag.setVisibility(View.GONE);
					}
					break;
				case 18:    //锦囊
					holder.tvLiveOpinionTypeTime.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionTypeTime.setText(item.time);
					holder.linLiveOpinionInfoCon.setVisibility(View.VISIBLE);
					// Only a StrategyType of exactly "1" picks the first message; any other value,
					// null included, picks the second.
					if (TextUtils.equals(item.StrategyType, "1")) {
						holder.tvLiveOpinionInfoCon.setText("老师发布了一条锦囊");
					} else {
						holder.tvLiveOpinionInfoCon.setText("老师更新了一条锦囊");
					}
					holder.linLiveOpinionInfoSubscribeBar.setVisibility(View.GONE);
					holder.linLiveOpinionInfoSubscribeBar_new.setVisibility(View.VISIBLE);
					holder.tvLiveTvTitle.setText(item.StrategyTitle);
					holder.tvLiveTvDes.setText(Html.fromHtml(item.StrategyDes));
					holder.tvLiveTvSubscribe.setVisibility(View.VISIBLE);
					holder.tvLiveTvSubscribe.setText("立即查看");
					break;
				case 12:    //训练营
					holder.tvLiveOpinionTypeTime.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionTypeTime.setText(item.time);
					holder.linLiveOpinionInfoCon.setVisibility(View.VISIBLE);
					holder.tvLiveOpinionInfoCon.setText("老师更新了训练营");
					holder.linLiveOpinionInfoSubscribeBar.setVisibility(View.GONE);
					holder.linLiveOpinionInfoSubscribeBar_new.setVisibility(View.VISIBLE);
					holder.tvLiveTvTitle.setText(item.TrainingCampTitle);
					holder.tvLiveTvDes.setText(Html.fromHtml(item.TrainingDes));
					holder.tvLiveTvSubscribe.setVisibility(View.VISIBLE);
					holder.tvLiveTvSubscribe.setText("立即查看");
					break;

			}
			// Row 0 is treated as pinned whenever a pinned item exists, without checking its id.
			// The time is hidden and the type label is replaced for every type.
			if (pinnedOpinion != null && pos == 0) {
				holder.tvLiveOpinionTypeTime.setVisibility(View.GONE);
				holder.tvLiveOpinionTypeName.setVisibility(View.VISIBLE);
				holder.tvLiveOpinionTypeName.setText("置顶");
				// Only plain opinions get the expand toggle. It must run after the switch, because
				// it measures the text that setClickableRichText just set.
				if (item.type == 0) {
					bindExpandToggle(holder, item);
				}
			}

		} catch (Exception e) {
			// Fields set before the failure are cleared by the second resetViews, so a malformed
			// item shows an empty row instead of a mix of two items.
			e.printStackTrace();
			resetViews(holder);
		}
	}

	//处理扩展文章、收起文章的点击事件
	//item.conIsExpand：标志文章是展开还是闭合
    private void bindExpandToggle(LiveOpinionHolder holder, CommunityFeedItem item) {
	    // Falls back to an empty string if reading the text fails, so measuring still runs.
	    String tContent = "";
	    try {
		    tContent = holder.tvLiveOpinionInfoCon.getText().toString();
	    } catch (Exception e) {
		    AppLogger.logException(e);
	    }
	    // Example: a 1080-pixel screen at density 3 gives 1080 − 240 = 840 pixels of text width.
	    int pw = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 80.0F));//实际数据可见宽度
	    int[] mre = AlxTextView.measureTextViewHeight(holder.tvLiveOpinionInfoCon, tContent, pw, maxLines);
	    if (mre[0] != -1) {//测量结果不为-1时显示展开按钮

		    holder.tvLiveOpinionInfoExtend.setVisibility(View.VISIBLE);
		    // conIsExpand is stored on the item, not the holder, so the chosen state survives
		    // recycling and rebinding.
		    if (item.conIsExpand) {//文章是展开的
			    holder.tvLiveOpinionInfoCon.setMaxLines(Integer.MAX_VALUE);//不限制行数
			    holder.tvLiveOpinionInfoCon.setEllipsize(null);
			    holder.tvLiveOpinionInfoExtend.setText("收起");//按钮显示收起
		    } else {
			    holder.tvLiveOpinionInfoCon.setMaxLines(maxLines);//设置最大行数为收起时的行数
			    holder.tvLiveOpinionInfoCon.setEllipsize(TextUtils.TruncateAt.END);
			    holder.tvLiveOpinionInfoExtend.setText("阅读全文");//按钮显示阅读全文
		    }

	    }
        // The listener is set even when the button stays hidden. It gets this adapter, item and
        // holder to flip the state.
        holder.tvLiveOpinionInfoExtend.setOnClickListener(new LiveOpinionExpandClickListener(this, item, holder));

    }


	//为相应的view绑定点击事件
    private void bindClickListeners(LiveOpinionHolder holder, CommunityFeedItem item) {
        // Listeners are replaced on every bind, so a recycled row never reports the item it showed
        // before.
        holder.itemView.setOnClickListener(new LiveOpinionTypeClickListener(this,item));
		holder.itemView.setOnLongClickListener(new LiveOpinionLongClickListener(this,item));
	}

	//获取数据容纳的数量
	@Override
	public int getItemCount() {
		// A null list counts as zero rows instead of throwing.
		return opinions != null ? opinions.size() : 0 ;
	}


	// 设置置顶的观点
	public void setPinned(String pinnedStr) {
		// An empty string leaves any earlier pinned item in place.
		if (!TextUtils.isEmpty(pinnedStr)) {
			// The pattern is a regex, so the caret is escaped to match the literal "<^>"
			// separator.
			String[] strGroup = ToolUtils.splitNonEmpty(pinnedStr, "<\\^>");
			// A record whose field 0 is "1" is skipped here, as addOpinions does, and the earlier
			// pinned item is kept.
			if (!TextUtils.equals(strGroup[0], "1")) {
				try {
					pinnedOpinion = new CommunityFeedItem();
					// Integer.parseInt throws on a non-numeric type. The catch then clears the
					// pinned item.
					pinnedOpinion.type = Integer.parseInt(strGroup[1]);
					// Field 2, the record's own id, is ignored. The fixed pinnedId is what lets
					// addOpinions find and remove this item later.
					pinnedOpinion.id = pinnedId;
					pinnedOpinion.time = strGroup[3];
					fillOpinionFields(strGroup,pinnedOpinion);
				} catch (Exception e) {
					pinnedOpinion = null;
					AppLogger.logException(e);
				}
			}
		}
	}

	//加载评论
	public boolean addOpinions(String opinionStr, boolean isReplaced) {
		// The result is false for an empty string, and false when splitting the batch fails.
		synchronized (new byte[0]) {
			boolean result = true;
			if (TextUtils.isEmpty(opinionStr)) {
				if (isReplaced) {//刷新替换，先删除原置顶再添加置顶
					// The old pinned row is removed and the current one re-added, so a changed or
					// cleared pin shows after a refresh.
					if (opinions.size() > 0 && opinions.getFirst().id == pinnedId)
						opinions.removeFirst();
					//添加置顶布局
					if (pinnedOpinion != null) {
						opinions.addFirst(pinnedOpinion);
					}
					// This empty-refresh path is the only one in this method that notifies the
					// adapter.
					this.notifyDataSetChanged();
				}
				//没有评论，返回结果为假
				result=false;
			} else {
				try {
					//分割评论组合
					String[] opinionGroup = ToolUtils.splitNonEmpty(opinionStr, "<~>");
					if (isReplaced) {//刷新替换，先删除原置顶再添加置顶
						if (opinions.size() > 0 && opinions.getFirst().id == pinnedId)
							opinions.removeFirst();

						//倒序添加进去，新的取出来只需要加在最前面
						for (int i = opinionGroup.length - 1; i >= 0; i--) {
							//分割每条评论
							String[] opinionStrGroup = ToolUtils.splitNonEmpty(opinionGroup[i], "<\\^>");
							// Records flagged "1" in field 0 are left out entirely.
							if (TextUtils.equals(opinionStrGroup[0], "1")) continue;
							try {
								CommunityFeedItem item = new CommunityFeedItem();
								item.type = ToolUtils.parseInt(opinionStrGroup[1]);
								item.id = ToolUtils.parseInt(opinionStrGroup[2]);
								item.time = opinionStrGroup[3];
								fillOpinionFields(opinionStrGroup, item);
								// Going from last to first and adding each at the head keeps the
								// input order. Records A, B, C end up as A, B, C in front of the
								// older rows.
								opinions.addFirst(item);
								allOpinions.addFirst(item);
							} catch (Exception e) {
								// A short or malformed record is logged and dropped, and the rest
								// of the batch still loads.
								AppLogger.logException(e);
							}
						}

						// The pinned item goes in after the new records, so it stays at index 0
						// above them.
						if (pinnedOpinion != null) {
							opinions.addFirst(pinnedOpinion);
						}
					} else {
						for (int i=0; i<opinionGroup.length; i++) {
							//逐条解析数据，注意数据边界
							String[] opinionStrGroup = ToolUtils.splitNonEmpty(opinionGroup[i], "<\\^>");
							if (TextUtils.equals(opinionStrGroup[0], "1")) continue;
							try {
								CommunityFeedItem item = new CommunityFeedItem();
								item.type = ToolUtils.parseInt(opinionStrGroup[1]);
								item.id = ToolUtils.parseInt(opinionStrGroup[2]);
								item.time = opinionStrGroup[3];
								fillOpinionFields(opinionStrGroup, item);
								// A non-replacing call appends records in input order to the end
								// of both lists.
								opinions.addLast(item);
								allOpinions.addLast(item);
							} catch (Exception e) {
								AppLogger.logException(e);
							}
						}
					}
				} catch (Exception e) {
					// Only a failure outside the per-record handlers reaches here. Records added
					// before it stay in the lists.
					e.printStackTrace();
					result = false;
				}
			}
			// true means a non-empty string was processed, even if every record was skipped or
			// dropped.
			return result;
		}
	}

	//按类型填充观点字段
    private void fillOpinionFields(String[] data, CommunityFeedItem item) {
        // Type-specific data starts at index 4. Types not listed leave the item's fields at their
        // defaults.
        switch (item.type) {
            case 0:
                item.opinionContent = data[4];
                // Picture URLs in one field are separated by "<*>". No URLs leaves opinionUrls
                // null, which bindSmallPics treats as nothing to show.
                String[] tempOpinionUrls = ToolUtils.splitNonEmpty(data[5],"<\\*>");
                if (tempOpinionUrls.length > 0) {
                    item.opinionUrls = new ArrayList<String>();
                    for (String s : tempOpinionUrls) {
                        item.opinionUrls.add(s);
                    }
                }
                break;
            case 2:
                item.noticeContent = data[4];
                String[] tempNoticeUrls = ToolUtils.splitNonEmpty(data[5],"<\\*>");
                if (tempNoticeUrls.length > 0) {
                    item.noticeUrls = new ArrayList<String>();
                    for (String s : tempNoticeUrls) {
                        item.noticeUrls.add(s);
                    }
                }
                break;
            case 4:
                // A gift record needs indices 4 to 12. A shorter one throws
                // ArrayIndexOutOfBoundsException, which the caller catches, and the item is
                // dropped.
                item.gID = ToolUtils.parseInt(data[4]);
                item.gName = data[5];
                item.gPicUrl = data[6];
                item.gNum = ToolUtils.parseInt(data[7]);
                item.gZengyan = data[8];
                item.gSUID = ToolUtils.parseInt(data[9]);
                item.gSname = data[10];
                item.gRUID = ToolUtils.parseInt(data[11]);
                item.gRname = data[12];
                break;
            case 8:
                // "0" in field 4 means free here, while field 9 uses "1" for tzgdIsBug.
                item.tzgdIsFree = TextUtils.equals(data[4], "0");
                item.tzgdTitle = data[5];
                item.tzgdId = ToolUtils.parseInt(data[6]);
                item.tzgdContent = data[7];
                String[] tempTZGDUrls = ToolUtils.splitNonEmpty(data[8],"<\\*>");
                if (tempTZGDUrls.length > 0) {
                    item.tzgdPicUrls = new ArrayList<String>();
                    for (String s : tempTZGDUrls) {
                        item.tzgdPicUrls.add(s);
                    }
                }
                item.tzgdIsBug = TextUtils.equals(data[9], "1");
                break;
            case 11:
                item.CourseTitle = data[4];
                item.CourseId = ToolUtils.parseInt(data[5]);
                item.CourseType = ToolUtils.parseInt(data[6]);
                item.CourseContentType = ToolUtils.parseInt(data[7]);
                // As with articles, "0" in this field marks the course as free.
                item.CourseIsFree = TextUtils.equals(data[8], "0");
                item.CoursePicUrl = data[9];
                break;
            case 12:
                item.TrainingCampTitle = data[4];
                item.TrainingCampId = ToolUtils.parseInt(data[5]);
                // Training-camp and strategy purchase flags are true only for the exact string
                // "1".
                item.TrainingCampIsBuy = TextUtils.equals(data[6], "1");
                item.TrainingCampType = data[7];
                item.TrainingDes = data[8];
                break;
            case 18:
                item.StrategyTitle = data[4];
                item.StragtegyId = data[5];
                item.StrategyType = data[6];
                item.StrategyIsBuy = TextUtils.equals(data[7], "1");
                item.StrategyDes = data[8];
                break;
            case 17:
                item.couponContent = data[4];
                String[] tempCouponUrls = ToolUtils.splitNonEmpty(data[5],"<\\*>");
                if (tempCouponUrls.length > 0) {
                    item.couponUrls = new ArrayList<String>();
                    for (String s : tempCouponUrls) {
                        item.couponUrls.add(s);
                    }
                }
                break;
        }
    }

	class LiveOpinionHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_live_opinion_type_name) TextView tvLiveOpinionTypeName;
		@Bind(R.id.tv_live_opinion_type_time) TextView tvLiveOpinionTypeTime;
		@Bind(R.id.tv_live_opinion_info_title) TextView tvLiveOpinionInfoTitle;
		@Bind(R.id.tv_live_opinion_info_con) TextViewFixTouchConsume tvLiveOpinionInfoCon;
		@Bind(R.id.tv_live_opinion_info_extend) TextView tvLiveOpinionInfoExtend;
		@Bind(R.id.lin_live_opinion_info_con) LinearLayout linLiveOpinionInfoCon;
		@Bind(R.id.iv_live_opinion_info_small_pic_1) ImageView ivLiveOpinionInfoSmallPic1;
		@Bind(R.id.iv_live_opinion_info_small_pic_2) ImageView ivLiveOpinionInfoSmallPic2;
		@Bind(R.id.iv_live_opinion_info_small_pic_3) ImageView ivLiveOpinionInfoSmallPic3;
		@Bind(R.id.lin_live_opinion_info_small_pic) LinearLayout linLiveOpinionInfoSmallPic;
		@Bind(R.id.iv_live_opinion_info_big_pic) ImageView ivLiveOpinionInfoBigPic;
		@Bind(R.id.iv_live_opinion_info_big_pic_video_flag) ImageView ivLiveOpinionInfoBigPicVideoFlag;
		@Bind(R.id.tv_live_opinion_info_big_pic_type_flag) TextView tvLiveOpinionInfoBigPicTypeFlag;
		@Bind(R.id.rel_live_opinion_info_big_pic) RelativeLayout relLiveOpinionInfoBigPic;
		@Bind(R.id.iv_live_opinion_info_gift_pic) ImageView ivLiveOpinionInfoGiftPic;
		@Bind(R.id.tv_live_opinion_info_gift_name) TextView tvLiveOpinionInfoGiftName;
		@Bind(R.id.tv_live_opinion_info_gift_num) TextView tvLiveOpinionInfoGiftNum;
		@Bind(R.id.tv_live_opinion_info_gift_giver) TextView tvLiveOpinionInfoGiftGiver;
		@Bind(R.id.lin_live_opinion_info_gift) LinearLayout linLiveOpinionInfoGift;
		@Bind(R.id.lin_live_opinion_info) LinearLayout linLiveOpinionInfo;
		@Bind(R.id.lin_live_opinion_info_subscribe_bar) LinearLayout linLiveOpinionInfoSubscribeBar;
		@Bind(R.id.lin_live_opinion_info_subscribe_bar_new) RelativeLayout linLiveOpinionInfoSubscribeBar_new;
		@Bind(R.id.tv_live_opinion_info_subscribe_bar_type) TextView tvLiveOpinionInfoSubscribeBarType;
		@Bind(R.id.tv_live_opinion_info_subscribe_bar_description) TextView tvLiveOpinionInfoSubscribeBarDescription;
		@Bind(R.id.tv_live_opinion_info_subscribe_bar_subscribe_or_look) TextView tvLiveOpinionInfoSubscribeBarSubscribeOrLook;
		@Bind(R.id.lin_live_opinion_tv_title) TextView tvLiveTvTitle;
		@Bind(R.id.lin_live_opinion_tv_des) TextView tvLiveTvDes;
		@Bind(R.id.tv_live_opinion_tv_subscribe_or_look) TextView tvLiveTvSubscribe;

		/**
		 * This field is not bound from the layout. createOpinionHolder sets it after construction,
		 * so code that builds a holder any other way must set it too.
		 */
		public RichTextRenderer textHelper;
		LiveOpinionHolder(View view) {
			super(view);
			// The holder binds itself with the row as source, so every @Bind id must exist in
			// item_live_opinion_info.
			ButterKnife.bind(this, view);
		}
	}
}
