/*
 * Shows and sends the private messages between the current user and one partner, whose uid comes
 * from the "revuid" argument. The whole view tree is built in onCreate, and onCreateView only
 * returns it. onCreate also wires the send, scroll, long-press and keyboard listener classes and,
 * for non-guest users, requests the first page. Messages are string arrays in a LinkedList that
 * MessageAdapter renders: entries marked "1" go on the right with the user's own name and avatar,
 * and the rest on the left with the partner's avatar. requestMessages fetches page pageNo, 20 at a
 * time, and refreshMessages resets pageNo to 1 first.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.KeyboardHeightWatcher;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SendPrivateMsgFragment extends BaseFragment {

  /**
   * Both profiles start empty. Only partnerInfo.uid is assigned in this class, and the names and
   * avatar URLs used by the adapter stay at their defaults until set elsewhere.
   */
  UserInfo2 myInfo = new UserInfo2();
  UserInfo2 partnerInfo = new UserInfo2();
  ListView messageList;
  MessageAdapter messageAdapter;
  /**
   * Each entry holds [0] the time text, [1] "1" when the current user sent it, and [2] the message
   * content.
   */
  LinkedList<String[]> messages = new LinkedList<>();

  EditText inputEdit;
  Button sendButton;
  /**
   * Set to true when a page request starts, so callers can tell a load is in progress.
   */
  boolean loading = false;
  View loadingView;
  private TextView emptyView;
  RichTextRenderer chatImageLoader;
  private View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // onCreate runs before onCreateView, so rootView is already built, and the same view is
    // returned each time.
    return rootView;
  }

  int pageNo = 1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // Without arguments, the partner uid keeps the UserInfo2 default.
      partnerInfo.uid = (getArguments()).getInt("revuid");
    }

    rootView = inflateView(R.layout.activity_send_sixin);
    messageList = (ListView) rootView.findViewById(R.id.sixin_lv);
    inputEdit = (EditText) rootView.findViewById(R.id.sixin_edt);
    inputEdit.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(100)});
    loadingView = rootView.findViewById(R.id.loading);
    emptyView = (TextView) rootView.findViewById(R.id.kc);
    messageAdapter = new MessageAdapter();
    messageList.setAdapter(messageAdapter);

    // Guests get the empty view with the layout's own text and no request. Signed-in users see the
    // loading view until the reply arrives.
    if (AppSession.getInstance().getUser().isGuest()) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      loadingView.setVisibility(View.VISIBLE);
      requestMessages();
      emptyView.setText("暂无私信");
    }

    sendButton = (Button) rootView.findViewById(R.id.sixin_send);
    sendButton.setOnClickListener(new PrivateMsgSendClickListener(this));

    chatImageLoader = new RichTextRenderer(hostActivity);
    chatImageLoader.setLineSpacingDp(3.0F);

    messageList.setOnScrollListener(new SendPrivateMsgScrollListener(this));
    messageList.setOnItemLongClickListener(new PrivateMsgItemLongClickListener(this));
    new KeyboardHeightWatcher(hostActivity).setListener(new PrivateMsgKeyboardListener(this));
  }

  /**
   * The listeners created in getView receive this adapter. The fragment field gives them a way
   * back to the enclosing fragment.
   */
  class MessageAdapter extends BaseAdapter {
      final SendPrivateMsgFragment fragment = SendPrivateMsgFragment.this;

    @Override
    public int getCount() {
      // Showing or hiding the empty view here means every notifyDataSetChanged updates it as a
      // side effect.
      if (messages.size() == 0) {
        emptyView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.GONE);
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

    /**
     * One field is shared by all getView calls and is reassigned at the start of each call before
     * use.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_sixin_chat, null);

        holder = new ViewHolder();
        holder.timeView = (TextView) convertView.findViewById(R.id.schat_time);
        // Saves the layout's original top margin before any row changes it, so it can be restored
        // later.
        holder.timeTopMargin = ((RelativeLayout.LayoutParams) holder.timeView.getLayoutParams()).topMargin;
        holder.leftContentView = (TextView) convertView.findViewById(R.id.schat_con);
        holder.leftAvatar = (ImageView) convertView.findViewById(R.id.schat_tx);
        holder.rightNameView = (TextView) convertView.findViewById(R.id.schat_name_r);
        holder.rightContentView = (TextView) convertView.findViewById(R.id.schat_con_r);
        holder.rightAvatar = (ImageView) convertView.findViewById(R.id.schat_tx_r);
        holder.leftLayout = convertView.findViewById(R.id.schat_left);
        holder.rightLayout = convertView.findViewById(R.id.schat_right);

        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      final String[] one = messages.get(position);
      holder.timeView.setText(one[0]);

      // "1" marks the user's own message, so its row shows the right-hand layout and hides the
      // left.
      if (one[1].equals("1")) {
        holder.rightLayout.setVisibility(View.VISIBLE);
        holder.leftLayout.setVisibility(View.GONE);
        holder.rightNameView.setText(myInfo.nickName);

        try {
          // Rendering errors are caught and printed, so one bad message still leaves the row
          // bound.
          chatImageLoader.setClickableRichText(holder.rightContentView, one[2], 2);
        } catch (Exception e) {
          e.printStackTrace();
        }

        ImageLoader2.loadImage(myInfo.txUrl, holder.rightAvatar, null, new int[]{R.drawable.default_tx});
      } else {
        holder.rightLayout.setVisibility(View.GONE);
        holder.leftLayout.setVisibility(View.VISIBLE);

        try {
          chatImageLoader.setClickableRichText(holder.leftContentView, one[2], 2);
        } catch (Exception e) {
          e.printStackTrace();
        }

        ImageLoader2.loadImage(partnerInfo.txUrl, holder.leftAvatar, null, new int[]{R.drawable.default_tx});
      }

      // Both avatar listeners are set on every bind, although only one side is visible per row.
      holder.leftAvatar.setOnClickListener(new OpenPeerProfileListener(this));

      holder.rightAvatar.setOnClickListener(new OpenSelfProfileListener(this));

      // Recycled views share their layout params object. A view first used for row 0 keeps the
      // 18dp margin unless the else branch restores the saved one.
      if (position == 0) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.timeView.getLayoutParams();
        params.setMargins(0, DensityUtils.dp2px(hostActivity, 18.0F), 0, 0);
      } else {
        ((RelativeLayout.LayoutParams) holder.timeView.getLayoutParams()).topMargin = holder.timeTopMargin;
      }

      return convertView;
    }

    private final class ViewHolder {
      TextView timeView;
      int timeTopMargin;
      TextView leftContentView;
      ImageView leftAvatar;
      TextView rightNameView;
      TextView rightContentView;
      ImageView rightAvatar;
      View rightLayout;
      View leftLayout;
    }

  }

  int scrollOffset;

  // 发送消息
  final void sendMessage() {
    if (DialogUtils.showLoginPrompt(getActivity())) {
      return;
    }
    // Trimmed first, so a message of only whitespace counts as empty.
    final String msg = inputEdit.getText().toString().trim();
    if (TextUtils.isEmpty(msg)) {
      ToastUtil.showShortToast(getActivity(), "内容不能为空");
    } else {
      DialogUtils.showProgress(getActivity(), "正在发送，请稍后...");
      Map<String, String> params = new HashMap<>();
      params.put("uid", AppSession.getInstance().getUser().getUid() + "");
      params.put("revuid", partnerInfo.uid + "");
      params.put("content", msg);
      // Disabled before posting, so a second tap cannot send the same text while the request is
      // pending.
      sendButton.setClickable(false);
      // The send URL is used as is. Sender and receiver both go in the form parameters.
      getDataRequest2().requestPost(params, ApiUrls.SEND_PRIVATE_MSG_URL, new PrivateMsgSendCallback(this));
    }

  }

  public void refreshMessages() {
    // The progress dialog appears only on a manual refresh, not on the first load in onCreate.
    DialogUtils.showProgress(getActivity(), "正在检索,请稍后...");
    pageNo = 1;
    requestMessages();
  }

  final void requestMessages() {
    loading = true;
    // The URL takes the user's uid, the partner's uid, the page number and a page size of 20, in
    // that order.
    String url = String.format(ApiUrls.PRIVATE_MSG_LIST_URL, AppSession.getInstance().getUser().getUid(), partnerInfo.uid, pageNo, 20);
    getDataRequest2().requestGet(url, new PrivateMsgLoadCallback(this));
  }

}
