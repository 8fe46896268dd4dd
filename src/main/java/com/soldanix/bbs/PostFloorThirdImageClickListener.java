/*
 * When the view is clicked, hands the image list given at construction to the content screen's
 * image viewer, with the fixed first argument 2.
 */
package com.soldanix.bbs;

import android.view.View;

import java.util.ArrayList;

class PostFloorThirdImageClickListener implements View.OnClickListener
{
	final PostContentActivity.PostAdapter holder;
	final ArrayList images;

	PostFloorThirdImageClickListener(PostContentActivity.PostAdapter holder,ArrayList images)
	{
		this.holder = holder;
		this.images = images;
	}
	
	@Override
	public void onClick(View v)
	{
		holder.activity.openImageViewer(2,images);
	}

}
