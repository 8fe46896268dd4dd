/*
 * Binds the eight views of a description row to a DescriptionHolder, and clears them again. The
 * adapter builds the holder once per inflated item_training_camp_description view and keeps it in
 * the view's tag. bind resolves each id inside that row and casts it to the field's type, and
 * unbind sets every field back to null.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soldanix.simulatetrade.R;

public class TrainingCampFragment$MyAdapter$DescriptionHolder$$ViewBinder<T extends TrainingCampFragment.MyAdapter.DescriptionHolder> implements ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description, and castView fails
   * if the found view is not of the field's declared type.
   */
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_training_camp_date, "field 'tvTrainingCampDate'");
    target.tvTrainingCampDate = finder.castView(view, R.id.tv_training_camp_date, "field 'tvTrainingCampDate'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_flag, "field 'tvTrainingCampFlag'");
    target.tvTrainingCampFlag = finder.castView(view, R.id.tv_training_camp_flag, "field 'tvTrainingCampFlag'");
    // The holder declares this field as TextViewFixTouchConsume, so the layout must use that view
    // class for tv_training_camp_info.
    view = finder.findRequiredView(source, R.id.tv_training_camp_info, "field 'tvTrainingCampInfo'");
    target.tvTrainingCampInfo = finder.castView(view, R.id.tv_training_camp_info, "field 'tvTrainingCampInfo'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_view_all, "field 'tvTrainingCampViewAll'");
    target.tvTrainingCampViewAll = finder.castView(view, R.id.tv_training_camp_view_all, "field 'tvTrainingCampViewAll'");
    view = finder.findRequiredView(source, R.id.lin_training_camp_pic, "field 'linTrainingCampPic'");
    target.linTrainingCampPic = finder.castView(view, R.id.lin_training_camp_pic, "field 'linTrainingCampPic'");
    // The three picture slots are bound one by one. loadPictures fills them in order from an
    // item's first three picture URLs and leaves any unused slot invisible.
    view = finder.findRequiredView(source, R.id.iv_training_camp_pic_1, "field 'ivTrainingCampPic1'");
    target.ivTrainingCampPic1 = finder.castView(view, R.id.iv_training_camp_pic_1, "field 'ivTrainingCampPic1'");
    view = finder.findRequiredView(source, R.id.iv_training_camp_pic_2, "field 'ivTrainingCampPic2'");
    target.ivTrainingCampPic2 = finder.castView(view, R.id.iv_training_camp_pic_2, "field 'ivTrainingCampPic2'");
    view = finder.findRequiredView(source, R.id.iv_training_camp_pic_3, "field 'ivTrainingCampPic3'");
    target.ivTrainingCampPic3 = finder.castView(view, R.id.iv_training_camp_pic_3, "field 'ivTrainingCampPic3'");
  }

  @Override
  public void unbind(T target) {
    target.tvTrainingCampDate = null;
    target.tvTrainingCampFlag = null;
    target.tvTrainingCampInfo = null;
    target.tvTrainingCampViewAll = null;
    target.linTrainingCampPic = null;
    target.ivTrainingCampPic1 = null;
    target.ivTrainingCampPic2 = null;
    target.ivTrainingCampPic3 = null;
  }
}
