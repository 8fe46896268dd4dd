/*
 * Turns each "[face:name]" tag in a text into an image span drawn from the app drawable whose
 * resource field has that name, then shows the result in the given TextView and returns it.
 */
package com.soldanix.action;

import com.soldanix.simulatetrade.utils.DensityUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionUtil {
	// 这里的正则规则的作用是，将表情的名称匹配出来。例如：匹配 “[face:xxx]” 这个字符串
	static String zhengze = "\\[face:([^\\[\\]]+)\\]";

	// 解释表情
	public static SpannableStringBuilder decodeExpression(Context context, CharSequence str, TextView tv)
			throws Exception
	{
		SpannableStringBuilder spb;

		// CASE_INSENSITIVE lets "[FACE:name]" match too; the name is any run of characters without
		// square brackets.
		Pattern patten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
		
		Matcher matcher = patten.matcher(str);
		int idValue = 0;
		
		// 表情缩放的大小
		int size = DensityUtils.dip2px(context, 30.0F);
		
		spb =new SpannableStringBuilder(str);
		while (matcher.find())
		{
			// 根据过滤的规则，将表情名称转成系统的资源
			String key = matcher.group(1);
			// The name is looked up by reflection on R.drawable; an unknown name throws
			// NoSuchFieldException, which leaves through the throws clause before the TextView is
			// set.
			idValue = MyUtil.toInteger(R.drawable.class.getDeclaredField(key).get(null).toString());

			if (idValue != 0)
			{
				Drawable drawable = context.getResources().getDrawable(idValue);
				// Each image is drawn as a square of 30 dp converted to pixels.
				drawable.setBounds(0, 0, size, size);
				
				ImageSpan imageSpan = new ImageSpan(drawable);
				// "[face:" 与 "]" 共 7 个字符
				int end = matcher.start() + key.length() + 7;
				spb.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		tv.setText(spb);
		// LinkMovementMethod lets the TextView handle clicks on clickable spans in its text.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		return spb;
	}
}
