/*
 * Turns emoticon tags such as [face:name] or [C7^name] into image spans and builds the emoticon
 * keyboard that writes them. For display, replaceFaceTags and replaceFaceTagsWithSpan match tags
 * by regex and look each name up as a field of R.drawable by reflection. For input,
 * showFacePanelWithDialog lays FACE_ICON_IDS out in pages of 20 cells plus a delete cell, and
 * FaceGridItemClickListener turns a tap into buildFaceSpan or buildCodeSpan, limited by
 * getMaxLength. Tags carry the drawable's resource entry name, so a tag the keyboard writes
 * resolves to the same drawable when it is read back.
 */
package com.soldanix.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情替换
 */
public class FaceUtils {
    /**
     * 表情标签
     */
    public static final String FACE_TAG_REGEX = "\\[(face:|C7\\^)([^\\[\\]]+)\\]";
    /**
     * Identical to FACE_TAG_REGEX; in both, group 1 captures the prefix and group 2 the name, any
     * run of characters other than square brackets.
     */
    public static final String FACE_TAG_REGEX_2 = "\\[(face:|C7\\^)([^\\[\\]]+)\\]";

    /**
     * The index must lie within FACE_ICON_IDS; a larger one throws ArrayIndexOutOfBoundsException,
     * which the span builders catch to return an empty span for the blank cells after the last
     * icon.
     */
    public static int getFaceResource(int index) {
        return FACE_ICON_IDS[index];
    }

    /**
     * 89 drawable ids in keyboard order; an emoticon's index here equals page * 20 + cell, and the
     * entry name of its resource is the name written into tags.
     */
    private static int[] FACE_ICON_IDS = new int[]{R.drawable.gaoxing,
            R.drawable.ding, R.drawable.fanu, R.drawable.hanyan,
            R.drawable.kelian, R.drawable.aoman, R.drawable.baoquan,
            R.drawable.dabing, R.drawable.bishi, R.drawable.dangao,
            R.drawable.dao, R.drawable.deyi, R.drawable.dilei,
            R.drawable.haixiu, R.drawable.huaixiao, R.drawable.kafei,
            R.drawable.koubi, R.drawable.kulou, R.drawable.liwu,
            R.drawable.ok, R.drawable.se, R.drawable.shengli,
            R.drawable.shuai, R.drawable.shui, R.drawable.weiqu,
            R.drawable.woshou, R.drawable.yinxian, R.drawable.youhengh,
            R.drawable.zhemo, R.drawable.zhutou, R.drawable.aini,
            R.drawable.aixin, R.drawable.beishang, R.drawable.bianbian,
            R.drawable.bizui, R.drawable.bugaoxing, R.drawable.cahan,
            R.drawable.caidao, R.drawable.chajin, R.drawable.ciya,
            R.drawable.daku, R.drawable.dengyan, R.drawable.diaoxie,
            R.drawable.duzie, R.drawable.fendou, R.drawable.gouyin,
            R.drawable.guilian, R.drawable.guzhang, R.drawable.haqian,
            R.drawable.henku, R.drawable.henkun, R.drawable.jiachong,
            R.drawable.jingxia, R.drawable.jingya, R.drawable.jingyaa,
            R.drawable.juezui, R.drawable.keai, R.drawable.kuaikule,
            R.drawable.kuxiao, R.drawable.lianqiu, R.drawable.liuhan,
            R.drawable.meigui, R.drawable.mifang, R.drawable.no,
            R.drawable.pijiu, R.drawable.pingpang, R.drawable.qiaoda,
            R.drawable.qinqin, R.drawable.quantou, R.drawable.ruo,
            R.drawable.shandian, R.drawable.shangkan, R.drawable.shiai,
            R.drawable.taiyang, R.drawable.weixiao, R.drawable.wunai,
            R.drawable.wuzuixiao, R.drawable.xiaoxin, R.drawable.xigua,
            R.drawable.xinsui, R.drawable.xuanyun, R.drawable.xuxiaosheng,
            R.drawable.yiwen, R.drawable.yongbao, R.drawable.yueliang,
            R.drawable.zaijian, R.drawable.zhouma, R.drawable.zuohengheng,
            R.drawable.zuqiu};


    /**
     * Each tag whose name is a static field of R.drawable gets a centred image span over the whole
     * tag, and the text itself is kept. A name with no such field makes getDeclaredField throw,
     * and the exception leaves this method.
     */
    public static SpannableStringBuilder replaceFaceTags(Context context, CharSequence text, String regex) throws Exception {
        // CASE_INSENSITIVE lets [FACE:x] and [c7^x] match as well, while the field lookup by name
        // below stays case-sensitive.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        // Each image is drawn as a 25 dp square, converted to pixels once per call.
        int index = DensityUtils.dipToPx(context, 25);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int start, end, resId, length;
        while (matcher.find()) {
            // get(null) works because R.drawable fields are static; the id is parsed back from the
            // field value's string form.
            resId = ToolUtils.parseInt(R.drawable.class.getDeclaredField(matcher.group(2)).get(null).toString());

            // A zero id is skipped, leaving that tag as plain text.
            if (resId != 0) {
                Drawable d = context.getResources().getDrawable(resId);
                d.setBounds(0, 0, index, index);
                CenteredImageSpan imgSpan = new CenteredImageSpan(d);
                // Tag overhead besides the name: face: is 5 characters plus 2 brackets = 7, C7^ is
                // 3 plus 2 brackets = 5.
                length = matcher.group(1).equalsIgnoreCase("face:") ? 7 : 5;
                start = matcher.start();
                // Example: [face:ok] starting at 10 gives end 10 + 2 + 7 = 19, just past the
                // closing bracket, the same as matcher.end().
                end = start + matcher.group(2).length() + length;
                // INCLUSIVE_EXCLUSIVE makes text inserted right at the tag's start join the span,
                // while text inserted at its end stays outside.
                style.setSpan(imgSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    /**
     * 展开表情键盘
     *
     * @param flag     表情样式 1: [face:XXX] 2: [C7^XXX]
     */
    public static View showFacePanel(final Activity context, final EditText editText, int flag) {
        // Passes no dialog, so taps insert emoticons without closing anything.
        return showFacePanelWithDialog(context, editText, flag, null);
    }

    /**
     * 展开表情键盘
     *
     * @param flag     标签样式 1: [face:XXX] 2: [C7^XXX]
     */
    public static View showFacePanelWithDialog(final Activity context, final EditText editText, final int flag, final Dialog dialog) {
        // Inflated without a parent, so the caller must attach the returned view; the layout must
        // hold the pager R.id.vp and the group R.id.radiogroup with the five radio ids used below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_biaoqing, null);
        final List<View> viewPagerList = new ArrayList<View>();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // FACE_ICON_IDS.length / 20 is integer division, 89 / 20 = 4, before ceil sees it; with
        // the <= loop that makes 5 pages covering cells 0 to 99, of which 89 hold icons.
        int screens = (int) Math.ceil(FACE_ICON_IDS.length / 20);
        final ViewPager vp = (ViewPager) view.findViewById(R.id.vp);
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.radiogroup);
        // 生成分页
        for (int i = 0; i <= screens; i++) {
            // Each page is a fresh 7-column grid of 21 cells, 20 emoticon slots and then the
            // delete button.
            final GridView gridView = new GridView(context);
            gridView.setNumColumns(7);//7列
            gridView.setBackgroundColor(context.getResources().getColor(R.color.col_backgroundColor));//背景色
            int index = DensityUtils.dipToPx(context, 15);// gv padding
            gridView.setPadding(index, index, index, index);
            // 设置ITEM
            gridView.setLayoutParams(params);
            gridView.setGravity(Gravity.CENTER);
            List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
            // Slots past the last icon get image 0 and show nothing; a tap on one yields an empty
            // span because getFaceResource throws for that index.
            for (int j = 0; j < 20; j++) {
                Map<String, Object> map = new HashMap<String, Object>();
                if ((i * 20 + j) >= FACE_ICON_IDS.length) {
                    map.put("image", 0);
                } else {
                    map.put("image", FACE_ICON_IDS[i * 20 + j]);
                }
                mapList.add(map);
            }
            //删除按钮
            Map<String, Object> map = new HashMap<String, Object>();
            // Added 21st, so it lands at position 20, the position FaceGridItemClickListener
            // treats as delete.
            map.put("image", R.drawable.ic_delete_bq);
            mapList.add(map);
            // Binds each map's image value to the ImageView R.id.bq_img in the item_expression
            // layout.
            SimpleAdapter sa = new SimpleAdapter(context,
                    mapList, R.layout.item_expression,
                    new String[]{"image"}, new int[]{R.id.bq_img});
            gridView.setAdapter(sa);
            // Each page has its own listener, but all share the same pager, so the index uses
            // whichever page is current at tap time.
            gridView.setOnItemClickListener(new FaceGridItemClickListener(editText,
                    flag, context, vp, dialog));
            viewPagerList.add(gridView);
        }
        /// 分页标记RadioButton
        int[] radioBtnIds = new int[]{R.id.bq_rb1, R.id.bq_rb2, R.id.bq_rb3,
                R.id.bq_rb4, R.id.bq_rb5};
        // The five radio ids match the five pages built above; FacePageChangeListener checks the
        // one for each newly selected page.
        vp.setAdapter(new FacePagerAdapter(viewPagerList));
        vp.addOnPageChangeListener(new FacePageChangeListener(rg, radioBtnIds));
        // The first marker is checked here because the page change listener runs only when the
        // selected page changes.
        rg.check(radioBtnIds[0]);
        return view;
    }

    /**
     * 获取编辑框的长度限制最大字数
     */
    public static int getMaxLength(EditText editText) {
        // Stays 0 when no LengthFilter is present or reflection fails.
        int maxLength = 0;
        try {
            InputFilter[] ff = editText.getFilters();
            for (InputFilter f : ff) {
                Class<?> c = f.getClass();
                // An exact class-name match skips subclasses of LengthFilter; with several
                // LengthFilters, the last one's mMax wins.
                if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] f2 = c.getDeclaredFields();
                    for (Field ff2 : f2) {
                        if (ff2.getName().equals("mMax")) {
                            // mMax is private, so access must be opened before reading it.
                            ff2.setAccessible(true);
                            maxLength = (Integer) ff2.get(f);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged, and the value found so far is returned.
            e.printStackTrace();
        }
        return maxLength;
    }

    /**
     * [face]格式
     */
    public static SpannableString buildFaceSpan(Context context, int index) {
        SpannableString spannableString;
        try {
            // The modulo guards only the drawable lookup; getFaceResource below takes the raw
            // index, so an index of 89 or more throws there and the catch returns an empty span.
            Drawable d = context.getResources().getDrawable(FACE_ICON_IDS[index % FACE_ICON_IDS.length]);
            int imageSize = DensityUtils.dipToPx(context, 25);
            d.setBounds(0, 0, imageSize, imageSize);
            ImageSpan span = new ImageSpan(d);
            // getResourceName returns package:type/entry, and the part after the slash is the
            // entry name, so the ok icon gives [face:ok].
            String content = "[face:" + context.getResources().getResourceName(
                    getFaceResource(index)).split("/")[1] + "]";
            spannableString = new SpannableString(content);
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the inserted tag outside the
            // image.
            spannableString.setSpan(span, 0, content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty span has length 0, so the caller's insert adds nothing.
            spannableString = new SpannableString("");
        }
        return spannableString;
    }

    /**
     * [C7^XXXX]前缀
     */
    public static SpannableString buildCodeSpan(Context context, int index) {
        SpannableString spannableString;
        try {
            Drawable d = context.getResources().getDrawable(FACE_ICON_IDS[index % FACE_ICON_IDS.length]);
            int imageSize = DensityUtils.dipToPx(context, 25);
            d.setBounds(0, 0, imageSize, imageSize);
            ImageSpan span = new ImageSpan(d);
            // Same as buildFaceSpan but with the C7^ prefix, so the ok icon gives [C7^ok];
            // replaceFaceTags allows for this with a tag overhead of 5.
            String content = "[C7^" + context.getResources().getResourceName(getFaceResource(index)).split("/")[1] + "]";
            spannableString = new SpannableString(content);
            spannableString.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            // Same empty-span result as buildFaceSpan for any lookup failure, including an index
            // past the last icon.
            spannableString = new SpannableString("");
        }
        return spannableString;
    }

    /**
     * 将文本中的[face:xxx]替换成表情显示
     */
    public static SpannableStringBuilder replaceFaceTagsWithSpan(Context context, CharSequence text, String regex) throws Exception {
        // Matches and looks names up like replaceFaceTags, and throws the same way for an unknown
        // name; it differs only in span type and flags.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        int index = DensityUtils.dipToPx(context, 25);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int start, end, resId, length;
        while (matcher.find()) {
            resId = ToolUtils.parseInt(R.drawable.class.getDeclaredField(matcher.group(2)).get(null).toString());

            if (resId != 0) {
                Drawable d = context.getResources().getDrawable(resId);
                d.setBounds(0, 0, index, index);
                // A plain ImageSpan keeps the default bottom alignment instead of the centring
                // done by CenteredImageSpan.
                ImageSpan imgSpan = new ImageSpan(d);
                length = matcher.group(1).equalsIgnoreCase("face:") ? 7 : 5;
                start = matcher.start();
                end = start + matcher.group(2).length() + length;
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a tag outside the
                // image.
                style.setSpan(imgSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }


    /**
     * An ImageSpan that centres its image vertically on the text: draw shifts the image to the
     * text's midpoint, and getSize reports font metrics split evenly around the image's middle.
     */
    public static class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start,
                         int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // (descent + ascent) / 2 + y is the text's midpoint, since ascent is negative;
            // subtracting half the image height centres the image there. Example: ascent -30,
            // descent 8, height 50, y 100 gives (-22 - 50) / 2 + 100 = 64.
            int transY = ((fm.descent + fm.ascent) - b.getBounds().bottom) / 2 + y;

            // save and restore keep the translate from shifting whatever the canvas draws after
            // this span.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start,
                           int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            // fm is null when only the width is wanted; otherwise the line's metrics are rewritten
            // around the image.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Example: image 50 high, font 40 high gives top 25 - 10 = 15 and bottom 25 + 10 =
                // 35, so ascent and top become -35 and descent and bottom 15.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }

            // The width is the drawable's right bound, 25 dp as set by replaceFaceTags.
            return rect.right;
        }

    }
}
