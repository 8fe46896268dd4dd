/*
 * Lists game messages for the signed-in user in a pull-to-refresh list. onCreateView inflates the
 * layout, binds the views with ButterKnife, prepares the list and starts the first load. onRefresh
 * resets page to 1 and onLoadMore advances it before loading again. GameLoadCallback receives this
 * fragment and works on the shared games rows, and each row's field 6 is split on a "<^>"
 * separator to get a flag and HTML content.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

public class GameFragment extends BaseFragment implements XListView.IXListViewListener {

    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.loading)
    LinearLayout loading;

    /**
     * Rows read by getView use indexes 1, 2, 3, 5 and 6, so each row needs at least seven fields.
     */
    ArrayList<String[]> games = new ArrayList<>();
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadGames() {
        // Sends the signed-in user's id, the constant 4 and the current page.
        String url = String.format(ApiUrls.GAME_MESSAGES, AppSession.getInstance().getUser().getUserId(), 4, page);
        ((BaseActivity) getContext()).getDataRequest().request(url, new GameLoadCallback(GameFragment.this));
    }

    private void initList() {
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        loading.setVisibility(View.VISIBLE);

        adapter = new MyAdapter();
        xlv.setAdapter(adapter);
        xlv.setOnItemClickListener(new GameItemClickListener(GameFragment.this));
    }

    MyAdapter adapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflateView(R.layout.fragment_msg);
        // Binding must come before initList and loadGames, which use the bound fields xlv, kc and
        // loading.
        ButterKnife.bind(GameFragment.this, view);

        initList();
        loadGames();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound fields back to null through the generated binder.
        ButterKnife.unbind(GameFragment.this);
    }

    @Override
    public void onRefresh() {
        // Pulling down always restarts from the first page.
        page = 1;
        loadGames();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the load uses the new page number.
        page++;
        loadGames();
    }

    class MyAdapter extends BaseAdapter {
        final GameFragment fragment = GameFragment.this;

        @Override
        public int getCount() {
            // Any exception here is printed and the count is still returned.
            try {
                if (games.size() == 0) {
                    kc.setVisibility(View.VISIBLE);
                    // When there are no games the whole list is hidden, not just its rows, and kc
                    // takes its place.
                    xlv.setVisibility(View.GONE);
                } else {
                    kc.setVisibility(View.GONE);
                    xlv.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return games.size();
        }

        @Override
        public Object getItem(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Any failure while filling the row, such as a row with fewer than seven fields or a
            // field 6 with fewer than five parts, is printed and the view is returned as far as it
            // got.
            try {
                GameHolder holder;

                if (convertView == null) {
                    convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_msg_game, null);
                    holder = new GameHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (GameHolder) convertView.getTag();
                }

                String[] item = games.get(position);
                // "^" is escaped because split takes a regex; for example "a<^>b<^>c<^>text<^>1"
                // gives five parts, part 3 being the HTML content and part 4 the flag.
                String[] postsItem = item[6].split("<\\^>");

                holder.cbpostsFrom.setText("来自：比赛");
                ImageLoader2.display(item[3], holder.cbpostsTx, null, new int[]{R.drawable.default_tx});
                holder.cbpostsName.setText(item[2]);
                holder.cbpostsTime.setText(item[1]);

                // Part 4 equal to "1" picks bk_bf; any other value picks bk_bs.
                if (postsItem[4].equals("1")) {
                    holder.gamePic.setImageDrawable(getResources().getDrawable(R.drawable.bk_bf));
                } else {
                    holder.gamePic.setImageDrawable(getResources().getDrawable(R.drawable.bk_bs));
                }

                holder.msgGameContent.setText(Html.fromHtml(postsItem[3]));

                // The click listener gets the whole row, not just its position.
                holder.click.setOnClickListener(new GameUserClickListener(MyAdapter.this, item));

                // Field 5 equal to "1" shows v; any other value hides it.
                if (item[5].equals("1")) {
                    holder.v.setVisibility(View.VISIBLE);
                } else {
                    holder.v.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        class GameHolder {
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.game_pic)
            ImageView gamePic;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.msg_game_content)
            TextView msgGameContent;
            @Bind(R.id.click)
            View click;
            @Bind(R.id.v)
            View v;

            GameHolder(View v) {
                ButterKnife.bind(this, v);
            }

        }

    }

}
