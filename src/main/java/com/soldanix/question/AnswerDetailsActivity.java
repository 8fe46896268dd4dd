/*
 * Shows one answer and lets the viewer act on it. onCreate reads the answer id and the viewer
 * identity from the intent, shows the loading row and requests the detail record. onSuccess splits
 * the '<|>'-delimited reply into answer, author, product and live-room records, fills the views
 * and stores the values the click handlers later use: targetUid, cbgId, cbgId2, liveId, imageUrl,
 * user.uid and canRate. onClick sends each tapped view to a rating request, a follow request or
 * another screen, so most actions rely on the detail reply having arrived; until then the ids are
 * 0.
 */
package com.soldanix.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.action.ProductQuery;
import com.soldanix.action.RequestCallback;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.live.ImageActivity;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;

public class AnswerDetailsActivity extends BaseActivity implements NetworkRequester.ResponseCallback{
    /**
     * Bound fields are package-private so the binder in the same package can assign them and clear
     * them.
     */
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_adopt_answer)
    TextView tvAdoptAnswer;
    @Bind(R.id.iv_tx)
    ImageView ivTx;
    @Bind(R.id.tv_follow)
    TextView tvFollow;
    @Bind(R.id.tv_ask)
    TextView tvAsk;
    @Bind(R.id.tv_cbg)
    TextView tvCbg;
    @Bind(R.id.lin_cbg)
    LinearLayout linCbg;
    @Bind(R.id.tv_cbg2)
    TextView tvCbg2;
    @Bind(R.id.lin_cbg2)
    LinearLayout linCbg2;
    @Bind(R.id.tv_live)
    TextView tvLive;
    @Bind(R.id.lin_live)
    LinearLayout linLive;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.tv_helpless)
    TextView tvHelpless;
    @Bind(R.id.tv_helpful)
    TextView tvHelpful;
    @Bind(R.id.tv_answer_best)
    TextView tvAnswerBest;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.bcroom_license_no)
    TextView bcroomLicenseNo;
    @Bind(R.id.ll_license)
    LinearLayout llLicense;


    /**
     * answerId comes from the 'aid' extra and goes into both the detail URL and the rating URL.
     * identity comes from the 'identity' extra; a value of 1 keeps the adopt button and hides the
     * rating buttons.
     */
    int answerId;
    int identity;
    /**
     * All of these are filled by onSuccess from the reply. Until it arrives each one stays 0, so
     * the follow, ask, product and live actions would send 0.
     */
    int cbgId,cbgId2,liveId,helpfulCount,unhelpfulCount,targetUid;
    /**
     * Stays false until onSuccess sees a tenth answer field other than '-1'. It gates ratings 1
     * and 2 but not rating 3.
     */
    boolean canRate;
    /**
     * Only uid is ever set, in onSuccess; tapping the avatar passes this object to the user home
     * screen.
     */
    UserInfo2 user = new UserInfo2();
    String imageUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_details);
        // Binding must come after setContentView so the ids resolve, and before the loading call
        // below, which uses the bound fields.
        ButterKnife.bind(this);

        setTitleText("问答详情");
        answerId = getIntent().getIntExtra("aid",0);
        identity = getIntent().getIntExtra("identity",0);

        // Made visible before the request; onSuccess and onError2 both hide it again.
        loading.setVisibility(View.VISIBLE);
        loadAnswerDetails();
    }

    private void loadAnswerDetails() {
        // The URL template receives the session user's uid and then the answer id. The reply comes
        // back to onSuccess because this activity is passed as the callback.
        String url = String.format(ApiUrls.ANSWER_DETAILS_URL,AppSession.getInstance().getUser().getUid(),answerId);

        getDataRequest().requestGet(url,this);
    }

    /**
     * The three rating taps send code 3 for adopt, 2 for helpless and 1 for helpful. The two
     * product rows query the ids that onSuccess stored.
     */
    @OnClick({R.id.tv_adopt_answer, R.id.iv_tx, R.id.tv_follow, R.id.tv_ask, R.id.lin_cbg, R.id.lin_cbg2, R.id.lin_live, R.id.tv_helpless, R.id.tv_helpful,
        R.id.iv_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_adopt_answer:
                rateAnswer(3);
                break;
            case R.id.iv_tx:
                Intent intent = new Intent(mContext,UserHomeActivity.class);
                intent.putExtra("user",user);
                startActivity(intent);
                break;
            case R.id.tv_follow:
                followUser();
                break;
            case R.id.tv_ask:
                openAskQuestion();
                break;
            case R.id.lin_cbg:
                new ProductQuery(this,getDataRequest()).queryPage(cbgId,0,0);
                break;
            case R.id.lin_cbg2:
                new ProductQuery(this,getDataRequest()).queryPage(cbgId2,0,0);
                break;
            case R.id.lin_live:
                openLiveRoom();
                break;
            case R.id.tv_helpless:
                rateAnswer(2);
                break;
            case R.id.tv_helpful:
                rateAnswer(1);
                break;
            case R.id.iv_pic:
                // Sends a one-item list holding imageUrl. onSuccess sets imageUrl only when the
                // answer record has a non-empty image field.
                Intent intent1 = new Intent(mContext, ImageActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ArrayList<String> list = new ArrayList<>();
                list.add(imageUrl);
                intent1.putStringArrayListExtra("url", list);
                startActivity(intent1);
                break;
        }
    }

    private void followUser() {
        // Follow is handed to RequestCallback with the author uid taken from onSuccess.
        // FollowTextCallback receives this activity, so the follow reply is handled outside
        // onSuccess.
        RequestCallback followCallback = new RequestCallback(mContext,getDataRequest(),targetUid,new FollowTextCallback(this));
        followCallback.sendRequest();
    }

    private void openAskQuestion() {
        // Returns early when the login prompt helper returns true. Otherwise it opens the question
        // form addressed to the author, using the author's uid and the name shown in tvName.
        if (DialogUtils.showLoginPrompt(mContext)) {
            return;
        }

        Intent intent = new Intent(mContext,AskQuestionActivity.class);
        intent.putExtra("touid",targetUid);
        intent.putExtra("name",tvName.getText().toString());
        startActivity(intent);
    }

    private void openLiveRoom() {
        // Only lid is set on the profile. The profile is stored in the application-wide holder
        // before the live room screen starts. setFlags replaces the intent's flags with
        // FLAG_ACTIVITY_CLEAR_TOP.
        TeacherProfile teacherProfile = new TeacherProfile();
        teacherProfile.lid = liveId;
        MyApplication.getInstance().setRoom(teacherProfile);

        Intent intent = new Intent(mContext, LiveRoomTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void rateAnswer(int rate) {
        // Adopting (rate 3) skips the canRate check. A helpful or helpless tap after a recorded
        // choice, or before the details load, only shows a toast.
        if (rate != 3 && !canRate) {
            showToast("已经选择过了");
            return;
        }
        if (DialogUtils.showLoginPrompt(mContext)) {
            return;
        }

        // The URL gets the user's uid, then the rate, then the answer id. The reply goes to
        // AnswerResultCallback together with the rate, rather than to this activity's onSuccess.
        String url = String.format(ApiUrls.RATE_ANSWER_URL,AppSession.getInstance().getUser().getUid(),rate,answerId);
        showProgress();

        getDataRequest().requestGet(url,new AnswerResultCallback(this,rate));
    }

    @Override
    public void onSuccess(String response) {
        loading.setVisibility(View.GONE);
        // Fields are separated by '<|>'. rep[0] is the status, rep[1] the message shown on
        // failure, and rep[2] a flag that hides the adopt button when it is '1'. rep[3] is the
        // answer, rep[4] the author, rep[5] the products and rep[6] the live room, each split
        // further on '<^>'.
        String[] rep = response.split("<\\|>");
        if (rep[0].equals("1")) {
            // The adopt button stays only when identity is 1 and rep[2] is not '1'.
            if (rep[2].equals("1") || identity != 1) {
                tvAdoptAnswer.setVisibility(View.GONE);
            }

            String[] answer = rep[3].split("<\\^>");
            targetUid = ToolUtils.parseInt(answer[1]);
            // answer[4] chooses a marker letter: '1' prefixes ' Z  ', '0' prefixes ' D  ', and any
            // other value leaves the text bare. buildAnswerText later covers the letter with a
            // drawable.
            if (answer[4].equals("1")) {
                answer[2] = " Z  " + answer[2];//占位图片
            }
            else if (answer[4].equals("0")) {
                answer[2] = " D  " + answer[2];//占位图片
            }

            tvAnswer.setText(buildAnswerText(answer[2]));
            RichTextRenderer richTextRenderer = new RichTextRenderer(mContext);

            richTextRenderer.setLinkText(tvAnswer);

            if (!TextUtils.isEmpty(answer[3])) {
                imageUrl = answer[3];
                ImageLoader3.getInstance().displayImage(answer[3],ivPic,ImageLoaders.getNoImageOptions(),ImageLoaders.getThumbnailListener(mContext));
            }

            // The best-answer tag stays visible only when answer[6] is '1'.
            if (!answer[6].equals("1")) {
                tvAnswerBest.setVisibility(View.GONE);
            }
            if (identity == 1) {
                tvHelpful.setVisibility(View.GONE);
                tvHelpless.setVisibility(View.GONE);
            }
            else {
                // answer[8] and answer[7] are the unhelpful and helpful counts. For example, an
                // answer[7] of '12' produces the label '▲有帮助 12'.
                unhelpfulCount = ToolUtils.parseInt(answer[8]);
                tvHelpless.setText("▼一般般 " + unhelpfulCount);

                helpfulCount = ToolUtils.parseInt(answer[7]);
                tvHelpful.setText("▲有帮助 " + helpfulCount);

                // An answer[9] of '-1' blocks any further helpful or helpless rating.
                canRate = !answer[9].equals("-1");
            }

            tvTime.setText(answer[5]);

            // The -1 limit keeps trailing empty fields, so who[5] exists even when it is empty.
            // Without the limit an empty last field would be dropped and indexing it would throw.
            String[] who = rep[4].split("<\\^>",-1);
            user.uid = ToolUtils.parseInt(who[0]);
            tvName.setText(who[1]);

            if (!TextUtils.isEmpty(who[5])) {
                llLicense.setVisibility(View.VISIBLE);
                bcroomLicenseNo.setText(who[5]);
            }

            tvType.setText(who[3]);

            // A who[4] of '1' switches the follow label; any other value leaves the layout's text
            // in place.
            if (who[4].equals("1")) {
                tvFollow.setText("已关注");
            }

            ImageLoader3.getInstance().displayImage(who[2],ivTx,ImageLoaders.getAvatarOptions());

            // Products are separated by '<~>', and each holds an id followed by a name. An id of 0
            // or less in the first entry hides both rows, while one in the second entry hides only
            // the second row. The second entry is read only when it exists.
            String[] stock = rep[5].split("<~>");
            if (stock.length > 0) {
                String[] stock1 = stock[0].split("<\\^>");
                cbgId = ToolUtils.parseInt(stock1[0]);
                if (cbgId <= 0) {
                    linCbg.setVisibility(View.GONE);
                    linCbg2.setVisibility(View.GONE);
                }
                else
                    tvCbg.setText(stock1[1]);

                if (stock.length > 1) {
                    String[] stock2 = stock[1].split("<\\^>");
                    cbgId2 = ToolUtils.parseInt(stock2[0]);
                    if (cbgId2 <= 0) {
                        linCbg2.setVisibility(View.GONE);
                    }
                    else
                        tvCbg2.setText(stock2[1]);
                }
            }

            String[] bcroom = rep[6].split("<\\^>",-1);
            // An empty or negative id hides the live row, but liveId and the label are still set
            // from the record.
            if (TextUtils.isEmpty(bcroom[0]) || ToolUtils.parseInt(bcroom[0]) < 0) {
                linLive.setVisibility(View.GONE);
            }
            liveId = ToolUtils.parseInt(bcroom[0]);
            tvLive.setText(bcroom[1]);

        }
        else {
            // When the status is not '1', the server message in rep[1] is shown if the reply has
            // one.
            if (rep.length > 1) showToast(rep[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        loading.setVisibility(View.GONE);
    }

    /**
     * Prepends two spaces and covers index 0 with the answer icon. With the marker from onSuccess,
     * ' Z  hi' becomes '   Z  hi', so index 3 holds the letter and gets ic_zhang, or ic_die for D.
     * Text without a marker gets only the first icon.
     */
    public SpannableStringBuilder buildAnswerText(String text) {
        text = "  " + text;//两个个字符代表icon
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.ic_answer);
        ssb.setSpan(imageSpan,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (text.startsWith("   Z")) {
            ImageSpan imageSpan1 = new ImageSpan(mContext, R.drawable.ic_zhang);
            ssb.setSpan(imageSpan1,3,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        else if (text.startsWith("   D")) {
            ImageSpan imageSpan1 = new ImageSpan(mContext, R.drawable.ic_die);
            ssb.setSpan(imageSpan1,3,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
