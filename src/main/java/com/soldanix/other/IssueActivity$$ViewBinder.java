/*
 * Wires the feedback screen's views into an IssueActivity. bind looks up six required views by id
 * in the given source, casts each into the matching target field, and attaches a click listener to
 * four of them (addPicture, pic, btCommit, wpostRemimg). unbind clears those same six fields.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class IssueActivity$$ViewBinder<T extends IssueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused, so each listener goes on the view found just before it. The
   * string argument names the field and method for the lookup's failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_issue, "field 'edtIssue'");
    target.edtIssue = finder.castView(view, R.id.edt_issue, "field 'edtIssue'");
    view = finder.findRequiredView(source, R.id.add_picture, "field 'addPicture' and method 'onClick'");
    target.addPicture = finder.castView(view, R.id.add_picture, "field 'addPicture'");
    view.setOnClickListener(new IssueAddPictureClickListener(this,target));
    view = finder.findRequiredView(source, R.id.pic, "field 'pic' and method 'onClick'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view.setOnClickListener(new IssuePicturePreviewClickListener(this,target));
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    view.setOnClickListener(new IssueCommitClickListener(this,target));
    view = finder.findRequiredView(source, R.id.wpost_remimg, "field 'wpostRemimg' and method 'onClick'");
    target.wpostRemimg = finder.castView(view, R.id.wpost_remimg, "field 'wpostRemimg'");
    view.setOnClickListener(new IssueRemovePictureClickListener(this,target));
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding its view references.
   * The click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.edtIssue = null;
    target.addPicture = null;
    target.pic = null;
    target.address = null;
    target.btCommit = null;
    target.wpostRemimg = null;
  }
}
