/*
 * Feeds a list view with live-room messages held in a shared LinkedList that loadMessages keeps in
 * descending id order. loadMessages splits a '|' and '~' delimited string into CommunityFeedItem
 * records and skips flagged, malformed or already-present ones. parseExtras then pulls
 * type-specific fields out of bracketed, caret-separated tags in each item's content. getView
 * binds every item to one recycled row layout and picks the label, colours, images, voice bubble
 * width or generated announcement text by the numeric type. Taps on thumbnails, voice bubbles and
 * stock-tag spans start other screens.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.model.CommunityFeedItem;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveMessageAdapter extends BaseAdapter {
  
    Context context;
    /**
     * loadMessages adds at the front only ids larger than the current first id, and at the back
     * only ids smaller than the current last id, which keeps the order descending; volatile covers
     * the reference only, not the list's contents.
     */
    volatile LinkedList<CommunityFeedItem> messages = null;
    View rootView;
	private String ownerName;
	
	/**
	 * Applied to both the content view and the row's renderer on every bind; defaults to 16 and is
	 * replaced by the saved "liveTextSize" setting in the constructor.
	 */
	private int textSize = 16;
	
	public LiveMessageAdapter(Context con,LinkedList<CommunityFeedItem> msgs,String ownerName) {
		this.context = con;
		this.messages = msgs;
		this.ownerName = ownerName;
		textSize = PrefUtils.getSetPrefs().getInt("liveTextSize", 16);
		// 根据屏幕宽度计算录音消息气泡的宽度
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metric = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metric);
		// Voice bubbles span 15% to 70% of the screen width, e.g. 162 to 756 pixels on a
		// 1080-pixel-wide screen; getView interpolates between these by clip length.
		bubbleMaxWidth =(int) (metric.widthPixels * 0.7f) ;
		bubbleMinWidth = (int) (metric.widthPixels * 0.15f);
	}
	/**
	 * Only stores and persists the value; rows pick it up the next time getView binds them.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
		PrefUtils.putSetData("liveTextSize", textSize);
	}
        
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the message's own id, the same value loadMessages relies on for ordering and
        // duplicate rejection.
        return messages.get(position).id;
    }
    
    
    /**
     * Caches a row's child views and one RichTextRenderer per row, so recycled rows skip both the
     * findViewById calls and building a new renderer.
     */
    private  final class ViewHolder{
        public TextView timeView,typeView,contentView,giveNameView,receiveNameView,numView,zengyanView,extraView,recorderTimeView;
        public ImageView picView,lwPicView;
        public LinearLayout typeRowLayout,contentRowLayout;
        public RelativeLayout recorderLayout;//录音消息
        public View recorderLengthView, recorderAnimView;//录音消息
        public RichTextRenderer renderer;
        
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder p = null;
        if( convertView == null){
            
            // The row is created once and stored with its holder as the view tag; later calls
            // receive it back as convertView.
            p = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bcroom, null);
            //findview
            p.typeRowLayout = (LinearLayout)convertView.findViewById(R.id.bc_lin1);
            p.contentRowLayout = (LinearLayout)convertView.findViewById(R.id.bc_lin2);
            p.recorderLayout = (RelativeLayout) convertView.findViewById(R.id.bc_rel);
            p.picView = (ImageView) convertView.findViewById(R.id.bc_pic);
            p.lwPicView = (ImageView) convertView.findViewById(R.id.bc_lwpic);
            p.typeView = (TextView) convertView.findViewById(R.id.bc_type);
            p.contentView = (TextView) convertView.findViewById(R.id.bc_con);
            p.giveNameView = (TextView)convertView.findViewById(R.id.bc_givename);
            p.numView = (TextView)convertView.findViewById(R.id.bc_num);
            p.receiveNameView = (TextView)convertView.findViewById(R.id.bc_receivename);
            p.timeView = (TextView) convertView.findViewById(R.id.bc_time1);
            p.zengyanView = (TextView)convertView.findViewById(R.id.bc_zengyan);
            p.recorderLengthView = convertView.findViewById(R.id.recorder_length);
            p.recorderTimeView = (TextView) convertView.findViewById(R.id.recorder_time);
            p.recorderAnimView = convertView.findViewById(R.id.id_recorder_anim);
            p.renderer = new RichTextRenderer(context);
           
            convertView.setTag(p);
        }else{
        	p = (ViewHolder) convertView.getTag();
        }
        try {
        	// Rows are recycled across types, so the voice layout is hidden first and each branch
        	// sets the visibility of the views it uses; only type 6 shows it again.
        	p.recorderLayout.setVisibility(View.GONE);
        	CommunityFeedItem currentBCMsg = messages.get(position);

        	p.contentView.setTextSize(textSize);
        	p.renderer.setTextSize(textSize);
        	/**
        	 * 0 自由发言
        	 * 1 纸条，
        	 * 2 公告，
        	 * 3 观点
        	 * 4 礼物，
        	 * 5 策略报告
        	 * 6 语音
        	 * 8 投资观点
        	 * 11课程
        	 * 12训练营
        	 * 17粉丝券
        	 * 18微策略
        	 * 
        	 * */
        	if(currentBCMsg.type == 0 || currentBCMsg.type == 3)
        	{//自由发言，观点
        		// Types 0 and 3 share one label; type 0 content may already contain anchors that
        		// parseExtras built from link tags.
        		p.typeRowLayout.setVisibility(View.VISIBLE);
        		p.typeView.setText("观点");
        		p.typeView.setBackgroundResource(R.drawable.btn_red);
        		p.contentRowLayout.setVisibility(View.GONE);

        		p.contentView.setTextColor(context.getResources().getColor(R.color.col_tvColor2));
        		// The renderer belongs to the row, and br mode is switched on here and never off
        		// in this adapter, so it stays on for later binds of the same row.
        		p.renderer.setBrMode(true);
        		p.renderer.setClickableRichText(p.contentView, currentBCMsg.content, 1);

        		if(currentBCMsg.picurl != null){
        			p.picView.setVisibility(View.VISIBLE);
        			// The thumbnail URL is picurl with "origin" replaced by "360_360"; the click
        			// listener receives only the position, and the preview opens the unmodified
        			// picurl.
        			ImageLoader3.getInstance().displayImage(currentBCMsg.picurl.replace("origin", "360_360"), p.picView, ImageLoaders.getNoImageOptions(),ImageLoaders.getThumbnailListener(context));
        			p.picView.setOnClickListener(new ImageClickListener(this, position));
        		}else{
        			p.picView.setVisibility(View.GONE);
        		}
        		
        		p.timeView.setText(currentBCMsg.time);
            	
            }else if(currentBCMsg.type == 1)
        	{//纸条
        		p.typeRowLayout.setVisibility(View.VISIBLE);
        		p.typeView.setText("纸条");
        		p.typeView.setBackgroundResource(R.drawable.btn_purple);
        		p.contentRowLayout.setVisibility(View.GONE);
        		p.contentView.setTextColor(context.getResources().getColor(R.color.col_tvColor2));
        		// Notes are set as plain text, with no rich-text rendering and no picture.
        		p.contentView.setText(currentBCMsg.content);
        		p.picView.setVisibility(View.GONE);
        		p.timeView.setText(currentBCMsg.time);
            	
            }else if(currentBCMsg.type == 2)
        	{//公告
        		p.typeRowLayout.setVisibility(View.VISIBLE);
        		p.typeView.setText("公告");
        		p.typeView.setBackgroundResource(R.drawable.btn_yellow);
        		p.contentRowLayout.setVisibility(View.GONE);
        		p.contentView.setTextColor(context.getResources().getColor(R.color.col_tvColor_orange));
        	    p.renderer.setClickableRichText(p.contentView, currentBCMsg.content, 1);
        	    p.timeView.setText(currentBCMsg.time);
        	    if(currentBCMsg.picurl != null){
        	    	p.picView.setVisibility(View.VISIBLE);
        	    	ImageLoader3.getInstance().displayImage(currentBCMsg.picurl.replace("origin", "360_360"), p.picView, ImageLoaders.getNoImageOptions(),ImageLoaders.getThumbnailListener(context));
        	    	p.picView.setOnClickListener(new ImagePreviewClickListener(this, position));
        	    }else{
        	    	p.picView.setVisibility(View.GONE);
        	    }
        	    
            }else if(currentBCMsg.type == 6){//语音
            	p.recorderLayout.setVisibility(View.VISIBLE);
            	p.typeRowLayout.setVisibility(View.GONE);
        		p.contentRowLayout.setVisibility(View.GONE);
            	// Width grows linearly from bubbleMinWidth by (max - min) / 60 per second of vTime
            	// and reaches the maximum at 60: with 162 and 756, a "30" clip gives 162 + 9.9 ×
            	// 30 = 459 pixels. Clips longer than 60 are not clamped and get wider than the
            	// maximum.
            	ViewGroup.LayoutParams lp = p.recorderLengthView.getLayoutParams();
            	// 设置宽度
            	
				lp.width = (int) (bubbleMinWidth + ((bubbleMaxWidth - bubbleMinWidth) / 60f) * ToolUtils.parseFloat(currentBCMsg.vTime));
				p.recorderLengthView.setLayoutParams(lp);
				p.recorderLengthView.setOnClickListener(new PlayRecordClickListener(this,currentBCMsg));
            	p.recorderTimeView.setText(currentBCMsg.vTime);
            }
            else if(currentBCMsg.type == 4){
            	//礼物
        		p.typeRowLayout.setVisibility(View.GONE);
        		// Gifts use the second row for giver, receiver, count and message instead of the
        		// label row, so the label text set below stays hidden.
        		p.contentRowLayout.setVisibility(View.VISIBLE);
        		p.picView.setVisibility(View.GONE);
        		
        		p.typeView.setText("礼物");
        		p.typeView.setBackgroundResource(R.drawable.btn_pink);
        		p.timeView.setText(currentBCMsg.time);
        		p.giveNameView.setText(currentBCMsg.gSname);
        		p.receiveNameView.setText(currentBCMsg.gRname);
        		p.numView.setText("x" + currentBCMsg.gNum);
        		p.zengyanView.setText(currentBCMsg.gZengyan == null ? "" : currentBCMsg.gZengyan.trim());
        		
        		// The gift picture URL comes from parseExtras and is loaded as it is, without the
        		// thumbnail size swap.
        		ImageLoader3.getInstance().displayImage(currentBCMsg.gPicUrl, p.lwPicView);
        		
            }else if(currentBCMsg.type==5||currentBCMsg.type==8||currentBCMsg.type==11||currentBCMsg.type==12||currentBCMsg.type==17){
            	//策略报告
        
         		p.typeRowLayout.setVisibility(View.VISIBLE);
        		// All five types share the announcement label and orange text; only the sentence
        		// differs, built from ownerName and the title that parseExtras captured.
        		p.typeView.setText("公告");
        		p.typeView.setBackgroundResource(R.drawable.btn_yellow);
        		p.contentRowLayout.setVisibility(View.GONE);
        		p.picView.setVisibility(View.GONE);
        		if(currentBCMsg.type==5)
        		{
        			// A cbgtype other than "1" or "0" sets no text, leaving the content view as it
        			// was.
        			if("1".equals(currentBCMsg.cbgtype))  //1：新添加   0：最新
        			{
        				p.contentView.setText(ownerName+"刚刚对《"+currentBCMsg.cbgName+"》添加新内容，请点击查看。");
        			}else if("0".equals(currentBCMsg.cbgtype))
        			{
        				p.contentView.setText(ownerName+"发布最新《"+currentBCMsg.cbgName+"》，请点击查看。");
        			}
        		}
        		else if(currentBCMsg.type==8)//投资观点
        		{
        			p.contentView.setText(ownerName+"发布投资观点《"+currentBCMsg.tzgdTitle+"》，请点击查看。");
        		}
        		else if(currentBCMsg.type==11)//课程
        		{
        			if(currentBCMsg.CourseType==1){
        				p.contentView.setText(ownerName+"发布新课程《"+currentBCMsg.CourseTitle+"》。");
        			}
        			else if(currentBCMsg.CourseType==2){
        				p.contentView.setText(ownerName+"更新了课程《"+currentBCMsg.CourseTitle+"》。");
        			}
        		}else if (currentBCMsg.type==12) {
        			// A switch on a null String throws, so a missing type is mapped to "" and
        			// falls through to the default sentence.
        			switch (currentBCMsg.TrainingCampType == null ? "" : currentBCMsg.TrainingCampType) {
					case "1":
						p.contentView.setText(ownerName+"刚刚对《"+currentBCMsg.TrainingCampTitle+"》训练营添加新内容。");
						break;
					case "2":
						p.contentView.setText(ownerName+"刚刚对《"+currentBCMsg.TrainingCampTitle+"》训练营模拟盘委托买入*******股票，价格*******，请点击查看");
						break;
					case "3":
						p.contentView.setText(ownerName+"刚刚对《"+currentBCMsg.TrainingCampTitle+"》训练营模拟盘委托卖出*******股票，价格*******，请点击查看");
						break;

					default:
						p.contentView.setText(ownerName+"刚刚对《"+currentBCMsg.TrainingCampTitle+"》训练营添加新内容。");
						break;
					}
				} else if (currentBCMsg.type==17) {//粉丝券
					// Coupon rows show the tag's first captured group as it is.
					p.contentView.setText(currentBCMsg.CouponStr);
				}
        		p.contentView.setTextColor(context.getResources().getColor(R.color.col_tvColor_orange));
        	    p.timeView.setText(currentBCMsg.time);
            	
            }else if (currentBCMsg.type==18) {
				// Micro-strategy rows show only the title from parseExtras, under the announcement
				// label.
				p.typeRowLayout.setVisibility(View.VISIBLE);
				p.typeView.setText("公告");
				p.typeView.setBackgroundResource(R.drawable.btn_yellow);
        		p.contentRowLayout.setVisibility(View.GONE);
        		p.picView.setVisibility(View.GONE);
				p.contentView.setText(currentBCMsg.StrategyTitle);
				p.contentView.setTextColor(context.getResources().getColor(R.color.col_tvColor_orange));
				p.timeView.setText(currentBCMsg.time);
			}
        	// Set for every type so that anchors and ClickableSpans in the content respond to
        	// taps.
        	p.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        	
		} catch (Exception e) {
			// A failure while binding is only logged; the row is returned bound as far as it got.
			e.printStackTrace();
		}
    	
        return convertView;
	}
	
	/**
	 * Turns line breaks into <br />, renders the HTML, then replaces each stock tag of the form
	 * [C6^name^digits] with only its name, made clickable by a StockLinkSpan that carries the
	 * tag's inner text.
	 */
	private TextView renderHtmlText(TextView tv,String content){
		tv.setText(Html.fromHtml(content.replace("\n", "<br />")));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
    	SpannableStringBuilder style;
		
    	Pattern p = Pattern.compile(stockTagPattern);
    	// The matcher runs over the unmodified text while style shrinks. index is the total number
    	// of characters removed so far and is subtracted to map match offsets into style:
    	// "[C6^AB^600000]" (14 chars) becomes "AB" (2 chars), so every later match shifts left by
    	// 12.
    	Matcher m = p.matcher(tv.getText());
    	
    	 style = new SpannableStringBuilder(tv.getText());
    	 int index = 0;
    	 while(m.find()){
    		 String styleSrt = m.group(1);
    		 // Strips the brackets, leaving e.g. "C6^AB^600000", which StockLinkSpan splits on
    		 // '^'.
    		 String actionStr = m.group().substring(1, m.group().length() - 1);
    		 StockLinkSpan span = new StockLinkSpan(6,actionStr);
    		 style = style.replace(m.start() - index, m.end() - index, styleSrt);
    		 style.setSpan(span,m.start() - index,m.start() - index + styleSrt.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		 index += m.group().length() - styleSrt.length();
    	 }
		
		tv.setText(style);
		return tv;
	}
	
	/**
	 * Merges the records of messageList into messages. Returns false when the string is null or
	 * empty, or when something throws outside a single record; otherwise returns true, even if
	 * every record was skipped.
	 */
	public boolean loadMessages(String messageList,boolean isHistory){
    	synchronized (new byte[0]) {
    		if(messageList == null || messageList.length() == 0)
    			return false;

    		try {
    			// Records are separated by '|', and their fields by '~': id, content, time,
    			// picture info, type, and a flag whose value "1" drops the record.
    			String[] records=messageList.split("\\|");
    			// History records are walked in order and pushed to the front only when their id
    			// exceeds the current first id. For ascending input "11|12" on [10,9] the list
    			// becomes [12,11,10,9]; equal or lower ids are dropped as duplicates.
    			if(isHistory){
    				
					for (int i = 0; i < records.length; i++) {
						String[] fields=records[i].split("\\~");
						CommunityFeedItem cfItem = new CommunityFeedItem();
						try {
							cfItem.id = ToolUtils.parseInt(fields[0]);
							cfItem.content = fields[1];
							cfItem.time = fields[2].trim();
							try {
								// Picture info is '^'-separated, with part 1 holding width_height
								// and part 2 the URL with ']' removed. Any failure here leaves the
								// picture fields unset but keeps the record.
								String[] piccon = fields[3].split("\\^");
								cfItem.pic_w = ToolUtils.parseFloat(piccon[1].split("_")[0]);
								cfItem.pic_h = ToolUtils.parseFloat(piccon[1].split("_")[1]);
								cfItem.picurl= piccon[2].replace("]", "");
								
								cfItem.piccon = fields[3];
								
							} catch (Exception e) {}
							
							cfItem.type = ToolUtils.parseInt(fields[4]);//0 自由发言，1 纸条，2 公告，3 观点，4 礼物，5 策略 6 语音文件 8投资观点 18微策略
							// A missing sixth field throws, and the outer catch then skips the
							// record just as the "1" flag does.
							if (fields[5].equals("1")) {
								continue;
							}
							
						} catch (Exception e) {
							continue;
						}
						
						// Runs after type is set, because parseExtras picks its pattern by type
						// and may rewrite content.
						parseExtras(cfItem.content,cfItem);
						//判断是否重复
						if(messages.size() == 0){
							messages.addFirst(cfItem);
						}else {
							CommunityFeedItem firstItem = messages.getFirst();
							if(firstItem != null){
								if(cfItem.id > firstItem.id){
									messages.addFirst(cfItem);
								}
							}else {
								messages.addFirst(cfItem);
							}
						}
					}
					
				}else {
					// Newer batches are walked from the end and appended only when their id is
					// below the current last id: "6|7|8" on [10,9] gives [10,9,8,7,6].
					for (int i = records.length -1; i >= 0; i--) {
						String[] fields=records[i].split("\\~");
						CommunityFeedItem cfItem = new CommunityFeedItem();
						try {
							cfItem.id = ToolUtils.parseInt(fields[0]);
							cfItem.content = fields[1];
							cfItem.time = fields[2].trim();
							try {
								String[] piccon = fields[3].split("\\^");
								cfItem.pic_w = ToolUtils.parseFloat(piccon[1].split("_")[0]);
								cfItem.pic_h = ToolUtils.parseFloat(piccon[1].split("_")[1]);
								cfItem.picurl= piccon[2].replace("]", "");
								
								cfItem.piccon = fields[3];
							} catch (Exception e) {}
							
							
							cfItem.type = ToolUtils.parseInt(fields[4]);//0 自由发言，1 纸条，2 公告，3 观点，4 礼物，5 策略 6 语音文件 8投资观点 18微策略
							if (fields[5].equals("1")) {
								continue;
							}
							
						} catch (Exception e) {
							continue;
						}
						
						parseExtras(cfItem.content,cfItem);
						//判断是否重复
						if(messages.size() == 0){
							messages.addLast(cfItem);
						}else {
							CommunityFeedItem firstItem = messages.getLast();
							if(firstItem != null){
								if(cfItem.id < firstItem.id){
									messages.addLast(cfItem);
								}
							}else {
								messages.addLast(cfItem);
							}
						}
					}
				}
    			
    		} catch (Exception e) {
    			e.printStackTrace();
    			return false;
    		}
    		return true;
		}
    	
    }
	
	// 从内容中解析各类型消息的扩展参数
	private void parseExtras(String content,CommunityFeedItem cfItem){
	    Matcher m;
	    //0 自由发言，1 纸条，2 公告，3 观点，4 礼物，5 策略 6 语音文件 8投资观点 11课程 12训练营 17粉丝券 18微策略
		if(cfItem.type == 4){
			// The gift tag has nine groups, in order: id, name, picture URL, count, message, giver
			// id, giver name, receiver id and receiver name.
			m = Pattern.compile(stockLinkPattern, Pattern.DOTALL).matcher(content);
			while (m.find()) {
				try {
					cfItem.gID = ToolUtils.parseInt(m.group(1));
					cfItem.gName = m.group(2);
					cfItem.gPicUrl = m.group(3);
					cfItem.gNum = ToolUtils.parseInt(m.group(4));
					cfItem.gZengyan = m.group(5);
					cfItem.gSUID= ToolUtils.parseInt(m.group(6));
					cfItem.gSname = m.group(7);
					cfItem.gRUID= ToolUtils.parseInt(m.group(8));
					cfItem.gRname = m.group(9);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(cfItem.type == 5){
			m = Pattern.compile(cbgPattern, Pattern.DOTALL).matcher(content);
			while (m.find()) {
				try {
					cfItem.cbgName = m.group(1);
					cfItem.cbgID = ToolUtils.parseInt(m.group(2));
					cfItem.cbgtype=m.group(3);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if(cfItem.type == 6)
		{
			m = Pattern.compile(videoPattern, Pattern.DOTALL).matcher(content);
			while (m.find()) {
				try {
					cfItem.vUrl = m.group(1);
					cfItem.vTime= m.group(2);
					cfItem.vType = m.group(3);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if(cfItem.type == 8)
		{
			m = Pattern.compile(tzgdPattern, Pattern.DOTALL).matcher(content);
			while (m.find()) {
				try {
					cfItem.tzgdId=ToolUtils.parseInt(m.group(2));
					cfItem.tzgdTitle = m.group(1);//显示的内容
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if(cfItem.type == 11){
			m = Pattern.compile(coursePattern, Pattern.DOTALL).matcher(content);
			while (m.find()) {
				try {
					cfItem.CourseType=ToolUtils.parseInt(m.group(3));
					cfItem.CourseId=ToolUtils.parseInt(m.group(2));
					cfItem.CourseTitle =m.group(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if (cfItem.type == 12) {
			m = Pattern.compile(trainingCampPattern, Pattern.DOTALL).matcher(content);//TrainingCampTitle,TrainingCampId,TrainingCampIsBuy
			while (m.find()) {
				try {
					AppLogger.error(m.group(3)+"sssssssssssss");
					// Any third group other than "0", including null, counts as bought.
					cfItem.TrainingCampIsBuy = !TextUtils.equals(m.group(3), "0");
					cfItem.TrainingCampId=ToolUtils.parseInt(m.group(2));
					cfItem.TrainingCampTitle =m.group(1);					
					cfItem.TrainingCampType=m.group(4);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if (cfItem.type == 18) {
			m = Pattern.compile(strategyPattern, Pattern.DOTALL).matcher(content);
			while (m.find()) {
				try {
					cfItem.StrategyTitle = m.group(1);
					cfItem.StragtegyId = m.group(3);
					cfItem.StrategyType = m.group(2);
					cfItem.StrategyContentType = m.group(4);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if (cfItem.type == 17) {
			m = Pattern.compile(couponPattern, Pattern.DOTALL).matcher(content);
			while (m.find()) {
				try {
					cfItem.CouponTitle = m.group(3);
					cfItem.CouponPW = m.group(2);
					cfItem.CouponStr = m.group(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if (cfItem.type == 0 || cfItem.type == 2){
			// Each [0x0B^text^url] tag becomes an underlined HTML anchor. replaceFirst hits the
			// leftmost remaining tag, which follows the order in which m finds them in the
			// original text, and quoteReplacement keeps any $ or \ in the text literal.
			m = Pattern.compile(linkPattern, Pattern.DOTALL).matcher(content);
			while (m.find()) {
				content = content.replaceFirst(linkPattern, Matcher.quoteReplacement("<a href=\"" + m.group(2) + "\"><u>" + m.group(1) + "</u></a>"));
			}
			cfItem.content = content;
		}
	}

	//录音图片的最小宽度
	private int bubbleMinWidth;
	/**
	 * Both bounds are set in the constructor and read only by the voice branch of getView.
	 */
	private  int bubbleMaxWidth;

    private final String segmentPattern = "\\^(.+?)";
	/**
	 * Every pattern starts with a fixed marker after '[', separates groups with '^' and ends at
	 * ']'; the lazy groups take the shortest match, so a '^' inside a value shifts the groups.
	 */
	private final String stockLinkPattern = "\\[0x0C\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\]";
	private final String cbgPattern="\\[0x0D\\^(.+?)\\^(.+?)\\^(.+?)\\]";//内容[cbg][0x0D][策略内容][id][类型]
	private final String linkPattern = "\\[0x0B\\^(.+?)\\^(.+?)\\]";
	private final String videoPattern = "\\[0x0E\\^(.+?)\\^(.+?)\\^(.+?)\\]";
	private final String tzgdPattern = "\\[0x0G\\^(.+?)\\^(.+?)\\]";//内容[tzgd][0x0G][投资观点名称][投资观点ID]
	private final String coursePattern = "\\[0x11\\^(.+?)\\^(.+?)\\^(.+?)\\]";//课程名称(.+?)^课程ID(.+?)^课程类型(.+?) 添加|编辑
	private final String trainingCampPattern = "\\[0x12\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\]";//训练营名称(.+?)^训练营ID(.+?)^是否购买(.+?)^训练营类型(.+?)
	private final String strategyPattern = "\\[C18\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\]";//微策略
	private final String couponPattern = "\\[0x17\\^(.+?)\\^(.+?)\\^(.+?)\\]";//粉丝券
	/**
	 * Unlike the others, the name group excludes brackets and the code must be digits, so a match
	 * cannot run into a neighbouring tag; within this class only renderHtmlText uses it.
	 */
	private final String stockTagPattern = "\\[C6\\^([^\\[\\]]+)\\^(\\d+)\\]";//股票
	
	/**
	 * Clickable span for stock tags; it holds the tag's '^'-split parts and acts only when type is
	 * 6.
	 */
	class StockLinkSpan extends ClickableSpan {
		String[] m;
		int type = 0;

		StockLinkSpan(int t,String c){
			type = t;
			m = c.split("\\^");
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(context.getResources().getColor(R.color.col_tvColor_blue));
			ds.setUnderlineText(false);
		}
		
		@Override
		public void onClick(View widget) {
			Intent intent = null;
			
			if(type == 6)
			{
				KeyWizardStockEntity stock = new KeyWizardStockEntity();
				// m[2] is the digit group, since "C6^AB^600000" splits into [C6, AB, 600000].
				// Codes of seven or more digits get market 1 (1000001 / 1000000 = 1), while 600000
				// / 1000000 = 0 gives market 0.
				stock.code = ToolUtils.parseInt(m[2]);
				stock.market = stock.code / 1000000 > 0 ? 1 : 0;
				// Name and index are filled only when the code table knows the code; the entity is
				// handed over through MarketConfigCache before the activity starts.
				Notice notice = StockCodeTable.getInstance().findEntry(stock.code);
				if(notice != null)
				{
					stock.name = notice.title;
					stock.index= notice.type;
				}
				
				MarketConfigCache.getInstance().setEntity(stock);
				intent = new Intent(context, QM_MainActivity.class);
				// CLEAR_TOP reuses an existing QM_MainActivity in the task and closes the
				// activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			
			if(intent != null)
			{
				context.startActivity(intent);
			}
		}
		
	}
}
