/*
 * Shows face tags as images while the text keeps the tags. The text watcher and setFaceRegex both
 * run applyFaces, which removes every ImageSpan from the editable. It then asks
 * FaceUtils.replaceFaceTagsWithSpan for a spanned copy of the plain text and copies that copy's
 * image spans onto the same ranges of the editable. Nothing is converted until setFaceRegex has
 * set a pattern.
 */
package com.soldanix.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.soldanix.action.FaceUtils;

import java.util.regex.Pattern;

/**
 * EditText that shows face tags (text matching the face pattern set by {@link #setFaceRegex}) as
 * their images while the text keeps the tags.
 */
public class MyEditText extends EditText {

	private Pattern facePattern;
	/**
	 * Set while applyFaces rewrites spans, so a watcher call made during that work returns at once
	 * instead of starting another pass.
	 */
	private boolean applying;

	public MyEditText(Context context) {
		super(context);
		init();
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				applyFaces(s);
			}
		});
	}

	public void setFaceRegex(String regex) {
		facePattern = Pattern.compile(regex);
		applyFaces(getText());
	}

	private void applyFaces(Editable s) {
		if (facePattern == null || applying || s == null) {
			return;
		}
		applying = true;
		try {
			// Old spans go first, so a tag that was edited or deleted no longer keeps its image.
			for (ImageSpan old : s.getSpans(0, s.length(), ImageSpan.class)) {
				s.removeSpan(old);
			}
			Spanned faces = FaceUtils.replaceFaceTagsWithSpan(getContext(), s.toString(), facePattern.pattern());
			for (ImageSpan span : faces.getSpans(0, faces.length(), ImageSpan.class)) {
				s.setSpan(span, faces.getSpanStart(span), faces.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			// a tag that names no face stays text
		} finally {
			// Cleared in finally so an exception does not leave applyFaces switched off for good.
			applying = false;
		}
	}
}
