package com.soldanix.simulatetrade.application;

import android.view.View;
import android.widget.TextView;

/**
 * The title bar a BaseActivity screen drives (head_back, head_tv, head_btn, head_img,
 * head_tv_left); back/customBtn/customImg are the onClick handlers the layouts name.
 */
public interface TitleBarView {
	void back(View v);

	void customBtn(View v);

	void customImg(View v);

	void setTitleText(String text);

	void setCustomBtnText(String text);

	void setCustomImg(int resId);

	TextView getCustomBtn();

	void hideBack();

	void setTvLeftText(String text);

	TextView getTvLeftText();
}
