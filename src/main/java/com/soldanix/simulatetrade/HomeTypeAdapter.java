/*
 * Feeds a ListView of home sections, one row per HomeSection, choosing among four row layouts by
 * section type: 0 or anything above 10 uses the list layout, and 1, 2 and 3 each have their own
 * layout. getView either inflates a layout and stores a ButterKnife-bound holder as the view's
 * tag, or reuses the tag of a recycled view. It then fills that holder from the section: list rows
 * get an item adapter, an icon and a more-listener; type 1 rows get a recycler adapter; type 2
 * rows parse the section's data string into a GgItem and size an image to the screen. The private
 * parsers split delimited text into model objects stored in adapter fields, so successive calls
 * overwrite this shared state.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.soldanix.action.ActionCallback;
import com.soldanix.simulatetrade.home.GgItem;
import com.soldanix.simulatetrade.home.HomeGaoShouAdapter;
import com.soldanix.simulatetrade.home.HomeSection;
import com.soldanix.simulatetrade.home.HomeTypeDetail;
import com.soldanix.simulatetrade.home.HomeTypeGroup;
import com.soldanix.simulatetrade.home.HomeTypeItemAdapter;
import com.soldanix.simulatetrade.home.HomeWeiDaFragment;
import com.soldanix.simulatetrade.util.DebugLog;
import com.soldanix.simulatetrade.util.ImageDisplayUtil;
import com.soldanix.simulatetrade.util.ScreenUtil;
import com.soldanix.widget.LinearLayoutManagerPlus;
import com.soldanix.widget.NoScrollListView;
import com.soldanix.widget.NoScrollRecyclerView;

import java.util.ArrayList;

public class HomeTypeAdapter extends BaseAdapter {

    Context context;
    HomeActivity activity;
    /**
     * Row positions index straight into this list, and the constructor keeps the caller's list
     * itself rather than a copy.
     */
    private ArrayList<HomeSection> sections;
    private ActionCallback callback;
    /**
     * Created lazily by parseGroups and cleared at the start of each call, so it only holds the
     * latest parse.
     */
    private ArrayList<HomeTypeGroup> typeGroups = null;
    private HomeTypeGroup currentGroup;
    /**
     * Created lazily by parseTypeDetails and not cleared there, so rows from successive calls
     * accumulate.
     */
    private ArrayList<HomeTypeDetail> typeDetails = null;
    private HomeTypeDetail typeDetail;
    private ArrayList<GgItem> ggItems = null;
    /**
     * Holds the last item built by parseGgItem and is kept between calls, so a data string with no
     * usable rows returns the previous call's item.
     */
    private GgItem ggItem;
    private ArrayList<HomeWeiDaFragment> weiDaFragments = new ArrayList<HomeWeiDaFragment>();
    private ArrayList<LinearLayout> layoutCache = new ArrayList<>();
    LayoutInflater inflater;
    private android.support.v4.app.FragmentTransaction fragmentTransaction;
    private android.support.v4.app.FragmentManager fragmentManager;
    /**
     * These constants are the values getItemViewType returns; they must stay within 0 to
     * getViewTypeCount() - 1, because ListView uses them to choose which recycled views to hand
     * back.
     */
    final int viewTypeHomeType = 0;
    final int viewTypeGaoShou = 1;
    final int viewTypeGg = 2;
    final int viewTypeWeiDa = 3;
    /**
     * Set by stop(); because it is volatile, a write from one thread is seen by reads on another.
     */
    volatile boolean stopped = false;
    private int selectedIndex = 0;
    private int refreshMode = 1;
    Thread loadThread;

    /**
     * The context is read from the activity's context field, so that field must already be set
     * when the adapter is built.
     */
    public HomeTypeAdapter(HomeActivity homeActivity, ArrayList<HomeSection> sections, android.support.v4.app.FragmentManager fragmentManager) {
        this.activity = homeActivity;
        this.sections = sections;
        this.context = activity.context;
        this.fragmentManager = fragmentManager;
    }

    public void stop(){
        stopped = true;
    }


    /**
     * Rows are separated by "<~>" and columns by "<^>", and the first two rows are skipped; for
     * example, a string with five rows yields at most three groups.
     */
    private void parseGroups(String gData) {
        if (typeGroups == null) {
            typeGroups = new ArrayList<>();
        }
        typeGroups.clear();
        String[] rows = gData.split("<~>");
        for (int i = 2; i < rows.length; i++) {
            String[] colums = rows[i].split("<\\^>");
            currentGroup = new HomeTypeGroup();
            // A row with fewer than six columns throws inside the try and is logged, then left
            // out, because add runs only after all six setters succeed.
            try {
                currentGroup.setGroupNo(colums[0]);
                currentGroup.setGroupName(colums[1]);
                currentGroup.setPlayerCount(colums[2]);
                currentGroup.setMinFee(colums[3]);
                currentGroup.setStatus(colums[4]);
                currentGroup.setOrId(colums[5]);
                typeGroups.add(currentGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same row and column format as parseGroups, but starts at row index 3 and reads
     * eight columns per row.
     */
    private void parseTypeDetails(String tData) {
        if (typeDetails == null) {
            typeDetails = new ArrayList<>();
        }
        String[] rows = tData.split("<~>");
        for (int j = 3; j < rows.length; j++) {
            typeDetail = new HomeTypeDetail();
            String[] colums = rows[j].split("<\\^>");
            // A short row is logged, yet the detail is still added below, carrying whatever fields
            // were set before the exception.
            try {
                typeDetail.setTrader(colums[0]);
                typeDetail.setAvatar(colums[1]);
                typeDetail.setCustomerId(colums[2]);
                typeDetail.setCustomerName(colums[3]);
                typeDetail.setInvestType(colums[4]);
                typeDetail.setLastSignUpTime(colums[5]);
                typeDetail.setSignUpFee(colums[6]);
                typeDetail.setPerformanceFee(colums[7]);
            } catch (Exception e) {
                e.printStackTrace();
                JLog.e(e);
            }

            typeDetails.add(typeDetail);
        }
    }

    /**
     * Builds one GgItem per row from index 2 onward, each using three columns, and returns the
     * item from the last row; with two or fewer rows it returns whatever ggItem already held.
     */
    private GgItem parseGgItem(String ggData) {
        if (ggItems == null) {
            ggItems = new ArrayList<>();
        }
        if (ggItem == null) {
            ggItem = new GgItem();
        }
        DebugLog.log("=====>>" + ggData);
        String[] rows = ggData.split("<~>");
        for (int k = 2; k < rows.length; k++) {
            // A fresh item for each row means earlier rows are replaced, not merged.
            ggItem = new GgItem();
            String[] colums = rows[k].split("<\\^>");
            try {
                ggItem.setSerialNo(colums[0]);
                ggItem.setUrl(colums[1]);
                ggItem.setPictureUrl(colums[2]);
            } catch (Exception e) {
                e.printStackTrace();
                JLog.e(e);
            }
        }
        return ggItem;
    }


    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int sectionType = sections.get(position).getType();
        // section types above 10 all use the common list layout
        if (sectionType > 10) {
            return 0;
        } else {
            return sectionType;
        }
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        HomeGaoShouHolder gaoShouHolder = null;
        HomeGGHolder ggHolder = null;
        WeiDaHolder weiDaHolder = null;
        HomeTypeHolder homeTypeHolder = null;
        // A null convertView means no recycled view is available; inflating with attachToRoot set
        // to false leaves attaching the view to the ListView.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            switch (viewType) {
                case viewTypeHomeType:
                    convertView = inflater.inflate(R.layout.layout_home_type, parent, false);
                    homeTypeHolder = new HomeTypeHolder(convertView);
                    convertView.setTag(homeTypeHolder);
                    break;
                case viewTypeGaoShou:
                    convertView = inflater.inflate(R.layout.layout_home_gaoshou, parent, false);
                    gaoShouHolder = new HomeGaoShouHolder(convertView);
                    convertView.setTag(gaoShouHolder);
                    break;
                case viewTypeGg:
                    convertView = inflater.inflate(R.layout.layout_home_gg, parent, false);
                    ggHolder = new HomeGGHolder(convertView);
                    convertView.setTag(ggHolder);
                    break;
                case viewTypeWeiDa:
                    convertView = inflater.inflate(R.layout.layout_home_wei_da_t, parent, false);
                    weiDaHolder = new WeiDaHolder(convertView);
                    convertView.setTag(weiDaHolder);
                    break;
            }
        } else {
            // ListView only passes back a view created for the same view type, so this cast
            // matches the holder that was stored when the view was inflated.
            switch (viewType) {
                case viewTypeHomeType:
                    homeTypeHolder = (HomeTypeHolder) convertView.getTag();
                    break;
                case viewTypeGaoShou:
                    gaoShouHolder = (HomeGaoShouHolder) convertView.getTag();
                    break;
                case viewTypeGg:
                    ggHolder = (HomeGGHolder) convertView.getTag();
                    break;
                case viewTypeWeiDa:
                    weiDaHolder = (WeiDaHolder) convertView.getTag();
                    break;
            }
        }
        switch (viewType) {
            case viewTypeHomeType:
                // A new item adapter on each call keeps the inner list tied to this position even
                // when the row view is reused.
                HomeTypeItemAdapter adapter = new HomeTypeItemAdapter(context, sections.get(position), activity, position);
                homeTypeHolder.homeTypeItem.setAdapter(adapter);
                homeTypeHolder.tvHometypeName.setText(sections.get(position).getName());
                // The raw section type, not the mapped view type, selects the icon and the
                // more-button listener; types 12 and 13 share an icon but get different listeners,
                // and type 0 matches no case, so neither is set.
                switch (sections.get(position).getType()) {
                    case 11:
                        homeTypeHolder.ivHometypeIcon.setImageResource(R.drawable.icon_jiaoyi);
                        homeTypeHolder.ivHometypeMore.setOnClickListener(new JiaoYiMoreClickListener(this, position));
                        break;
                    case 12:
                        homeTypeHolder.ivHometypeIcon.setImageResource(R.drawable.icon_live);
                        homeTypeHolder.ivHometypeMore.setOnClickListener(new LiveMoreClickListener(this, position));
                        break;
                    case 13:
                        homeTypeHolder.ivHometypeIcon.setImageResource(R.drawable.icon_live);
                        homeTypeHolder.ivHometypeMore.setOnClickListener(new LiveSecondMoreClickListener(this, position));
                        break;
                    case 14:
                        homeTypeHolder.ivHometypeIcon.setImageResource(R.drawable.icon_tuijian);
                        homeTypeHolder.ivHometypeMore.setOnClickListener(new TuiJianMoreClickListener(this, position));
                        break;
                    case 15:
                        homeTypeHolder.ivHometypeIcon.setImageResource(R.drawable.icon_huati);
                        homeTypeHolder.ivHometypeMore.setOnClickListener(new HuaTiMoreClickListener(this, position));
                        break;
                }

                break;
            case viewTypeGaoShou:
                gaoShouHolder.gaoshou_name.setText(sections.get(position).getName());
                // A new layout manager and adapter are set on every bind, so a reused row shows
                // this position's section.
                LinearLayoutManagerPlus linearLayoutManagerPlus = new LinearLayoutManagerPlus(context, 0, false);
                gaoShouHolder.homeGaoshouData.setLayoutManager(linearLayoutManagerPlus);
                HomeGaoShouAdapter gaoShouAdapter = new HomeGaoShouAdapter(context, sections.get(position), activity, position);
                gaoShouHolder.homeGaoshouData.setAdapter(gaoShouAdapter);
                gaoShouHolder.ivHomegaoshouMore.setOnClickListener(new GaoShouMoreClickListener(this, position));
                break;
            case viewTypeGg:
                // The section's data string is parsed again on every bind, which also overwrites
                // the shared ggItem field.
                final GgItem item = parseGgItem(sections.get(position).getData());
                float screenWidth = ScreenUtil.getScreenWidth(activity);
                // The height keeps a 200:700 ratio to the screen width; for example, a 1080 px
                // screen gives 1080 * 200 / 700 = 308.57, which is cast to 308.
                float px = screenWidth * 200 / 700;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) screenWidth, (int) px);
                ggHolder.ivGg.setLayoutParams(lp);
                ImageDisplayUtil.getInstance().display(item.getImageUrl(), ggHolder.ivGg);
                // The listener receives this bind's parsed item, so a click uses that object even
                // after a later parse replaces ggItem.
                ggHolder.homeGg.setOnClickListener(new GgClickListener(this, position, item));
                break;
        }
        // For view type 3 no case runs, so the inflated layout is returned unchanged.
        return convertView;
    }

    class HomeTypeHolder {
        @Bind(R.id.iv_hometype_icon)
        ImageView  ivHometypeIcon;
        @Bind(R.id.tv_hometype_name)
        TextView   tvHometypeName;
        @Bind(R.id.iv_hometype_more)
        LinearLayout ivHometypeMore;
        @Bind(R.id.home_Type_item)
        NoScrollListView homeTypeItem;
        @Bind(R.id.home_type)
        LinearLayout     homeType;

        HomeTypeHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 1 rows, bound the same way; the first_name id fills the gaoshou_name field.
     */
    class HomeGaoShouHolder {
        @Bind(R.id.first_name)
        TextView               gaoshou_name;
        @Bind(R.id.iv_homegaoshou_more)
        LinearLayout           ivHomegaoshouMore;
        @Bind(R.id.home_gaoshou_data)
        NoScrollRecyclerView homeGaoshouData;
        @Bind(R.id.home_gao_shou)
        LinearLayout           homeGaoShou;

        HomeGaoShouHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for type 2 rows: the image whose size getView sets, and the container that takes the
     * click.
     */
    class HomeGGHolder {
        @Bind(R.id.iv_gg)
        ImageView ivGg;
        @Bind(R.id.home_gg)
        LinearLayout homeGg;

        HomeGGHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class WeiDaHolder {
        WeiDaHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
