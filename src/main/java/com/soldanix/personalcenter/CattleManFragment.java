/*
 * Lists posts from the server, a page at a time, in a pull-to-refresh XListView. onCreateView
 * binds the views, prepares the list and adapter, then requests page pageIndex. The callback
 * receives this fragment and works on postList. MyAdapter reads each row from postList as a String
 * array. It also toggles between the empty-text view kc and the list whenever its count is asked
 * for. Refresh resets pageIndex to 1, and load-more advances it, before requesting again.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

public class CattleManFragment extends BaseFragment implements XListView.IXListViewListener{

	
	private static final int PAGE_FIRST = 1;
	private static final int PAGE_SECOND = 2;
	private View rootView;
	MyAdapter adapter;
	/**
	 * Each row is a String array read by index in getView: 0 type, 1 time, 2 name, 3 avatar URL, 5
	 * badge flag, 6 a "<^>"-joined compound field.
	 */
	ArrayList<String[]> postList = new ArrayList<String[]>();
	/**
	 * The 1-based page sent with every request; onRefresh and onLoadMore change it before calling
	 * loadPosts.
	 */
	int pageIndex = 1;
	@Bind(R.id.xlv) XListView xlv;
	@Bind(R.id.kc) TextView kc;
	@Bind(R.id.loading) LinearLayout loading;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}
	/**
	 * 加载帖子
	 */
	private void loadPosts() {
		// The URL is filled with the current user's id, a fixed 5 and pageIndex, in that order, so
		// the format string must take these three arguments.
		String url = String.format(ApiUrls.CATTLE_MAN_POSTS, AppSession.getInstance().getUser().getUserId(), 5, pageIndex);
		AppLogger.debug("url=="+url);
		((BaseActivity) getContext()).getDataRequest().get(url, new CattleManFragmentLoadCallback(this));
	}


	private void initList() {
		// Only pull-to-refresh is enabled here; pull-to-load starts off.
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(true);
		xlv.setXListViewListener(this);
	
		// The loading layout is made visible before the first request is sent.
		loading.setVisibility(View.VISIBLE);
		adapter = new MyAdapter();
		xlv.setAdapter(adapter);
		xlv.setOnItemClickListener(new CattleManItemClickListener(this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: initList uses the fields that bind fills, and loadPosts needs the
		// adapter that initList creates.
		rootView = inflateView(R.layout.fragment_msg);
		ButterKnife.bind(this, rootView);
		initList();
		loadPosts();
		return rootView;
	}

	

	@Override
	public void onResume() {

		super.onResume();

	}


	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}




	@Override
	public void onRefresh() {
		// Refresh goes back to the first page; the list is not cleared here.
		pageIndex=1;
		loadPosts();
		
	}

	@Override
	public void onLoadMore() {
		// Advances to the next page before requesting it, so pageIndex already reflects that page
		// while the response is pending.
		pageIndex+=1;
		loadPosts();
		
	}

	class MyAdapter extends BaseAdapter {
	    final CattleManFragment fragment = CattleManFragment.this;
		@Override
		public int getCount() {
			// getCount switches the views as a side effect: an empty postList shows kc and hides
			// the list, otherwise the reverse. If the bound views are null, for example after
			// onDestroyView, the exception is caught and only logged.
			try {
				if (postList.size() == 0) {
					kc.setVisibility(View.VISIBLE);
					xlv.setVisibility(View.GONE);
				} else {
					kc.setVisibility(View.GONE);
					xlv.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return postList.size();
		}

		@Override
		public Object getItem(int pos) {
			return postList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			CourseHolder holder;
			// Recycled rows reuse the holder stored in their tag, so views are bound once per
			// inflated row, not once per call.
			if (view == null) {
				view = LayoutInflater.from(hostActivity).inflate(R.layout.item_course,
						null);
				holder = new CourseHolder(view);
				view.setTag(holder);
			} else {
				holder = (CourseHolder) view.getTag();
			}
			try {
				final String[] post = postList.get(pos);
				// The split uses the literal "<^>". For example, "a<^>Title<^>1" gives
				// ["a","Title","1"]: tmp[1] becomes the course name and tmp[2] selects the source
				// label.
				String[] tmp = post[6].split("<\\^>");
				// The source label is set only for type "15": "1" gives viewpoint, anything else
				// kit. Rows of other types show no label.
				if(TextUtils.equals(post[0], "15")){
				if(tmp[2].equals("1")){
					holder.cbpostsFrom.setText("来自：观点");
				}else {
					holder.cbpostsFrom.setText("来自：锦囊");
				}
				}else {
					holder.cbpostsFrom.setText("");
				}
				ImageLoader2.displayImage(post[3], holder.cbpostsTx, null,
						new int[] { R.drawable.default_tx });
				// This guard avoids an index error when post[6] holds no separator. In that case
				// courseName is left as it was.
				if(tmp.length>1){
					holder.courseName.setText(Html.fromHtml(tmp[1]));
				}
				holder.cbpostsName.setText(post[2]);
				holder.cbpostsTime.setText(post[1]);
				holder.click.setOnClickListener(new OpenUserHomeListener(this,post));
				// The v badge is shown only when post[5] is exactly "1".
				if (post[5].equals("1")) {
					holder.v.setVisibility(View.VISIBLE);
				} else {
					holder.v.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				// A short or malformed row array throws partway through. The row is then returned
				// only partly filled, and the list keeps drawing.
				e.printStackTrace();
			}
			return view;
		}
		
		/**
		 * Holds one row's views. The constructor binds them through the generated row binder.
		 */
		class CourseHolder {
			/** 头像*/
		@Bind(R.id.cbposts_tx) ImageView cbpostsTx;
			@Bind(R.id.cbposts_name) TextView cbpostsName;
			@Bind(R.id.v) ImageView v;
			/** 发帖时间 */
			@Bind(R.id.cbposts_time) TextView cbpostsTime;
			/** 该追答来源哪里*/
			@Bind(R.id.cbposts_from) TextView cbpostsFrom;
			@Bind(R.id.course_name) TextView courseName;

			@Bind(R.id.huifu) RelativeLayout huifu;

			@Bind(R.id.click) View click;
			CourseHolder(View view) {
				ButterKnife.bind(this,view);
			}

		}
	}

}
