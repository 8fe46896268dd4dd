/*
 * Binds each answer row of the question-details list from a String[] with fixed indexes: author id
 * at 1, name at 2, avatar URL at 3, time at 4, a flag at 5, answer text at 6, adopted flag at 7,
 * vote counts at 8 and 9, vote state at 10, an optional picture URL at 11 and a live-room id at
 * 13. The activity's state shapes each row: type decides whether a picture may show, and identity
 * chooses between voting and asking (identity 0) or adopting (positive identity). Each click
 * listener built here captures the row array or position and calls back into
 * QuestionDetailsActivity.
 */
package com.soldanix.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class AnswerListAdapter extends org.byteam.superadapter.SuperAdapter<String[]> {

    final QuestionDetailsActivity activity;

    /**
     * Applied to the answer text view after its text is set on each bind.
     */
    final RichTextRenderer answerHelper;

    AnswerListAdapter(QuestionDetailsActivity activity, Context context, List list, org.byteam.superadapter.IMulItemViewType layoutSelector, RichTextRenderer richTextRenderer) {
        super(context, list, layoutSelector);
        this.activity = activity;
        this.answerHelper = richTextRenderer;
    }

    @Override
    public void onBind(org.byteam.superadapter.internal.SuperViewHolder holder, int viewType, int position, String[] item) {
        // Any exception while binding, such as an index past the end of a short row array, is
        // printed and leaves the rest of that row unbound.
        try {
            // profile and filter are shared by all rows and keep the uid of the last row bound;
            // the avatar listener sets its own row's uid again at click time.
            activity.profile.uid = ToolUtils.parseInt(item[1]);
            activity.filter.uid = activity.profile.uid;
            ImageLoader3.getInstance().displayImage(item[3], (ImageView) holder.findViewById(R.id.iv_tx), ImageLoaders.getAvatarOptions());
            final String rowUid = item[1];
            holder.findViewById(R.id.iv_tx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written before the user-home listener runs because that listener reads
                    // activity.profile rather than taking a uid of its own.
                    activity.profile.uid = ToolUtils.parseInt(rowUid);
                    activity.filter.uid = activity.profile.uid;
                    new UserHomeClickListener(AnswerListAdapter.this).onClick(v);
                }
            });
            // Set on every row; the live-room listener reads item[13] only when tapped.
            holder.setOnClickListener(R.id.tv_liveroom, new LiveRoomClickListener(this, item));
            // Every branch sets iv_pic visibility so a reused row cannot keep the previous row's
            // picture; only types 1 and 3 may show one, and only when the array has a non-empty
            // entry at 11.
            if (activity.type == 1 || activity.type == 3) {
                // bindItemButtons only gets rows with more than 11 entries, so a short row under
                // type 1 or 3 just has its picture hidden.
                if (item.length > 11) activity.bindItemButtons(holder, item);
                if (item.length > 11 && item[11].length() > 0) {
                    holder.findViewById(R.id.iv_pic).setVisibility(View.VISIBLE);
                    ImageLoader3.getInstance().displayImage(item[11], (ImageView) holder.findViewById(R.id.iv_pic), ImageLoaders.getNoImageOptions(), ImageLoaders.getThumbnailListener(this.mContext));
                } else {
                    holder.findViewById(R.id.iv_pic).setVisibility(View.GONE);
                }
            } else {
                holder.findViewById(R.id.iv_pic).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_time, item[4])
                    .setText(R.id.tv_name, item[2]);

            // A flag of "1" or "0" prefixes the text with Z or D and passes it through
            // buildTitleWithIcon; any other value shows item[6] as it is.
            if (item[5].equals("1")) {
                holder.setText(R.id.tv_answer, activity.buildTitleWithIcon("Z " + item[6]));
            } else if (item[5].equals("0")) {
                holder.setText(R.id.tv_answer, activity.buildTitleWithIcon("D " + item[6]));
            } else holder.setText(R.id.tv_answer, item[6]);
            answerHelper.setLinkText((TextView) holder.getView(R.id.tv_answer));

            // "1" in item[7] shows the adopted marker; VoteResponseCallback writes that value when
            // an adopt request succeeds.
            if (item[7].equals("1")) holder.getView(R.id.tv_answer_best).setVisibility(View.VISIBLE);
            else holder.getView(R.id.tv_answer_best).setVisibility(View.GONE);
            // Identity 0 gets the vote and ask controls, with item[9] and item[8] as the shown
            // counts; a positive identity gets only the adopt button, hidden once the question is
            // answered; a negative identity binds neither.
            if (activity.identity == 0) {
                holder.setText(R.id.tv_helpless, "▼一般般 " + item[9]).setText(R.id.tv_helpful, "▲有帮助 " + item[8]);
                // The listeners hold this row array and read item[10] at click time, so a later
                // change to that entry takes effect without a rebind.
                holder.getView(R.id.tv_helpless).setOnClickListener(new HelplessClickListener(this, item, position));
                holder.getView(R.id.tv_helpful).setOnClickListener(new HelpfulClickListener(this, item, position));
                holder.getView(R.id.tv_ask).setOnClickListener(new AskQuestionClickListener(this, item));
            } else if (activity.identity > 0) {
                if (activity.answered) holder.getView(R.id.tv_adopt_answer).setVisibility(View.GONE);
                else {
                    holder.getView(R.id.tv_adopt_answer).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adopt_answer).setOnClickListener(new AdoptAnswerClickListener(this, position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
