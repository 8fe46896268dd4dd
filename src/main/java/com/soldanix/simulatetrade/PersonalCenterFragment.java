/*
 * Shows another user's profile page from a string array passed as fragment arguments under
 * "datas". onCreateView inflates the layout, binds the annotated fields through ButterKnife and
 * collects the twelve level icons. onActivityCreated, only when arguments exist, takes the user
 * from the hosting UserHomeActivity, builds the chart helper, fills the sections and attaches
 * click listeners. Each section reads its own element (3, 5, 7 or 8), splits it on "<~>" and
 * swallows its own errors, so one bad section does not stop the others.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.ChartTooltipController;
import com.soldanix.bbs.PostTextFormatter;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.TextViewFixTouchConsume;
import com.soldanix.widget.chart.LineChartView;
import com.soldanix.widget.chart.Point;


public class PersonalCenterFragment extends
        BaseFragment {
	
	/**
	 * This holds the raw profile sections from the arguments. It stays null when no arguments were
	 * given, and then onActivityCreated fills nothing and attaches no listeners.
	 */
	private String[] datas;
    private View rootView;
    
    /**
     * This is taken from the host activity in onActivityCreated. fillStats sets its isMaster flag,
     * so it must be assigned before the sections are filled.
     */
    UserInfo2 userInfo;
    
    String avatarUrl;
    /**
     * This is set from field 9 of datas[3]. A shorter section leaves it null, because the index
     * error is caught after the earlier fields are already shown.
     */
    String targetUserId;
  
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	
    	// The arguments are read again on each view creation, so a recreated view shows the
    	// argument array, not one passed later to setData.
    	if(getArguments()!=null)
    	{
    		datas=getArguments().getStringArray("datas");
    	}
        rootView = inflateView(R.layout.fragment_personal_center);
     
        // Binding must follow inflation, because the generated binder resolves every annotated
        // field against rootView and throws if any id is missing.
        ButterKnife.bind(this, rootView);
        
        // The level icons carry no annotation, so they are looked up by hand into an array already
        // sized from levelIconIds.
        for(int i=0;i<levelIconIds.length;i++)
        {
        	levelIcons[i]=(ImageView)rootView.findViewById(levelIconIds[i]);
        }
        
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         if(datas!=null)
    	 {
       // This casts the host without a check, so the fragment only works inside UserHomeActivity
       // once it has data.
       userInfo = ((UserHomeActivity) getActivity()).user;

       // The helper must exist before fillHeader, because fillStats hands it the chart points as
       // its last step.
       chartHelper = new ChartTooltipController(getActivity(), uhomeChart);
       
       fillHeader(datas);
       
       // Listeners are attached only here, not in setData, so a later refill keeps the listeners
       // attached at this point.
       bindListeners();
    	 }
    }
    

    
    /**
     * Sets the fixed title and menu icon, then fills the four sections in order. Because each
     * section catches its own exceptions, a malformed section leaves only itself partly filled.
     */
    private void fillHeader(String[] datas) {
        headTv.setText("Ta的主页");
        headImg.setImageResource(R.drawable.ic_more_dark);
        headImg.setVisibility(View.VISIBLE);
        
        fillUserInfo(datas);
        fillStats(datas);
        fillPosts(datas);
        fillResources(datas);
    }

    private void bindListeners() {
        headBack.setOnClickListener(new PersonalCenterCloseListener(this));
        headImg.setOnClickListener(new OpenBlackListListener(this));

        uhomeTx.setOnClickListener(new ViewAvatarListener(this));
        uhomeGuanzhu.setOnClickListener(new FollowUserClickListener(this));
        uhomeSinxi.setOnClickListener(new PrivateMessageClickListener(this));
        uhomeLinZxg.setOnClickListener(new OpenCustomStockListener(this));
        uhomeLinGz.setOnClickListener(new OpenFollowingListListener(this));
        uhomeLinFans.setOnClickListener(new OpenFollowersListListener(this));
    }
    
    @Bind(R.id.uhome_tx)
    ImageView uhomeTx;
    @Bind(R.id.uhome_name)
    TextView uhomeName;
    @Bind(R.id.uhome_sign)
    TextView uhomeSign;
    @Bind(R.id.uhome_zxg)
    TextView uhomeZxg;
    @Bind(R.id.uhome_lin_zxg)
    LinearLayout uhomeLinZxg;
    @Bind(R.id.uhome_guanzhunum)
    TextView uhomeGuanzhunum;
    @Bind(R.id.uhome_lin_gz)
    LinearLayout uhomeLinGz;
    @Bind(R.id.uhome_fans)
    TextView uhomeFans;
    @Bind(R.id.uhome_lin_fans)
    LinearLayout uhomeLinFans;
    @Bind(R.id.uhome_guanzhu)
    TextView uhomeGuanzhu;
    @Bind(R.id.uhome_sinxi)
    TextView uhomeSinxi;

    /**
     * Reads datas[3] as fields separated by "<~>": 1 is the avatar URL, 2 the name, 3 the
     * signature, 4 to 6 the counters, 7 the follow flag and 9 the target id. Fields are applied in
     * that order, so a short array shows everything before the missing index and leaves the rest
     * unset.
     */
    private void fillUserInfo(String[] datas) {
    try{
        String avatarSrc = datas[3];
        String[] ds = ToolUtils.splitString(avatarSrc, "<~>");
        avatarUrl = ds[1];
        ImageLoader.loadStringIntoView(ds[1], uhomeTx, null, new int[]{R.drawable.default_tx});
        
        uhomeName.setText(ds[2]);
        
        // An empty signature keeps the text the layout already holds instead of blanking it.
        if (!TextUtils.isEmpty(ds[3])) {
            
            uhomeSign.setText(ds[3]);
        }
        uhomeZxg.setText(ds[4]);
        uhomeGuanzhunum.setText(ds[5]);
        uhomeFans.setText(ds[6]);

        // Only the exact string "1" selects the unfollow label. Any other value, including an
        // empty one, shows the follow label.
        String guanzhu = TextUtils.equals(ds[7], "1") ? "取消关注" : "+ 关注";
       uhomeGuanzhu.setText(guanzhu);

        targetUserId = ds[9];
    }catch(Exception ex)
    {ex.printStackTrace();}
    	
    }

    @Bind(R.id.uhome_rank)
    TextView uhomeRank;
    @Bind(R.id.uhome_mncg_link)
    LinearLayout uhomeMncgLink;
    @Bind(R.id.uhome_cpdj)
    LinearLayout uhomeCpdj;
    @Bind(R.id.uhome_zsy)
    TextView uhomeZsy;
    @Bind(R.id.uhome_ysy)
    TextView uhomeYsy;
    @Bind(R.id.uhome_cgl)
    TextView uhomeCgl;
    @Bind(R.id.uhome_chart)
    LineChartView uhomeChart;
    @Bind(R.id.uhome_mncg)
    LinearLayout uhomeMncg;
    
    /**
     * These are the twelve icon slots in display order. This field must be declared before
     * levelIcons, because that array is sized from it during field initialization.
     */
    private int[] levelIconIds = {R.id.mdlv_dj1, R.id.mdlv_dj2, R.id.mdlv_dj3, R.id.mdlv_dj4,
            R.id.mdlv_dj5, R.id.mdlv_dj6, R.id.mdlv_dj7, R.id.mdlv_dj8,
            R.id.mdlv_dj9, R.id.mdlv_dj10, R.id.mdlv_dj11, R.id.mdlv_dj12};
    private ImageView[] levelIcons = new ImageView[levelIconIds.length];
    /**
     * An empty datas[5] hides the whole trading block. Otherwise its "<~>" fields are: 0 the
     * level, 1 the rank text, 2 to 4 three percentages, and 5 the chart series.
     */
    private void fillStats(String[] datas) {
    	try{
        String iszb = datas[5] ;

        if (TextUtils.isEmpty(iszb)) {
        	uhomeMncg.setVisibility(View.GONE);
        } else {
        	uhomeMncg.setVisibility(View.VISIBLE);
            String[] ds = iszb.split("<~>");

            int userLv = ToolUtils.parseInt(ds[0]);
            // A level of zero or more marks the user as a master and shows the icons. A negative
            // level hides them.
            if (userLv >= 0) {
                userInfo.isMaster = true;
                uhomeCpdj.setVisibility(View.VISIBLE);
                // Each icon stands for 25, 5 or 1 levels; remaining icons are cleared
                int i = 0;
                int k = userLv;
                // For level 32 the icons are 25, 5, 1, 1, leaving k at 0. k never drops below
                // zero, so the loop clears the remaining slots until all twelve are visited. Level
                // 0 clears all twelve, and any level of 300 or more shows twelve 25 icons.
                do {
                    ImageView iv = levelIcons[i];
                    if (k >= 25) {
                        iv.setImageResource(R.drawable.img_dj_25);
                        k -= 25;
                    } else if (k >= 5) {
                        iv.setImageResource(R.drawable.img_dj_5);
                        k -= 5;
                    } else if (k > 0) {
                        iv.setImageResource(R.drawable.img_dj_1);
                        k -= 1;
                    } else {
                        iv.setImageResource(0);
                    }
                    i++;
                } while (k >= 0 && i < levelIcons.length);
            } else {
                uhomeCpdj.setVisibility(View.GONE);
            }
            
            uhomeRank.setText(ds[1]);

            float zsy = ToolUtils.parseFloat(ds[2]);
            float ysy = ToolUtils.parseFloat(ds[3]);

            uhomeZsy.setText(ds[2] + "%");
            // Zero and gains are coloured red and losses green. The sign comes from the parsed
            // value, while the text shows the raw string.
            uhomeZsy.setTextColor(zsy >= 0 ? getResources().getColor(R.color.col_tvColor_red) : getResources().getColor(R.color.col_tvColor_green));
            uhomeYsy.setText(ds[3] + "%");
            uhomeYsy.setTextColor(ysy >= 0 ? getResources().getColor(R.color.col_tvColor_red) : getResources().getColor(R.color.col_tvColor_green));
            uhomeCgl.setText(ds[4] + "%");
            
            uhomeMncgLink.setOnClickListener(new OpenMncgListener(this));

            uhomeChart.setOnClickListener(new OpenMncgFromProfileListener(this));

            // String.split takes a regex, so the caret in the separator is escaped. The grid holds
            // one series with a point per value.
            String[] incomes = ds[5].split("<\\^>");

            chartPoints = new Point[1][incomes.length];

            // Values arrive newest first; the chart is filled oldest first
            for (int j = 0; j < incomes.length; ++j) {
                // With incomes {"3","2","1"}, j = 0 reads index 2, so the points are 1, 2, 3.
                Point point = new Point("",  ToolUtils.parseFloat(incomes[incomes.length - 1 - j]));
                chartPoints[0][j] = point;
            }

            chartHelper.setData(chartPoints);
        }
        }catch(Exception ex)
        {ex.printStackTrace();}
    }

    @Bind(R.id.uhome_post_count)
    TextView uhomePostCount;
    @Bind(R.id.uhome_post_link)
    LinearLayout uhomePostLink;
    @Bind(R.id.uhome_post1_title)
    TextViewFixTouchConsume uhomePost1Title;
    @Bind(R.id.uhome_post1_time)
    TextView uhomePost1Time;
    @Bind(R.id.uhome_post1_read)
    TextView uhomePost1Read;
    @Bind(R.id.uhome_post1_ping)
    TextView uhomePost1Ping;
    @Bind(R.id.uhome_post1)
    LinearLayout uhomePost1;
    @Bind(R.id.uhome_post2_title)
    TextViewFixTouchConsume uhomePost2Title;
    @Bind(R.id.uhome_post2_time)
    TextView uhomePost2Time;
    @Bind(R.id.uhome_post2_read)
    TextView uhomePost2Read;
    @Bind(R.id.uhome_post2_ping)
    TextView uhomePost2Ping;
    @Bind(R.id.uhome_post2)
    LinearLayout uhomePost2;

    /**
     * datas[7] holds a count at index 0 and up to two previews: the first at indices 2 to 5, the
     * second at 7 to 10 (title, time, read and ping texts). A count of 1 shows one preview, 2 or
     * more shows both, and 0 hides both.
     */
    private void fillPosts(String[] datas) {
    	try{
        // The link listener is set before parsing, so it stays attached even when the section
        // fails to parse.
        uhomePostLink.setOnClickListener(new OpenMyPostsListener(this));

        String[] ds = datas[7].split("<~>");

        int count = ToolUtils.parseInt(ds[0]);

        uhomePostCount.setText("" + count);

        if (count > 0) {
            PostTextFormatter formatter = new PostTextFormatter(getActivity());
            uhomePost1.setVisibility(View.VISIBLE);
            formatter.renderStockLinks(uhomePost1Title, ds[2]);
            uhomePost1Time.setText(ds[3]);
            uhomePost1Read.setText(ds[4]);
            uhomePost1Ping.setText(ds[5]);

            if (count > 1) {
                uhomePost2.setVisibility(View.VISIBLE);
                formatter.renderStockLinks(uhomePost2Title, ds[7]);
                uhomePost2Time.setText(ds[8]);
                uhomePost2Read.setText(ds[9]);
                uhomePost2Ping.setText(ds[10]);
            } else {
                uhomePost2.setVisibility(View.GONE);
            }

            // Both listeners get the whole field array. The second one is attached even when there
            // is only one post, but that row is GONE and so gets no taps.
            uhomePost1.setOnClickListener(new OpenPostFromProfileListener(this, ds));
            uhomePost2.setOnClickListener(new OpenPostByTidListener(this, ds));
        } else {
            uhomePost1.setVisibility(View.GONE);
            uhomePost2.setVisibility(View.GONE);
        }
        }catch(Exception ex)
        {ex.printStackTrace();}
    }

    @Bind(R.id.uhome_res_count)
    TextView uhomeResCount;
    @Bind(R.id.uhome_res_link)
    LinearLayout uhomeResLink;
    @Bind(R.id.uhome_res1_title)
    TextViewFixTouchConsume uhomeRes1Title;
    @Bind(R.id.uhome_res1_time)
    TextView uhomeRes1Time;
    @Bind(R.id.uhome_res1_read)
    TextView uhomeRes1Read;
    @Bind(R.id.uhome_res1_ping)
    TextView uhomeRes1Ping;
    @Bind(R.id.uhome_res1)
    LinearLayout uhomeRes1;
    @Bind(R.id.uhome_res2_title)
    TextViewFixTouchConsume uhomeRes2Title;
    @Bind(R.id.uhome_res2_time)
    TextView uhomeRes2Time;
    @Bind(R.id.uhome_res2_read)
    TextView uhomeRes2Read;
    @Bind(R.id.uhome_res2_ping)
    TextView uhomeRes2Ping;
    @Bind(R.id.uhome_res2)
    LinearLayout uhomeRes2;
    @Bind(R.id.head_back)
    ImageView headBack;
    @Bind(R.id.head_tv)
    TextView headTv;
    @Bind(R.id.head_img)
    ImageView headImg;

    /**
     * Follows the same pattern as fillPosts, reading from datas[8]. Here the second reply sits at
     * indices 8 to 11, not 7 to 10, while the first still uses 2 to 5.
     */
    private void fillResources(String[] datas) {
    	try{
        uhomeResLink.setOnClickListener(new OpenMyResponsesListener(this));

        String[] ds = datas[8].split("<~>");

        int count = ToolUtils.parseInt(ds[0]);

        uhomeResCount.setText("" + count);

        if (count > 0) {
            PostTextFormatter formatter = new PostTextFormatter(getActivity());
            uhomeRes1.setVisibility(View.VISIBLE);
            formatter.renderStockLinks(uhomeRes1Title, ds[2]);
            uhomeRes1Time.setText(ds[3]);
            uhomeRes1Read.setText(ds[4]);
            uhomeRes1Ping.setText(ds[5]);

            if (count > 1) {
                uhomeRes2.setVisibility(View.VISIBLE);
                formatter.renderStockLinks(uhomeRes2Title, ds[8]);
                uhomeRes2Time.setText(ds[9]);
                uhomeRes2Read.setText(ds[10]);
                uhomeRes2Ping.setText(ds[11]);
            } else {
                uhomeRes2.setVisibility(View.GONE);
            }

            uhomeRes1.setOnClickListener(new OpenPostWithSidListener(this, ds));
            uhomeRes2.setOnClickListener(new OpenPostShowSelfListener(this, ds));
        } else {
            uhomeRes1.setVisibility(View.GONE);
            uhomeRes2.setVisibility(View.GONE);
        }
    	}catch(Exception ex)
    	{ex.printStackTrace();}
    }
     
     
    private Point[][] chartPoints;
    private ChartTooltipController chartHelper;

    /**
     * Refills every section once the view exists. It does not store the new array in the field,
     * reattach listeners or refresh userInfo. The chart data only takes effect if
     * onActivityCreated has already created chartHelper.
     */
    protected void setData(String[] _datas) {
        String[] datas = _datas;

        if (rootView != null && datas != null) {
            fillHeader(datas);
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        // This nulls every annotated field through the generated binder's unbind. Code that runs
        // after this must not touch those fields.
        ButterKnife.unbind(this);
	}    
}
