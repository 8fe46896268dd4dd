/*
 * Shows the items of one HomeSection as list rows, and every row of an adapter has the section's
 * type; 11, 12, 13, 14 and 15 each pick one of five row layouts and item kinds. The constructor
 * parses the section's content string once into the list for that type, and getCount reports how
 * many pieces were parsed. getView inflates a row or reuses a recycled one, keeps its views in a
 * holder filled by ButterKnife, and copies the item at that position into those views. Images are
 * loaded through ImageLoaderUtil. Each row gets new click listeners that receive this adapter and
 * the item.
 */
package com.soldanix.simulatetrade.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.util.DebugLog;
import com.soldanix.simulatetrade.utils.DisplayOptions;
import com.soldanix.simulatetrade.util.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * Each instance holds one section; parseData fills the lists and count during construction, and no
 * other method here changes them.
 */
public class HomeTypeItemAdapter extends BaseAdapter {

    Context context;
    private HomeSection data;
    private LayoutInflater inflater;
    /**
     * getView compares these codes with data.getType(), while parseData switches on the same
     * numbers written as literals, so a change must be made in both places.
     */
    final int typeJiaoYi = 11;
    final int typeZhiBo = 12;
    final int typeTuiJian = 14;
    final int typeHuaTi = 15;
    final int typeGuShi = 13;

    int index;
    /**
     * Only the list for the section's type is ever created; the other four stay null, which is why
     * getView reads only the list that matches getItemViewType.
     */
    private ArrayList<GuShiItem> gushiList = null;
    private ArrayList<HuaTiItem> huatiList = null;
    private ArrayList<JiaoYiItem> jiaoyiList = null;
    private ArrayList<TuiJianItem> tuijianList = null;
    private ArrayList<ZhiBoItem> zhiboList = null;

    /**
     * Each holds the last item its add method built; a new object is created at the start of every
     * add call, before it is filled and added.
     */
    private GuShiItem gushiItem;
    private HuaTiItem huatiItem;
    private JiaoYiItem jiaoyiItem;
    private TuiJianItem tuijianItem;
    private ZhiBoItem zhiboItem;
    private int count = 0;
    HomeActivity activity;

    /**
     * Parsing runs here, so the list and count are ready before the ListView first calls getCount
     * or getView.
     */
    public HomeTypeItemAdapter(Context context, HomeSection data, HomeActivity ac , int index) {
        super();
        this.context = context;
        this.data = data;
        this.activity = ac;
        this.index = index;
       parseData(data);
    }

    private void parseData(HomeSection data) {
        // Each piece passed to an add method holds one item's fields, separated by "<^>".
        String [] list = data.getContent().split("<~>");
        // items start at the third segment
        for (int m = 2; m < list.length; m++) {
            // The type is the same on every pass, so all items of a section go into one list; a
            // type outside 11 to 15 matches no case and adds nothing, although count is still set.
            switch (data.getType()) {
                case 11:
                    // Without a limit, split drops trailing empty fields, so "a<^>b<^>" gives two
                    // fields, not three.
                    String[] jiaoyi = list[m].split("<\\^>");
                    addJiaoyiItem(jiaoyi);
                    break;
                case 12:
                    // The -1 limit keeps trailing empty fields, so "a<^>b<^>" gives three fields
                    // and an empty last field still has an index.
                    String[] zhibo = list[m].split("<\\^>", -1);
                    addZhiboItem(zhibo);
                    break;
                case 13:

                    String[] gushi = list[m].split("<\\^>", -1);
                    addGushiItem(gushi);
                    break;
                case 14:
                    String[] tuijian = list[m].split("<\\^>");
                    addTuijianItem(tuijian);
                    break;
                case 15:
                    String[] huati = list[m].split("<\\^>");
                    addHuatiItem(huati);
                    break;
            }
        }
        // Example: content with five pieces gives a count of 3; with fewer than three pieces,
        // Math.max keeps the count at 0 instead of letting it go negative.
        count = Math.max(0, list.length - 2);

    }

    /**
     * Reads eight fields, indexes 0 to 7: time, avatar, nickname, label, title, picture, content
     * and number. If the piece is shorter, the index error is caught and logged, and the partly
     * filled item is still added, so the list length stays equal to count and row positions match
     * list indexes.
     */
    private void addHuatiItem(String [] huati) {

        if (huatiItem == null) {

        }
        if (huatiList == null) {
            huatiList = new ArrayList<HuaTiItem>();
        }
        try {
            huatiItem = new HuaTiItem();
        huatiItem.setTime("" + huati[0]);
        huatiItem.setAvatarUrl("" + huati[1]);
        huatiItem.setNickname("" + huati[2]);
        huatiItem.setLabel("" + huati[3]);
        huatiItem.setTitle("" + huati[4]);
        huatiItem.setPictureUrl("" + huati[5]);
        huatiItem.setContent("" + huati[6]);
        huatiItem.setNum("" + huati[7]);
        } catch (Exception e) {
            e.printStackTrace();
            JLog.e(e);
        }
        huatiList.add(huatiItem);
    }

    /**
     * Uses the same eight-field layout and failure handling as addHuatiItem, but stores the
     * strings exactly as split returned them.
     */
    private void addTuijianItem(String [] tuijian) {
        if (tuijianItem == null) {

        }
        if (tuijianList == null) {
            tuijianList = new ArrayList<TuiJianItem>();
        }
        try {
            tuijianItem = new TuiJianItem();
        tuijianItem.setTime(tuijian[0]);
        tuijianItem.setAvatarUrl(tuijian[1]);
        tuijianItem.setNickname(tuijian[2]);
        tuijianItem.setLabel(tuijian[3]);
        tuijianItem.setTitle(tuijian[4]);
        tuijianItem.setPictureUrl(tuijian[5]);
        tuijianItem.setContent(tuijian[6]);
        tuijianItem.setNum(tuijian[7]);
        } catch (Exception e) {
            e.printStackTrace();
            JLog.e(e);
        }
        tuijianList.add(tuijianItem);


    }

    /**
     * Reads seven fields, indexes 0 to 6: id, user id, avatar, nickname, label name, label type
     * and content. The piece was split with limit -1, so trailing empty fields are kept and count
     * toward these seven.
     */
    private void addGushiItem(String[] gushi) {

        if (gushiItem == null) {

        }
        if (gushiList == null) {
            gushiList = new ArrayList<GuShiItem>();
        }
        try {
            gushiItem = new GuShiItem();
        gushiItem.setId(gushi[0]);
        gushiItem.setUserId(gushi[1]);
        gushiItem.setAvatarUrl(gushi[2]);
        gushiItem.setNickname(gushi[3]);
        gushiItem.setLabelName(gushi[4]);
        gushiItem.setLabelType(gushi[5]);
        gushiItem.setContent(gushi[6]);
        } catch (Exception e) {
            e.printStackTrace();
            JLog.e(e);
        }

        gushiList.add(gushiItem);
    }

    /**
     * Needs eleven fields, indexes 0 to 10. Index 4 is not read, and the others are taken out of
     * order, for example the signature from 6 and the live status from 10. A shorter piece stops
     * at the first missing index in call order; the item is still added.
     */
    private void addZhiboItem(String [] zhibo) {
        if (zhiboItem == null) {

        }
        if (zhiboList == null) {
            zhiboList = new ArrayList<ZhiBoItem>();
        }
        try {
            zhiboItem = new ZhiBoItem();
        zhiboItem.setUserId(zhibo[0]);
        zhiboItem.setRoomId(zhibo[1]);
        zhiboItem.setAvatarUrl(zhibo[2]);
        zhiboItem.setNickname(zhibo[3]);
        zhiboItem.setSignature(zhibo[6]);
        zhiboItem.setRoomType(zhibo[5]);
        zhiboItem.setHotCount(zhibo[7]);
        zhiboItem.setLiveStatus(zhibo[10]);
        zhiboItem.setMessage(zhibo[8]);
        zhiboItem.setTime(zhibo[9]);
        } catch (Exception e) {
            e.printStackTrace();
            JLog.e(e);
        }

        zhiboList.add(zhiboItem);
    }

    /**
     * Needs ten fields. Indexes 3 and 4 are skipped, and 5 to 9 supply yield, time, stock name,
     * stock code and price. The split ran without a limit, so dropped trailing empty fields can
     * make a piece too short.
     */
    private void addJiaoyiItem(String[] jiaoyi) {
        if (jiaoyiItem == null) {

        }
        if (jiaoyiList == null) {
            jiaoyiList = new ArrayList<JiaoYiItem>();
        }
        try {
            jiaoyiItem = new JiaoYiItem();
        jiaoyiItem.setUserId(jiaoyi[0]);
        jiaoyiItem.setAvatarUrl(jiaoyi[1]);
        jiaoyiItem.setName(jiaoyi[2]);
        jiaoyiItem.setYield(jiaoyi[5]);
        jiaoyiItem.setTime(jiaoyi[6]);
        jiaoyiItem.setStockName(jiaoyi[7]);
        jiaoyiItem.setStockCode(jiaoyi[8]);
        jiaoyiItem.setPrice(jiaoyi[9]);
        } catch (Exception e) {
            e.printStackTrace();
           JLog.e(e);
        }

        jiaoyiList.add(jiaoyiItem);
    }

    /**
     * ListView requires getItemViewType to lie between 0 and one less than this count; 16 leaves
     * room for the largest code, 15.
     */
    @Override
    public int getViewTypeCount() {
        return 16;
    }

    /**
     * Ignores position because every row has the section's type, so any recycled view that
     * ListView hands back for this type carries the matching holder.
     */
    @Override
    public int getItemViewType(int position) {
        return data.getType();
    }

    /**
     * Counts parsed pieces, not list entries; the two agree because each add method appends an
     * item even when its fields fail to parse.
     */
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Gets a holder by inflating a new row or reading a recycled row's tag, then fills that holder
     * from the item at position in the list for the row's type.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        HomeJiaoYiHolder jiaoyiHolder = null;
        HomeZhiBoHolder zhiboHolder = null;
        HomeGuShiHolder gushiHolder = null ;
        HomeTuiJianHolder tuijianHolder = null;
        HomeHuaTiHolder huatiHolder = null;

        if (convertView == null) {
            inflater = LayoutInflater.from(context);

            switch (type) {
                case typeJiaoYi:
                    convertView = inflater.inflate(R.layout.item_home_jiao_yi,
                            parent, false);
                    jiaoyiHolder = new HomeJiaoYiHolder(convertView);
                    // The holder is stored as the tag so that a recycled row can skip the
                    // ButterKnife lookups.
                    convertView.setTag(jiaoyiHolder);
                    break;
                case typeZhiBo:
                    convertView = inflater.inflate(R.layout.item_home_zhibo, parent,
                            false);
                    zhiboHolder = new HomeZhiBoHolder(convertView);
                    convertView.setTag(zhiboHolder);

                    break;
                case typeGuShi:
                    convertView = inflater.inflate(R.layout.item_home_gu_shi, parent,
                            false);
                    gushiHolder = new HomeGuShiHolder(convertView);
                    convertView.setTag(gushiHolder);

                    break;
                case typeTuiJian:
                    convertView = inflater.inflate(R.layout.item_home_tui_jian,
                            parent, false);
                    tuijianHolder = new HomeTuiJianHolder(convertView);
                    convertView.setTag(tuijianHolder);
                    break;

                case typeHuaTi:
                    convertView = inflater.inflate(R.layout.item_home_hua_ti,
                            parent, false);
                    huatiHolder = new HomeHuaTiHolder(convertView);
                    convertView.setTag(huatiHolder);
                    break;
            }
        }else{
            // A recycled row was inflated for the same view type, so its tag is the holder cast
            // here.
            switch (type) {
                case typeJiaoYi:
                    jiaoyiHolder = (HomeJiaoYiHolder) convertView.getTag();
                    break;
                case typeZhiBo:
                    zhiboHolder = (HomeZhiBoHolder) convertView.getTag();
                    break;
                case typeGuShi:
                    gushiHolder = (HomeGuShiHolder) convertView.getTag();
                    break;
                case typeTuiJian:
                    tuijianHolder = (HomeTuiJianHolder) convertView.getTag();
                    break;
                case typeHuaTi:
                    huatiHolder = (HomeHuaTiHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case typeJiaoYi:
                // position indexes the list directly, which relies on each piece having produced
                // exactly one entry.
                JiaoYiItem jiaoyi = jiaoyiList.get(position);
                jiaoyiHolder.jiaoyiName.setText(jiaoyi.getName());
                // Price gets a 元 suffix and yield gets a percent sign, so a yield of "12.5" shows
                // as "12.5%".
                jiaoyiHolder.jiaoyiPrice.setText(jiaoyi.getPrice() + "元");
                jiaoyiHolder.jiaoyiShouyi.setText(jiaoyi.getYield() + "%");
                // A stock name "ABC" with code "600000" shows as "ABC( 600000 )", spaces included.
                jiaoyiHolder.jiaoyiStock.setText(jiaoyi.getStockName() + "( "
                        + jiaoyi.getStockCode() + " )");
                jiaoyiHolder.jiaoyiTime.setText(jiaoyi.getTime());

                ImageLoaderUtil.getInstance().displayImage(jiaoyi.getAvatarUrl(),
                        jiaoyiHolder.jiaoyiTx,
                        DisplayOptions.avatarOptions());

                // Listeners are created on every bind and replace those set on a recycled row, so
                // a click acts on the item shown now.
                jiaoyiHolder.jiaoyiGenmai.setOnClickListener(new GenmaiClickListener(this , jiaoyi));

                jiaoyiHolder.itemHomeJiaoyi.setOnClickListener(new JiaoYiItemClickListener(this , jiaoyi));

                jiaoyiHolder.jiaoyiStock.setOnClickListener(new JiaoYiStockClickListener(this , jiaoyi));

                break;
            case typeZhiBo:
                final ZhiBoItem zhibo = zhiboList.get(position);
                // Time and message get separate colors, each span covering its whole string,
                // before both are appended into one TextView.
                SpannableString ss1=new SpannableString(zhibo.getTime());
                SpannableString ss2=new SpannableString(zhibo.getMessage());
                ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.col_tvColor_time))
                        , 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray))
                        ,0,ss2.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Clearing first is needed because append adds to the existing text, so a recycled
                // row would otherwise keep the previous row's text.
                zhiboHolder.zhiboContent.setText("");

                zhiboHolder.zhiboContent.append(ss1);
                zhiboHolder.zhiboContent.append(ss2);

                zhiboHolder.hotCount.setText(zhibo.getHotCount());


                // "1" shows the live label; any other value, including an empty field kept by the
                // -1 split, shows the away label.
                if (zhibo.getLiveStatus().equals("1")) {
                    zhiboHolder.liveStatus.setText("直播中");
                } else {
                    zhiboHolder.liveStatus.setText("离开");
                }


                zhiboHolder.zhiboName.setText(zhibo.getNickname());
                zhiboHolder.zhiboQianming.setText(zhibo.getSignature());

                ImageLoaderUtil.getInstance().displayImage(zhibo.getAvatarUrl(),
                        zhiboHolder.zhiboTx,
                        DisplayOptions.avatarOptions());

               zhiboHolder.itemHomeZhibo.setOnClickListener(new ZhiBoItemClickListener(this ,zhibo));
                break;
            case typeGuShi:
                final GuShiItem gushi = gushiList.get(position);
                gushiHolder.gushiContent.setText(gushi.getContent());
                gushiHolder.gushiLabelName.setText(gushi.getLabelName());
                // Label types "1", "2" and "3" each set a rounded background and a matching text
                // color; other values skip both calls, so the label keeps the style it already
                // had.
                switch (gushi.getLabelType()) {
                    case "1":
                        gushiHolder.gushiLabelName.setBackgroundResource(R.drawable.btn_yuanjiaoxian_yellow);
                        gushiHolder.gushiLabelName.setTextColor(Color.rgb(245,153,47));
                        break;
                    case "2":
                        gushiHolder.gushiLabelName.setBackgroundResource(R.drawable.btn_yuanjiaoxian_red);
                        gushiHolder.gushiLabelName.setTextColor(Color.rgb(254,119,118));
                        break;
                    case "3":
                        gushiHolder.gushiLabelName.setBackgroundResource(R.drawable.btn_yuanjiaoxian_blue);
                        gushiHolder.gushiLabelName.setTextColor(Color.rgb(70,130,251));
                        break;
                }

                gushiHolder.gushiName.setText(gushi.getNickname());

                ImageLoaderUtil.getInstance().displayImage(gushi.getAvatarUrl(),
                        gushiHolder.gushiTx,
                        DisplayOptions.avatarOptions());

               gushiHolder.itemHomeGushi.setOnClickListener(new GuShiItemClickListener(this ,gushi));

                break;
            case typeTuiJian:

                final TuiJianItem tuijian = tuijianList.get(position);
                tuijianHolder.tuijianContent.setText(tuijian.getContent());
                tuijianHolder.tuijianName.setText(tuijian.getNickname());

                tuijianHolder.tuijianNum.setText(tuijian.getNum());
                tuijianHolder.tuijianTitle.setText(tuijian.getTitle());

                // The post picture is loaded with displayPicture, which takes no display options,
                // while the avatar uses the avatar options.
                ImageLoaderUtil.getInstance().displayPicture(tuijian.getPictureUrl(),
                        tuijianHolder.tuijianPhoto);

                ImageLoaderUtil.getInstance().displayImage(tuijian.getAvatarUrl(),
                        tuijianHolder.tuijianTx,
                        DisplayOptions.avatarOptions());

                tuijianHolder.itemHomeTuijian.setOnClickListener(new TuiJianItemClickListener(this , tuijian));

                break;
            case typeHuaTi:
                final HuaTiItem huati = huatiList.get(position);
                DebugLog.debug(huati.toString());
                huatiHolder.huatiContent.setText(huati.getContent());
                huatiHolder.huatiName.setText(huati.getNickname());
                huatiHolder.huatiNum.setText(huati.getNum());
                huatiHolder.huatiTitle.setText(huati.getTitle());


                ImageLoaderUtil.getInstance().displayImage(huati.getAvatarUrl(),
                        huatiHolder.huatiTx,
                        DisplayOptions.avatarOptions());

                ImageLoaderUtil.getInstance().displayPicture(huati.getPictureUrl(),
                        huatiHolder.huatiPhoto);

               huatiHolder.itemHomeHuati.setOnClickListener(new HuaTiItemClickListener(this , huati));
                break;
        }
        return convertView;

    }

    /**
     * Holds the views of a type 12 row; the constructor lets ButterKnife fill the annotated fields
     * from the row view.
     */
    class HomeZhiBoHolder {
        @Bind(R.id.zhibo_tx)
        ImageView zhiboTx;
        @Bind(R.id.zhibo_v)
        ImageView zhiboV;
        @Bind(R.id.zhibo_name)
        TextView zhiboName;
        @Bind(R.id.zhibo_qianming)
        TextView zhiboQianming;
        @Bind(R.id.zhibo_content)
        TextView zhiboContent;
        @Bind(R.id.item_home_zhibo)
        RelativeLayout itemHomeZhibo;
        @Bind(R.id.rq)
        TextView hotCount;
        @Bind(R.id.sta)
        TextView liveStatus;
        HomeZhiBoHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }

    class HomeGuShiHolder {
        @Bind(R.id.gushi_tx)
        ImageView gushiTx;
        @Bind(R.id.gushi_v)
        ImageView gushiV;
        @Bind(R.id.gushi_name)
        TextView gushiName;
        @Bind(R.id.gushi_label_name)
        TextView gushiLabelName;
        @Bind(R.id.gushi_content)
        TextView gushiContent;
        @Bind(R.id.item_home_gushi)
        LinearLayout itemHomeGushi;

        HomeGuShiHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }

    class HomeTuiJianHolder {
        @Bind(R.id.tuijian_title)
       TextView tuijianTitle;
        @Bind(R.id.tuijian_content)
        TextView tuijianContent;
        @Bind(R.id.tuijian_picture)
        ImageView tuijianPhoto;
        @Bind(R.id.tuijian_tx)
        ImageView tuijianTx;
        @Bind(R.id.tuijian_name)
        TextView tuijianName;
        @Bind(R.id.tuijian_num)
        TextView tuijianNum;
        @Bind(R.id.item_home_tuijian)
        LinearLayout itemHomeTuijian;
        HomeTuiJianHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }

    class HomeHuaTiHolder {
        @Bind(R.id.huati_title)
        TextView huatiTitle;
        @Bind(R.id.huati_content)
        TextView huatiContent;
        @Bind(R.id.huati_picture)
        ImageView huatiPhoto;
        @Bind(R.id.huati_tx)
        ImageView huatiTx;
        @Bind(R.id.huati_name)
        TextView huatiName;
        @Bind(R.id.huati_num)
        TextView huatiNum;
        @Bind(R.id.item_home_huati)
        LinearLayout itemHomeHuati;
        HomeHuaTiHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of a type 11 row; in addition to the row itself, jiaoyiGenmai and
     * jiaoyiStock receive click listeners in getView.
     */
    class HomeJiaoYiHolder {
        @Bind(R.id.jiaoyi_tx)
        ImageView jiaoyiTx ;
        @Bind(R.id.jiaoyi_name)
        TextView jiaoyiName ;
        @Bind(R.id.jiaoyi_time)
        TextView jiaoyiTime ;
        @Bind(R.id.jiaoyi_shouyi)
        TextView jiaoyiShouyi ;
        @Bind(R.id.jiaoyi_stock)
        TextView jiaoyiStock ;
        @Bind(R.id.jiaoyi_price)
        TextView jiaoyiPrice ;
        @Bind(R.id.jiaoyi_genmai)
        TextView jiaoyiGenmai;
        @Bind(R.id.item_home_jiaoyi)
        RelativeLayout itemHomeJiaoyi;
        HomeJiaoYiHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }
}
