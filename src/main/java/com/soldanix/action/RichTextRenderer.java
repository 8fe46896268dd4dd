/*
 * Turns content strings carrying bracketed [Cn^...] tags into display text. For a TextView, the
 * content is first parsed as HTML. Then every pattern in tagPatterns is applied in order: each tag
 * is replaced by one of its fields, covered with a TagSpan and coloured blue. Finally, face and C7
 * tags are handed to FaceUtils. Tapping a TagSpan opens a screen or dialog chosen by its tag
 * number. The layout methods split content on image tags, interleave text views and image views,
 * and pass the image URLs through the shared imageUrls list. The size, spacing, colour and margin
 * setters only store fields, so they affect only what is rendered afterwards.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.cattleman.CattleManQuestionActivity;
import com.soldanix.live.LiveCBGTabActivity;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.other.GameDetailActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.personalcenter.CouponActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;
import com.soldanix.tzgd.TzgdOtherActivity;
import com.soldanix.video.CourseListActivity;
import com.soldanix.video.VideoPlayActivity;
import com.soldanix.widget.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 解析内容中的[C..]标签，渲染为可点击的文字和图片
 */
public class RichTextRenderer {

    /**
     * Used to build views, read colours and start activities; case 3 of TagSpan.onClick casts it
     * to Activity and BaseActivity, so that tag type needs a context that is both.
     */
    Context context;
    public RichTextRenderer(Context context) {
        this.context = context;
    }

    /**
     * Defaults to false, the A mode. Only applyHtmlText reads it, so setPlainRichText and
     * createTextView never convert newlines.
     */
    private boolean brMode;
    /**
     * 设置是否启用B模式<br>
     * B模式即把content中所有的换行都转为<br />
     * A模式则去除以<br />开头或结尾的content的换行
     *
     * @param brMode
     */
    public void setBrMode(boolean brMode) {
        this.brMode = brMode;
    }

    private final String segmentPattern = "\\^(.+?)";

    /**
     * Field groups exclude square brackets, so a match cannot run across into a neighbouring tag.
     * Groups written as (\\d+) accept only digits, so a tag whose id field is not numeric stays in
     * the text as literal characters.
     */
    private final String c1Pattern = "\\[C1\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c2Pattern = "\\[C2\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c3Pattern = "\\[C3\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c9Pattern = "\\[C9\\^([^\\[\\]]+)\\^(\\d+)\\^(\\d+)\\]";
    // C5^标题^内容^图片地址
    private final String c5Pattern = "\\[C5\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\]";
    private final String c6Pattern = "\\[C6\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c10Pattern = "\\[C10\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c11Pattern = "\\[C11\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c12Pattern = "\\[C12\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c13Pattern = "\\[C13\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\]";
    private final String c15Pattern = "\\[C15\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c16Pattern = "\\[C16\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String c17Pattern = "\\[C17\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\]";
    /**
     * C18 and C20 use lazy any-character groups instead, so their fields may contain brackets or
     * other characters that the other patterns reject.
     */
    private final String c18Pattern = "\\[C18\\^(.+?)\\^(.+?)\\^(.+?)\\^(.+?)\\]";
    private final String c20Pattern = "\\[C20\\^(.+?)\\^(.+?)\\]";
    /**
     * Extra space between lines in dp; applyHtmlText and createTextView use it, while
     * setPlainRichText always uses 10.
     */
    private float lineSpacingDp = 10;
    /**
     * The order matters: each pass matches against the text left by the passes before it, and the
     * result of each pass is written back to the TextView before the next pattern runs. C5 is
     * listed but produces no text in the span paths, so its tags are deleted there.
     */
    String[] tagPatterns = {
            c1Pattern, // 进入直播间
            c2Pattern, // @模拟炒股xx
            c3Pattern, // #订阅信息xx#
            c6Pattern, // 正文链接
            c10Pattern, // 跳转游戏详情
            c11Pattern, // 跳转同业相关信息
            c12Pattern, // 跳转同业相关人物
            c13Pattern, // 跳转到外部链接
            c9Pattern, // 跳转另一个课程
            c15Pattern,
            c16Pattern,
            c5Pattern, // 宫格图片列表[C5^标题^内容^图片地址]
            c17Pattern,
            c18Pattern,
            c20Pattern
    };

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Zero means unset: createTextView then loads col_tvColor2 and stores it here, so an explicit
     * colour value of 0 can never be chosen.
     */
    private int textColor;

    /**
     * Does not clear parentLayout, so repeated calls append. Each [0x0A...] tag is cut out of the
     * text and becomes an image view placed after the text before it.
     */
    public void appendImageSegments(LinearLayout parentLayout, String content) {
        // String.split drops trailing empty strings, so content that ends with a tag yields fewer
        // segments than tags.
        String[] segments = content.split("\\[0x0A.*?\\]");
        imageUrls.clear();
        Pattern fontPtn = Pattern.compile("\\[0x0A.*?\\]");
        Matcher m = fontPtn.matcher(content);
        while (m.find()) {
            // All ']' characters are removed and the rest is split on carets; index 3 must exist,
            // so a tag with fewer than four caret-separated parts throws
            // ArrayIndexOutOfBoundsException.
            final String cText = m.group().replace("]", "");
            String[] colors = cText.split("\\^");
            String url = colors[3];
            imageUrls.add(url);
        }
        // Example: for "A[tag u1]B[tag u2]" the segments are A and B and the URLs are u1 and u2,
        // so two rounds add A, image u1, B, image u2.
        int maxCount = segments.length < imageUrls.size() ? imageUrls.size() : segments.length;
        for (int i = 0; i < maxCount; i++) {
            // A leading tag produces an empty first segment, which is skipped so that no blank
            // TextView is added.
            if (i < segments.length && segments[i].length() > 0) {
                parentLayout.addView(createTextView(segments[i]));
            }
            if (i < imageUrls.size()) {
                parentLayout.addView(createImageView(i));
            }
        }
    }

    /**
     * Unlike appendImageSegments, this clears the layout first, so it can be called again to
     * re-render. Null or empty content leaves the layout empty.
     */
    public void fillLayoutWithC5(LinearLayout parentLayout, String content) {
        parentLayout.removeAllViews();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Reset before matching because createImageView reads URLs by position from this list.
        imageUrls.clear();
        String[] segments = content.split("\\[C5\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\]");
        Pattern fontPtn = Pattern.compile("\\[C5\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\]");
        Matcher m = fontPtn.matcher(content);
        while (m.find()) {
            // Group 3 is the image address; the title and content fields of a C5 tag are dropped
            // here and never shown.
            String url = m.group(3);
            imageUrls.add(url);
        }
        int maxCount = segments.length < imageUrls.size() ? imageUrls.size() : segments.length;
        for (int i = 0; i < maxCount; i++) {
            if (i < segments.length && segments[i].length() > 0) {
                parentLayout.addView(createTextView(segments[i]));
            }
            if (i < imageUrls.size()) {
                parentLayout.addView(createImageView(i));
            }
        }
    }

    /**
     * Passed to TextView.setTextSize(float), which treats it as scaled pixels (sp). The setter
     * returns this so calls can be chained.
     */
    int textSize = 15;
    public RichTextRenderer setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public void setLineSpacingDp(float lineSpacingDp) {
        this.lineSpacingDp = lineSpacingDp;
    }

    /** Names screens use for {@link #setTextSize}. */
    public RichTextRenderer setFontSize(int textSize) {
        return setTextSize(textSize);
    }

    public RichTextRenderer applyTextSize(int textSize) {
        return setTextSize(textSize);
    }

    /** Names screens use for {@link #fillLayoutWithC5} (re-render at the current size). */
    public void renderContent(LinearLayout parentLayout, String content) {
        fillLayoutWithC5(parentLayout, content);
    }

    /**
     * Unlike the int overload, this does not change the size; it re-renders the content with
     * whatever size is currently set.
     */
    public void applyTextSize(LinearLayout parentLayout, String content) {
        fillLayoutWithC5(parentLayout, content);
    }

    /** The name a screen uses for {@link #setLineSpacingDp}. */
    public void setSpacing(float lineSpacingDp) {
        setLineSpacingDp(lineSpacingDp);
    }

    /** The name a screen uses for {@link #setRichText}. */
    public void render(TextView textView, String content, int index) {
        setRichText(textView, content, index);
    }

    /**
     * Sets no movement method, so the spans only respond to taps if the caller has already given
     * the TextView one. Null or empty content leaves the TextView unchanged.
     */
    public void setRichText(TextView textView, String content, int index) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        applyHtmlText(textView, content);
        applyTagSpans(textView, index);
    }

    public void setClickableRichText(TextView textView, String content, int index) {
        if(TextUtils.isEmpty((content)))
            return;
        applyHtmlText(textView, content);

        // ClickableSpan.onClick is only invoked when the TextView has a LinkMovementMethod; this
        // must be in place for TagSpan taps to work.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        applyTagSpans(textView, index);
    }

    /**
     * Also applies textSize and lineSpacingDp to the TextView, so every path through here
     * overrides any size the layout set.
     */
    private TextView applyHtmlText(TextView textView, String content) {
        if (brMode) {
            // Html.fromHtml treats raw newlines as whitespace, so B mode turns each one into a
            // line break tag to keep it visible.
            content = content.replace("\n", "<br />");
        } else {
            // A mode removes at most one leading and one trailing tag. For example, "<br />Hi<br
            // />" becomes "Hi", while inner breaks and raw newlines are left as they are.
            if (content.startsWith("<br />")) {
                content = content.replaceFirst("<br />", "");
            }
            if (content.endsWith("<br />")) {
                int len = "<br />".length();
                content = content.substring(0, content.length() - len);
            }
        }

        textView.setTextSize(textSize);
        // setLineSpacing takes its extra spacing in pixels, so the dp value goes through
        // DensityUtils.dip2px; the multiplier of 1 keeps the font's normal line height.
        textView.setLineSpacing(DensityUtils.dip2px(context,lineSpacingDp), 1f);
        // The [Cn^...] tags contain no HTML markup, so they pass through fromHtml as literal text
        // for applyTagSpans to find.
        textView.setText(Html.fromHtml(content));
        return textView;
    }

    /**
     * Replaces tags in the TextView's current text with spans, one pattern at a time, then
     * converts face tags. The index argument selects between two branches that make the same call.
     */
    private void applyTagSpans(TextView textView, int index) {
        for(String pattern : tagPatterns) {
            int tagType = 0;
            String notice;
            Pattern mPattern = Pattern.compile(pattern);
            // The matcher scans a snapshot of the text, while style is edited in place, so match
            // offsets refer to the snapshot and have to be shifted by addtion.
            Matcher matcher = mPattern.matcher(textView.getText());
            SpannableStringBuilder style = new SpannableStringBuilder(textView.getText());
            // Running total of characters removed by earlier replacements in this pass;
            // subtracting it turns a snapshot offset into an offset in style.
            int addtion = 0;
            while (matcher.find()) {
                notice = "";
                // Switching on these fields works because they are final Strings with literal
                // initializers, which makes them compile-time constants usable as case labels.
                switch (pattern) {
                    case c1Pattern:
                        // [C1^课程id^课程名称^用户id]"
                        tagType = 1;
                        notice = matcher.group(2); // 课程名称
                        break;
                    case c2Pattern:
                        // [C2^0^昵称^用户id]"
                        tagType = 2;
                        notice = matcher.group(2); // 昵称
                        break;
                    case c3Pattern:
                        // [C3^标题^类型id]"
                        tagType = 3;
                        notice = matcher.group(1); // 标题
                        break;
                    case c6Pattern:
                        tagType = 6;
                        notice = matcher.group(1);
                        break;
                    case c9Pattern:
                        // [C9^标题^课程详情id^课程id]"
                        tagType = 9;
                        notice = matcher.group(1);
                        break;
                    case c10Pattern:
                        // [C10^游戏分类 1：大赛，2：活动^游戏名称^游戏id]"
                        tagType = 10;
                        notice = matcher.group(2); // 游戏名称
                        break;
                    case c11Pattern:
                        // [C11^消息名称^消息id]"
                        tagType = 11;
                        notice = matcher.group(1); // 消息名称
                        break;
                    case c12Pattern:
                        // [C12^人物名称^人物id]"
                        tagType = 12;
                        notice = matcher.group(1); // 人物名称
                        break;
                    case c13Pattern:
                        // [C13^网址名称^网址地址]"
                        tagType = 13;
                        notice = matcher.group(1); // 网址名称
                        break;
                    case c15Pattern:
                        // [C15^牛人名称^牛人id]"
                        tagType = 15;
                        notice = matcher.group(1); // 牛人名称
                        break;
                    case c16Pattern:
                        // [C16^名称^课程id]
                        tagType = 16;
                        notice = matcher.group(1);
                        break;
                    case c17Pattern:
                        // [C17^名称^0^优惠券封面地址]
                        tagType = 17;
                        notice = matcher.group(1);
                        break;
                    case c18Pattern:
                        tagType = 18;
                        notice = matcher.group(1);
                        break;
                    case c20Pattern:
                        // [C20^0^牛问大家^牛问大家列表的一级页面原始html]
                        tagType = 20;
                        notice = matcher.group(1);
                        break;
                    // No display text is set, so the C5 tag is replaced by nothing and gets
                    // zero-length spans whose TagSpan has type 0, which onClick ignores.
                    case c5Pattern:
                    default:
                        break;
                }
                // Drops the outer brackets; TagSpan splits the rest on carets, so tag code C3
                // lands at position 0 and the fields follow from position 1.
                String c1Tag = matcher.group().substring(1, matcher.group().length() - 1);
                TagSpan span = new TagSpan(tagType, c1Tag);
                int type = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                // Example: in "ab[C3^Hi^5]cd[C3^Yo^6]" the first tag spans 2 to 11 and becomes
                // "Hi", leaving addtion at 7. The second tag starts at 13 in the snapshot, which
                // is 13 minus 7, that is 6, in the edited text.
                style = style.replace(matcher.start() - addtion,
                        matcher.end() - addtion, notice);
                // Exclusive-exclusive bounds mean text inserted right before or after the display
                // text does not join the span.
                style.setSpan(span, matcher.start() - addtion,
                        matcher.start() - addtion + notice.length(), type);
                style.setSpan(
                        new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.col_tvColor_blue)),
                        matcher.start() - addtion,
                        matcher.start() - addtion + notice.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The shrink is the tag length minus the display text length, 9 minus 2 for
                // "[C3^Hi^5]" shown as "Hi".
                addtion += matcher.group().length() - notice.length();
            }
            // SpannableStringBuilder keeps spans from the text it was built from, so spans added
            // by earlier patterns survive later passes.
            textView.setText(style);
        }
        // Any exception from the face conversion is only printed, and the TextView keeps the
        // tag-processed text.
        try {
            if (index == 1) {
                textView.setText(FaceUtils.replaceFaceTags(context, textView.getText(), "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
            } else {
                textView.setText(FaceUtils.replaceFaceTags(context, textView.getText(), "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags are reduced to their display text with no spans and no colour, and the line spacing is
     * fixed at 10 dp.
     */
    public void setPlainRichText(TextView textView, String content, int index) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.startsWith("<br />")) {
            content = content.replaceFirst("<br />", "");
        }
        if (content.endsWith("<br />")) {
            int len = "<br />".length();
            content = content.substring(0, content.length() - len);
        }
        textView.setTextSize(textSize);
        // Ignores lineSpacingDp and brMode; only the single leading and trailing break tags are
        // removed above.
        textView.setLineSpacing(DensityUtils.dip2px(context,10), 1f);
        textView.setText(Html.fromHtml(content));
        String notice;
        // Tags become plain text here, with no spans or colour. C5 has no case in this
        // switch, so its notice stays empty and those tags are deleted.
        for(String pattern : tagPatterns) {
            Pattern mPattern = Pattern.compile(pattern);
            Matcher matcher = mPattern.matcher(textView.getText());
            SpannableStringBuilder style = new SpannableStringBuilder(textView.getText());
            int addtion = 0;
            while (matcher.find()) {
                notice = "";
                switch (pattern) {
                    case c1Pattern:
                        // [C1^课程id^课程名称^用户id]"
                        notice = matcher.group(2); // 课程名称
                        break;
                    case c2Pattern:
                        // [C2^0^昵称^用户id]"
                        notice = matcher.group(2); // 昵称
                        break;
                    case c3Pattern:
                        // [C3^标题^类型id]"
                        notice = matcher.group(1); // 标题
                        break;
                    case c6Pattern:
                        notice = matcher.group(1);
                        break;
                    case c9Pattern:
                        // [C9^标题^课程详情id^课程id]"
                        notice = matcher.group(1);
                        break;
                    case c10Pattern:
                        // [C10^游戏分类 1：大赛，2：活动^游戏名称^游戏id]"
                        notice = matcher.group(2); // 游戏名称
                        break;
                    case c11Pattern:
                        // [C11^消息名称^消息id]"
                        notice = matcher.group(1); // 消息名称
                        break;
                    case c12Pattern:
                        // [C12^人物名称^人物id]"
                        notice = matcher.group(1); // 人物名称
                        break;
                    case c13Pattern:
                        // [C13^网址名称^网址地址]"
                        notice = matcher.group(1); // 网址名称
                        break;
                    case c15Pattern:
                        // [C15^牛人名称^牛人id]"
                        notice = matcher.group(1); // 牛人名称
                        break;
                    case c16Pattern:
                        // [C16^名称^课程id]
                        notice = matcher.group(1);
                        break;
                    case c17Pattern:
                        // [C17^名称^0^优惠券封面地址]
                        notice = matcher.group(1);
                        break;
                    case c18Pattern:
                        notice = matcher.group(1);
                        break;
                    case c20Pattern:
                        // [C20^0^牛问大家^牛问大家列表的一级页面原始html]
                        notice = matcher.group(1);
                        break;
                    case c5Pattern:
                    default:
                        break;
                }
                String c1Tag = matcher.group().substring(1,
                        matcher.group().length() - 1);
                // addtion keeps later matches aligned exactly as in applyTagSpans, but no span is
                // attached to the replaced range.
                style = style.replace(matcher.start() - addtion,
                        matcher.end() - addtion, notice);
                addtion += matcher.group().length() - notice.length();
            }
            textView.setText(style);
        }
        try {
            if (index == 1) {
                textView.setText(FaceUtils.replaceFaceTags(context, textView.getText(), "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
            } else {
                textView.setText(FaceUtils.replaceFaceTags(context, textView.getText(), "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-width TextView for one segment of a layout render, with its own copy of the
     * span loop so that each segment gets clickable tags.
     */
    private TextView createTextView(String segment) {
        String notice;
        // Surrounding whitespace left between a segment and the neighbouring image tags is removed
        // before HTML parsing.
        segment = segment.trim();
        TextView textView = new TextViewFixTouchConsume(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setTextSize(textSize);
        textView.setLineSpacing(DensityUtils.dip2px(context,lineSpacingDp), 1f);
        // The loaded colour is stored in the field, so later segments reuse it without another
        // resource lookup.
        if(textColor == 0)
            textColor = context.getResources().getColor(R.color.col_tvColor2);
        textView.setTextColor(textColor);
        textView.setText(Html.fromHtml(segment));
        // Set before the spans are added so that TagSpan taps work in layout-rendered text without
        // caller setup.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        for(String pattern : tagPatterns) {
            int tagType = 0;
            Pattern mPattern = Pattern.compile(pattern);
            Matcher matcher = mPattern.matcher(textView.getText());
            SpannableStringBuilder style = new SpannableStringBuilder(textView.getText());
            int addtion = 0;
            while (matcher.find()) {
                notice = "";
                switch (pattern) {
                    case c1Pattern:
                        // [C1^课程id^课程名称^用户id]"
                        tagType = 1;
                        notice = matcher.group(2); // 课程名称
                        break;
                    case c2Pattern:
                        // [C2^0^昵称^用户id]"
                        tagType = 2;
                        notice = matcher.group(2); // 昵称
                        break;
                    case c3Pattern:
                        // [C3^标题^类型id]"
                        tagType = 3;
                        notice = matcher.group(1); // 标题
                        break;
                    case c6Pattern:
                        tagType = 6;
                        notice = matcher.group(1);
                        break;
                    case c9Pattern:
                        // [C9^标题^课程详情id^课程id]"
                        tagType = 9;
                        notice = matcher.group(1);
                        break;
                    case c10Pattern:
                        // [C10^游戏分类 1：大赛，2：活动^游戏名称^游戏id]"
                        tagType = 10;
                        notice = matcher.group(2); // 游戏名称
                        break;
                    case c11Pattern:
                        // [C11^消息名称^消息id]"
                        tagType = 11;
                        notice = matcher.group(1); // 消息名称
                        break;
                    case c12Pattern:
                        // [C12^人物名称^人物id]"
                        tagType = 12;
                        notice = matcher.group(1); // 人物名称
                        break;
                    case c13Pattern:
                        // [C13^网址名称^网址地址]"
                        tagType = 13;
                        notice = matcher.group(1); // 网址名称
                        break;
                    case c15Pattern:
                        // [C15^牛人名称^牛人id]"
                        tagType = 15;
                        notice = matcher.group(1); // 牛人名称
                        break;
                    case c16Pattern:
                        // [C16^名称^课程id]
                        tagType = 16;
                        notice = matcher.group(1); // 名称
                        break;
                    case c17Pattern:
                        // [C17^名称^0^优惠券封面地址]
                        tagType = 17;
                        notice = matcher.group(1); // 名称
                        break;
                    case c18Pattern:
                        tagType = 18;
                        notice = matcher.group(1); // 名称
                        break;
                    case c20Pattern:
                        // [C20^0^牛问大家^牛问大家列表的一级页面原始html]
                        tagType = 20;
                        notice = matcher.group(1); // 名称
                        break;
                    case c5Pattern:
                    default:
                        break;
                }

                String c1Tag = matcher.group().substring(1, matcher.group().length() - 1);
                TagSpan span = new TagSpan(tagType, c1Tag);
                int type = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                style = style.replace(matcher.start() - addtion, matcher.end() - addtion, notice);
                style.setSpan(span, matcher.start() - addtion,
                        matcher.start() - addtion + notice.length(), type);
                style.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.col_tvColor_blue)),
                        matcher.start() - addtion,
                        matcher.start() - addtion + notice.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                addtion += matcher.group().length() - notice.length();
            }
            textView.setText(style);
        }
        // Face conversion runs last so it sees the text after every tag pattern; failures are
        // printed and the segment keeps its tag-processed text.
        try {
            textView.setText(FaceUtils.replaceFaceTags(context, textView.getText(), "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textView;
    }

    /**
     * Works on the text already in the TextView and only handles C6 tags, turning each into its
     * display text with a type-6 TagSpan; it also sets the movement method so those spans respond.
     */
    public void setLinkText(TextView textView) {
        Pattern mPattern = Pattern.compile(c6Pattern);
        Matcher matcher = mPattern.matcher(textView.getText());
        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText());
        int addtion = 0;
        while (matcher.find()) {
            String notice = matcher.group(1);
            String c1Tag = matcher.group().substring(1, matcher.group().length() - 1);
            TagSpan span = new TagSpan(6, c1Tag);
            int type = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // No ForegroundColorSpan is added here; the blue comes from TagSpan.updateDrawState.
            style = style.replace(matcher.start() - addtion, matcher.end() - addtion, notice);
            style.setSpan(span, matcher.start() - addtion, matcher.start() - addtion + notice.length(), type);
            addtion += matcher.group().length() - notice.length();
        }
        textView.setText(style);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clickable span for one tag. tagType picks the action in onClick, and tagArgs holds the
     * caret-separated parts of the bracketless tag.
     */
    class TagSpan extends ClickableSpan {
        int tagType; // 类型
        String[] tagArgs; // 参数
        final RichTextRenderer renderer = RichTextRenderer.this;

        TagSpan(int tagType, String tag) {
            this.tagType = tagType;
            // Positions follow the tag layout with the tag code at 0; for [C11^name^id], for
            // example, tagArgs[2] is the id.
            tagArgs = ToolUtils.split(tag, "\\^");
        }

        @Override
        public void onClick(View widget) {
            // A non-null view tag consumes this click: the tag is cleared and nothing opens, so
            // whoever sets a tag suppresses exactly one following tap.
            if (widget.getTag() != null) {
                widget.setTag(null);
                return;
            }
            Intent i = null;
            Bundle bundle = new Bundle();
            switch (tagType) {
                case 1: // 锦囊的课程链接
                    // [C1^课程id^课程名称^用户id]
                    i = new Intent(context, LiveRoomTabActivity.class);

                    // The room is handed over through the MyApplication singleton, not the intent,
                    // which carries no extras; lid comes from the fourth part, listed above as the
                    // user id.
                    TeacherProfile profile = new TeacherProfile();
                    profile.lid = ToolUtils.parseInt(tagArgs[3]);
                    MyApplication.getInstance().setRoom(profile);
                    break;
                case 2: // 客户模拟炒股链接
                    // [C2^0^昵称^用户id]
                    i = new Intent(context, MncgActivity.class);
                    UserInfo2 uinfo = new UserInfo2();
                    uinfo.uid = ToolUtils.parseInt(tagArgs[3]);
                    uinfo.isMe = false;
                    bundle.putSerializable("user", uinfo);
                    i.putExtras(bundle);

                    break;
                // Starts no activity here: the query object handles the rest, using the numeric
                // type id from tagArgs[2].
                case 3: // 订阅的链接
                    // [C3^标题^类型id]
                    new ProductQuery((Activity) context, ((BaseActivity) context).getDataRequest())
                            .setCallback(new EmptyDialogListener(this))
                            .queryPage(ToolUtils.parseInt(tagArgs[2]), 0, 0);
                    break;
                case 6: // 行情的链接
                    KeyWizardStockEntity entity = new KeyWizardStockEntity();
                    entity.code = ToolUtils.parseInt(tagArgs[2]);
                    // Integer division by 1000000 splits codes into two markets. For example,
                    // 600000 gives 0, so market 0, and 1399001 gives 1, so market 1; zero and
                    // negative codes also fall into market 0.
                    entity.market = entity.code / 1000000 <= 0 ? 0 : 1;
                    // If the code is not in the table, name and index keep their defaults and the
                    // entity is still published.
                    Notice notice = StockCodeTable.getInstance().findEntry(entity.code);
                    if (notice != null) {
                        entity.name = notice.title;
                        entity.index = notice.type;
                    }

                    // The target screen gets the stock through this shared cache rather than
                    // intent extras, so it must be set before startActivity runs below.
                    MarketConfigCache.getInstance().setEntity(entity);
                    i = new Intent(context, QM_MainActivity.class);
                    // With CLEAR_TOP, if that screen already exists in the task, the activities
                    // above it are finished instead of a second copy being stacked.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 10: // 游戏聊天的链接
                    // [C10^游戏分类^游戏名称^游戏id]"
                    i = new Intent(context, GameDetailActivity.class);
                    i.putExtra("id", ToolUtils.parseInt(tagArgs[3]));
                    i.putExtra("type", ToolUtils.parseInt(tagArgs[1]));
                    break;
                case 11: // 同业相关消息的链接
                    // [C11^消息名称^消息id]
                    i = new Intent(context, TzgdContentActivity.class);
                    i.putExtra("id", ToolUtils.parseInt(tagArgs[2]));
                    break;
                case 12: // 同业相关人物的链接
                    // [C12^人物名称^人物id]
                    i = new Intent(context, TzgdOtherActivity.class);
                    i.putExtra("uid", ToolUtils.parseInt(tagArgs[2]));
                    break;
                case 13: // 外部网址的链接
                    // [C13^网址名称^网址地址]
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(tagArgs[2]));
                    break;
                case 9: // 跳转另外一个课程详细
                    // [C9^标题^课程详情id^课程id]
                    i = new Intent(context, VideoPlayActivity.class);
                    i.putExtra("cid", ToolUtils.parseInt(tagArgs[3]));
                    i.putExtra("detail_id", ToolUtils.parseInt(tagArgs[2]));

                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 15:// [C15^牛人名称^牛人id]
                    i = new Intent(context, LiveCBGTabActivity.class);
                    i.putExtra("uid", ToolUtils.parseInt(tagArgs[2]));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 16://[C16^名称^课程id]
                    i = new Intent(context, CourseListActivity.class);
                    bundle.putInt("courseId", ToolUtils.parseInt(tagArgs[2]));
                    i.putExtras(bundle);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 17://[C17^名称^0^优惠券封面地址]
                    // The value "0" in the third part opens the coupon list with an empty
                    // couponPW. Any other value shows a dialog whose message is the fourth part,
                    // with the claim action handled by CouponClickListener.
                    if (TextUtils.equals(tagArgs[2], "0")) {
                        Bundle mparamBundle = new Bundle();
                        mparamBundle.putString("couponPW", "");
                        CouponActivity.start(context, mparamBundle);
                    } else {
                        new AlertDialogBuilder(context).build()
                                .setTitle("优惠劵")
                                .setMessage(tagArgs[3])
                                .setPositiveButton("去领取",
                                        new CouponClickListener(this))
                                .setNegativeButton("不领了", null).show();
                    }
                    break;
                case 18:
                    // Only the exact value "1" in the third part opens the live tab for the id in
                    // the fourth part; any other value opens HelpActivity with the fourth part.
                    if (tagArgs[2].equals("1")) {
                        i = new Intent(context, LiveCBGTabActivity.class);
                        i.putExtra("uid", ToolUtils.parseInt(tagArgs[3]));
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        HelpActivity.launch(context, "锦囊", tagArgs[3], false);
                    }
                    break;
                case 20:
                    // [C20^0^牛问大家^牛问大家列表的一级页面原始html]
                    CattleManQuestionActivity.start(context);
                    break;
                default:
                    break;
            }
            // Cases 3, 17, 20 and the non-"1" branch of 18 open their screens themselves and leave
            // i null, as do the unknown types.
            if (i != null) {
                context.startActivity(i);
            }
        }

        /**
         * Removes the underline that ClickableSpan draws by default and forces the blue link
         * colour, even where no ForegroundColorSpan was added.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(
                    R.color.col_tvColor_blue));
        }

    }

    /**
     * Shared between the two layout renderers, which clear and refill it, and createImageView,
     * which reads it by index; it only holds the URLs of the most recent layout render.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    /**
     * Passed straight to LayoutParams.setMargins, so these values are pixels, not dp, and they
     * apply only to image views.
     */
    private int marginLeft = 0;
    private int marginTop = 10;
    private int marginRight = 0;
    private int marginBottom = 10;
    /**
     * When false, image views get no click listener at all.
     */
    private boolean imageClickEnabled = true;
    public RichTextRenderer setMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        return this;
    }

    public RichTextRenderer setImageClickEnabled(boolean enabled) {
        this.imageClickEnabled = enabled;
        return this;
    }

    /**
     * Builds a full-width view for the URL at position i of imageUrls, so i must be below the list
     * size.
     */
    private com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView createImageView(int i) {
        final String url = imageUrls.get(i);
        com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView imageView = new com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        imageView.setLayoutParams(params);
        // With pan and zoom off, the view only displays the image and does not react to scale
        // gestures.
        imageView.setPanEnabled(false);
        imageView.setZoomEnabled(false);

        // Glide only downloads the file here, without decoding a bitmap; ScaledImageTarget
        // receives the file together with the view, and loading finishes after this method has
        // returned.
        com.bumptech.glide.Glide.with(context).load(url).downloadOnly(new ScaledImageTarget(this, imageView));

        if(imageClickEnabled) {
            // The listener gets the renderer and the image's position, not the URL itself.
            imageView.setOnClickListener(new ImageClickListener(this, i));
        }
        return imageView;
    }

    /** Names screens use for {@link #toPlainText}. */
    public String format(String content) {
        return toPlainText(content);
    }

    public String toText(String content) {
        return toPlainText(content);
    }

    public String render(String content) {
        return toPlainText(content);
    }

    public String convert(String content) {
        return toPlainText(content);
    }

    /**
     * Returns the content with each matched tag replaced by its display text and no styling;
     * content must not be null.
     */
    public String toPlainText(String content)
    {
        // Only the exact form "<br>" is turned into a newline; "<br />" and other variants stay as
        // they are.
        content = content.replace("<br>", "\n");
        String result = content;
        for(String pattern : tagPatterns) {
            String tag;
            Pattern mPattern = Pattern.compile(pattern);
            // The matcher walks a snapshot of result, and each find only counts one more
            // occurrence to replace in the updated string.
            Matcher matcher = mPattern.matcher(result);
            SpannableStringBuilder style = new SpannableStringBuilder(result);
            while (matcher.find()) {
                tag = "";
                switch (pattern) {
                    case c1Pattern:
                        // [C1^课程id^课程名称^用户id]"
                        tag = matcher.group(2); // 课程名称
                        break;
                    case c2Pattern:
                        // [C2^0^昵称^用户id]"
                        tag = matcher.group(2); // 昵称
                        break;
                    case c3Pattern:
                        // [C3^标题^类型id]"
                        tag = matcher.group(1); // 标题
                        break;
                    case c6Pattern:
                        tag = matcher.group(1);
                        break;
                    case c9Pattern:
                        // [C9^标题^课程详情id^课程id]"
                        tag = matcher.group(1);
                        break;
                    case c10Pattern:
                        // [C10^游戏分类 1：大赛，2：活动^游戏名称^游戏id]"
                        tag = matcher.group(2); // 游戏名称
                        break;
                    case c11Pattern:
                        // [C11^消息名称^消息id]"
                        tag = matcher.group(1); // 消息名称
                        break;
                    case c12Pattern:
                        // [C12^人物名称^人物id]"
                        tag = matcher.group(1); // 人物名称
                        break;
                    case c13Pattern:
                        // [C13^网址名称^网址地址]"
                        tag = matcher.group(1); // 网址名称
                        break;
                    case c15Pattern:
                        // [C15^牛人名称^牛人id]"
                        tag = matcher.group(1); // 牛人名称
                        break;
                    case c16Pattern:
                        // [C16^名称^课程id]
                        tag = matcher.group(1);
                        break;
                    case c17Pattern:
                        // [C17^名称^0^优惠券封面地址]
                        tag = matcher.group(1);
                        break;
                    // C5, C18 and C20 get no display text in this switch, so their tags are
                    // removed from the result entirely.
                    case c5Pattern:
                        tag = "";
                    default:
                        break;
                }
                // replaceFirst hits the earliest tag still left, which is the one just found
                // because earlier ones are already replaced. For example, "[C3^A^1] and [C3^B^2]"
                // becomes "A and B". quoteReplacement keeps '$' and '\' in the display text
                // literal.
                result = result.replaceFirst(pattern, Matcher.quoteReplacement(tag));
            }
        }
        return result;
    }
}
