/*
 * Shows full-size pictures in a swipeable pager. It adds one page per remote URL from the "url"
 * extra, then one page per local path from "picPath" when "picName" is set. Each page is inflated
 * from item_img_touch and added to the shared views list, and that list is complete before
 * ImagePagerAdapter is created. The start page comes from "index" (default 0), or from the
 * position of the path equal to picName.
 */
package com.soldanix.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.widget.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 显示原始图片
 */
public class ImageActivity extends Activity {
    ViewPager viewPager;
    List<View> views;
    private String picName;
    private ArrayList<String> urls = new ArrayList<String>();
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        viewPager = (ViewPager) findViewById(R.id.vp);
        Intent intent = getIntent();
        // getStringArrayListExtra returns null when the extra is missing; the isEmpty call below
        // then throws, and the surrounding catch skips the URL pages.
        urls = intent.getStringArrayListExtra("url");
        int position = getIntent().getIntExtra("index", 0);//初始化展示的页面
        ArrayList<String> picpaths = intent.getStringArrayListExtra("picPath");
        String picName = intent.getStringExtra("picName");
        views = new ArrayList<View>();
        // Separate try blocks keep a failure in one source from stopping the other source or the
        // adapter setup.
        try {
            if (!urls.isEmpty()) {
                addUrlPhotoViews(urls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(picName)) {
                addPicPhotoViews(picpaths, picName);
                // 定位到与 picName 相同的图片
                for(int i=0;i<picpaths.size();i++){
                    if(picpaths.get(i).equals(picName))position=i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setAdapter(new ImagePagerAdapter(this));
        AppLogger.error("也那么"+position);
        viewPager.setCurrentItem(position);
    }

    private void addUrlPhotoViews(ArrayList<String>urls){
        for (int i = 0; i <urls.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.item_img_touch, null);
            final ProgressBar bar = (ProgressBar) view.findViewById(R.id.imamge_bar);
            final PhotoView PhotoView = (PhotoView) view.findViewById(R.id.imamge_pic);
            TextView btnSavePic = (TextView) view.findViewById(R.id.save_pic_btn);
            PhotoView.enable();
            PhotoView.setMaxScale(5);
            // Each URL page gets a callback that holds its PhotoView, progress bar and save
            // button, and the no_img drawable serves as the error image.
            com.soldanix.simulatetrade.utils.ImageLoader.loadBitmap(this, urls.get(i),
                    new ImageLoadCallback(ImageActivity.this, PhotoView, bar, btnSavePic))
                    .error(R.drawable.no_img).into(PhotoView);

            PhotoView.setOnClickListener(new ImageDismissClickListener(ImageActivity.this));
            views.add(view);
        }
    }
    private void addPicPhotoViews(ArrayList<String>picPaths,String str){
        for (String sPicPath: picPaths) {
            final View view = LayoutInflater.from(this).inflate(R.layout.item_img_touch, null);
            PhotoView PhotoView = (PhotoView) view.findViewById(R.id.imamge_pic);

            PhotoView.setOnClickListener(new ImageCloseClickListener(this));
            PhotoView.enable();
            PhotoView.setMaxScale(5);
            // Local pictures bypass both Glide's memory cache and its disk cache, so each load
            // reads the file again.
            Glide.with(this).load(sPicPath)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.no_img).into(PhotoView);
            // A view keeps only one click listener, so this ImageBackClickListener replaces the
            // ImageCloseClickListener set above.
            PhotoView.setOnClickListener(new ImageBackClickListener(this));
            views.add(view);
        }
    }

    // 文件夹内排序方法
    private void loadDirectoryFiles(String dir) {
        this.files = new File(dir).listFiles();
        Arrays.sort(files, new FileModifiedComparator(this));
    }
}
