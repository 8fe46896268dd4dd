/*
 * Shows a menu screen of six text entries and opens the matching screen when one is tapped.
 * onCreate inflates the layout, binds the six fields through ButterKnife and sets the title.
 * onViewClick maps the tapped view's id to a target activity, and adds an extra for two of the
 * targets. onDestroy releases the bindings.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.cattleman.CattleManQuestionActivity;
import com.soldanix.cattleman.MyCommentActivity;
import com.soldanix.cattleman.ReturnMeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

public  class CattleManCircleActivity extends BaseActivity {
	@Bind(R.id.tv_cattle_man_collection) TextView tvCattleManCollection;
	@Bind(R.id.tv_cattle_man_buy) TextView tvCattleManBuy;
	@Bind(R.id.tv_cattle_man_question) TextView tvCattleManQuestion;
	@Bind(R.id.tv_cattle_man_comment) TextView tvCattleManComment;
	@Bind(R.id.tv_cattle_man_return) TextView tvCattleManReturn;
	@Bind(R.id.tv_cattle_man_message) TextView tvCattleManMessage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cattle_man_circle);
		// Binding has to follow setContentView, because the lookups search the layout that was
		// just inflated. In the other order, the first required id would not be found.
		ButterKnife.bind(this);
		setTitleText("牛人圈");
	}

	@OnClick({R.id.tv_cattle_man_collection,R.id.tv_cattle_man_buy,R.id.tv_cattle_man_question,R.id.tv_cattle_man_comment,R.id.tv_cattle_man_return,R.id.tv_cattle_man_message})
	public void onViewClick(View view) {
		// Each tap builds a fresh Intent, and the cases differ only in the target class and, for
		// two of them, an extra. An id outside the six falls to default and starts nothing.
		Intent intent = new Intent();
	switch (view.getId()) {
	   case R.id.tv_cattle_man_collection:
		  intent.setClass(this,CattleMainCollectionActivity.class);
	      startActivity(intent);
	      break;
	   case R.id.tv_cattle_man_buy:
		  intent.setClass(this,CattleManAlreadyBoughtActivity.class);
	      startActivity(intent);
	      break;
	   case R.id.tv_cattle_man_question:
		  intent.setClass(this,CattleManQuestionActivity.class);
		  // The question screen is the only target that receives the boolean extra cattle_man, set
		  // to true.
		  intent.putExtra("cattle_man",true);
	      startActivity(intent);
	      break;
	   case R.id.tv_cattle_man_comment:
		   intent.setClass(this,MyCommentActivity.class);
	      startActivity(intent);
	      break;
	   case R.id.tv_cattle_man_return:
		  intent.setClass(this,ReturnMeActivity.class);
	      startActivity(intent);
	      break;
	   case R.id.tv_cattle_man_message:
		  intent.setClass(this,NewMeassageActivity.class);
		  // The message screen receives the integer extra position with the value 1.
		  intent.putExtra("position",1);
	      startActivity(intent);
	      break;
	   default:
	      break;
	   }
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The fields are cleared after the base teardown, so nothing may read them once this has
		// run.
		ButterKnife.unbind(this);
	}
}
