/*
 * Turns post text into styled, clickable content in a TextView. Newlines become <br />, each
 * [C6^name^code] tag becomes an HTML link, and the HTML is parsed with images loaded by
 * HtmlImageGetter. The link spans are then swapped for StockLinkSpan, and face tags are replaced
 * last. renderStockLinks and renderLinks run the same steps. Tapping a stock link stores the stock
 * in MarketConfigCache and opens the market screen.
 */
package com.soldanix.bbs;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.action.FaceUtils;
import com.soldanix.action.HtmlImageGetter;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将带有 Post 格式（带超链接的股票的名称, 表情, 换行等）的字符串转换成 SpannableText 类
 */
public class PostTextFormatter
{
	/**
	 * 股票链接 [C6^名称^代码] 正则: C6^: 标签, ^ 为分隔符 [^\\[\\]]+: 股票名称 ^: 分隔符 \\d+:
	 * 股票代码 ] : 结束符
	 */
	private final String linkPattern = "\\[C6\\^([^\\[\\]]+)\\^(\\d+)\\]";

	private Context context;

	public PostTextFormatter(Context context)
	{
		this.context = context;
	}

	/**
	 * 将形如 [C6^名称^代码] 的标签转化为股票链接超链接
	 */
	public void renderStockLinks(TextView textView, String textContent)
	{
		// Newlines become <br /> because Html.fromHtml collapses plain line breaks into spaces.
		textContent = textContent.replace("\n", "<br />");
		Pattern r = Pattern.compile(linkPattern, Pattern.DOTALL);
		Matcher m = r.matcher(textContent);
		while (m.find()) {
			String linkName = m.group(1);
			// 去除 [] 符号
			String linkMatched = m.group().substring(1, m.group().length() - 1);
			String linkString = "<a href=\"" + linkMatched + "\"><u>"
					+ linkName + "</u></a>";
			// replaceFirst rewrites the first tag still unconverted, which is the one just found,
			// since converted text no longer fits the pattern.
			textContent = textContent.replaceFirst(linkPattern, Matcher.quoteReplacement(linkString));
		}
		textView.setText(textContent);
		textView.setText(Html
				.fromHtml(textContent, new HtmlImageGetter(context, textView),
						null)); // 转换 Html，含 img 标签

		// required!
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		// add the links programmatically
		CharSequence text = textView.getText();
		// Each URLSpan from the parsed HTML is replaced over the same range by a StockLinkSpan, so
		// taps run its handler rather than opening a URL.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);

			for (URLSpan url : urls) {
				style.removeSpan(url);
				style.setSpan(new StockLinkSpan(url.getURL()),
						sp.getSpanStart(url), sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			textView.setText(style);
		}

		// Face and C7 tags are replaced last, on the spanned text. If FaceUtils throws, the links
		// already set stay in place.
		try {
			textView.setText(FaceUtils.replaceFaceTags(
					this.context,
					textView.getText(),
					"\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将形如 [C6^名称^代码] 的标签转化为股票链接超链接
	 */
	public void renderLinks(TextView textView, String textContent)
	{
		// Runs the same steps, in the same order, as renderStockLinks.
		textContent = textContent.replace("\n", "<br />");
		Pattern r = Pattern.compile(linkPattern, Pattern.DOTALL);
		Matcher m = r.matcher(textContent);
		while (m.find()) {
			String linkName = m.group(1);
			// 去除 [] 符号
			String linkMatched = m.group().substring(1, m.group().length() - 1);
			String linkString = "<a href=\"" + linkMatched + "\"><u>"
					+ linkName + "</u></a>";
			textContent = textContent.replaceFirst(linkPattern, Matcher.quoteReplacement(linkString));
		}
		textView.setText(textContent);
		textView.setText(Html
				.fromHtml(textContent, new HtmlImageGetter(context, textView),
						null)); // 转换 Html，含 img 标签

		// required!
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		// add the links programmatically
		CharSequence text = textView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);

			for (URLSpan url : urls) {
				style.removeSpan(url);
				style.setSpan(new StockLinkSpan(url.getURL()),
						sp.getSpanStart(url), sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			textView.setText(style);
		}

		try {
			textView.setText(FaceUtils.replaceFaceTags(
					this.context,
					textView.getText(),
					"\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Click span for one converted link. It splits the href on "^", so parts holds the tag, the
	 * name and the code.
	 */
	class StockLinkSpan extends ClickableSpan
	{
		String[] parts;

		public StockLinkSpan(String url)
		{
			super();
			// 形如: C6^名称^代码
			parts = url.split("\\^");
		}

		@Override
		public void onClick(View widget)
		{
			// A non-null tag on the clicked view makes this tap do nothing and clears the tag, so
			// only the next tap acts.
			if (widget.getTag() != null) {
				widget.setTag(null);
			} else {
				Intent intent = null;
				// Only C6 links open a screen. Any other tag leaves intent null, and nothing
				// starts.
				if (parts[0].equals("C6")) { // 股票
					KeyWizardStockEntity entity = new KeyWizardStockEntity();
					entity.code = ToolUtils.parseInt(parts[2]);
					// Codes of 1,000,000 or more get market 1 and smaller codes get market 0, so
					// 600000 gives 0.
					entity.market = entity.code / 1000000 > 0 ? 1 : 0;

					// Name and index are filled from StockCodeTable only when the code is found
					// there.
					Notice notice = StockCodeTable.getInstance().findEntry(
							entity.code);
					if (notice != null) {
						entity.name = notice.title;
						entity.index = notice.type;
					}

					// The stock is passed through MarketConfigCache rather than the intent, so it
					// must be set before the activity starts. CLEAR_TOP drops screens above an
					// existing instance.
					MarketConfigCache.getInstance().setEntity(entity);
					intent = new Intent(context, QM_MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				if (null != intent)
					context.startActivity(intent);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds)
		{
			// Links are drawn in the blue colour, and the span adds no underline of its own.
			ds.setColor(context.getResources().getColor(
					R.color.col_tvColor_blue));
			ds.setUnderlineText(false);
		}
	}
}
