/*
 * Backs the post list: it keeps Post objects in a LinkedList, appends to it from "<~>"- and
 * "<^>"-delimited server text, and renders each Post into a recycled item_post row. Each bind
 * attaches fresh listeners tied to the row's position, so avatar taps open the author's profile
 * and like taps reach like() through LikeClickListener. like() flips the flag and count locally at
 * once, then sends the request. LikeRequestCallback later sets the flag from the server reply and
 * redraws. Other classes in the package read items and context directly.
 */
package com.soldanix.bbs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.model.Post;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子列表适配器
 * 
 */
public class PostListAdapter extends BaseAdapter
{
	/**
	 * 股票链接 [C6^名称^代码] 正则: C6^: 标签, ^ 为分隔符 [^\\[\\]]+: 股票名称 ^: 分隔符 \\d+: 股票代码 ] :
	 * 结束符
	 */
	private final String linkPattern = "\\[C6\\^([^\\[\\]]+)\\^(\\d+)\\]";
	/**
	 * Shared with the listeners and callbacks, which index into it by list position. getCount,
	 * getPost and getItem all read this list.
	 */
	LinkedList<Post> items = new LinkedList<Post>();
	Context context;
	
	/**
	 * Sends the requests built in like(). It is set only by the constructor.
	 */
	private NetworkRequester requester;

	public Object getItem(int i) {
		return getPost(i);
	}

	public PostListAdapter(Context c,NetworkRequester r) {
		super();
		context = c;
		this.requester = r;
	}

	public LinkedList<Post> getItems() {
		return items;
	}

	public void clearItems() {
		items.clear();
	}

	public int getCount() {
		return items.size();
	}

	public Post getPost(int i) {
		return items.get(i);
	}

	/**
	 * The row position itself is used as the id.
	 */
	public long getItemId(int i) {
		return i;
	}

	/**
	 * 帖子列表
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled. A new row is inflated and its views are looked up once, then the
		// ViewHolder is stored as the tag and reused for later convertViews.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_post, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.cbposts_tx);
			holder.imageContainer = (LinearLayout) convertView
					.findViewById(R.id.cbposts_img);
			holder.image1 = (ImageView) convertView
					.findViewById(R.id.cbposts_img1);
			holder.image2 = (ImageView) convertView
					.findViewById(R.id.cbposts_img2);
			holder.image3 = (ImageView) convertView
					.findViewById(R.id.cbposts_img3);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.cbposts_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.cbposts_time);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.cbposts_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.cbposts_content);
			holder.essenceView = (TextView) convertView
					.findViewById(R.id.cbposts_essence);
			holder.likeButton = (RadioButton) convertView
					.findViewById(R.id.cbposts_zan);
			holder.commentCountView = (TextView) convertView
					.findViewById(R.id.cbposts_comments);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Post i = items.get(position);

		// 用户图标
		ImageLoader3.getInstance().displayImage(items.get(position).txUrl, holder.avatarView,
				ImageLoaders.avatarOptions());
		// 设置头像的点击监听
		holder.avatarView.setOnClickListener(new AdapterUserClickListener(this,
				position));

		// 图片
		if (!TextUtils.isEmpty(i.picUrl)) {
			holder.imageContainer.setVisibility(View.VISIBLE);
			// Image URLs are joined by "<*>". Each one is requested with "origin" swapped for
			// "360_360" in the URL.
			String images[] = i.picUrl.split("<\\*>");
			// Each thumbnail is a third of the screen width less 40dp. On a 1080px screen at
			// density 3, 40dp is 120px, giving (1080 - 120) / 3 = 320px.
			final int itemWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils
					.dip2px(context, 40.0F)) / 3;
			// Every case sets all three image views' visibility, because a recycled row may still
			// show images from an earlier post. More than three URLs fall to the default case,
			// which shows only the first three.
			switch (images.length) {
			case 1:
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.GONE);
				holder.image3.setVisibility(View.GONE);

				ImageLoader3.getInstance().loadImage(
						images[0].replace("origin", "360_360"),
						holder.image1, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				break;
			case 2:
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.GONE);

				ImageLoader3.getInstance().loadImage(
						images[0].replace("origin", "360_360"),
						holder.image1, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				ImageLoader3.getInstance().loadImage(
						images[1].replace("origin", "360_360"),
						holder.image2, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				break;
			case 3:
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.VISIBLE);

				ImageLoader3.getInstance().loadImage(
						images[0].replace("origin", "360_360"),
						holder.image1, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				ImageLoader3.getInstance().loadImage(
						images[1].replace("origin", "360_360"),
						holder.image2, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				ImageLoader3.getInstance().loadImage(
						images[2].replace("origin", "360_360"),
						holder.image3, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				break;
			default:
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.VISIBLE);

				ImageLoader3.getInstance().loadImage(
						images[0].replace("origin", "360_360"),
						holder.image1, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				ImageLoader3.getInstance().loadImage(
						images[1].replace("origin", "360_360"),
						holder.image2, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				ImageLoader3.getInstance().loadImage(
						images[2].replace("origin", "360_360"),
						holder.image3, ImageLoaders.imageOptions(),
						ImageLoaders.widthListener(context, itemWidth));
				break;
			}
		} else {
			// A post without pictures hides the whole image container.
			holder.imageContainer.setVisibility(View.GONE);
		}

		// 名字
		holder.nameView.setText(i.name);

		// 时间
		holder.timeView.setText(i.time);

		// 描述
		if (TextUtils.isEmpty(i.description)) {
			holder.contentView.setVisibility(View.GONE);
		} else {
			// The description goes through setTextWithFaces, so stock tags show as plain names and
			// face tags are replaced. The title below is set as-is.
			setTextWithFaces(holder.contentView, i.description);
			holder.contentView.setVisibility(View.VISIBLE);
		}

		// 标题
		if (TextUtils.isEmpty(i.title)) {
			holder.titleView.setVisibility(View.GONE);
		} else {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(i.title);
		}

		// 喜欢按钮
		holder.likeButton.setText(i.likeCount + "");
		if (i.isLike)
			holder.likeButton.setButtonDrawable(R.drawable.ic_liked_2);
		else
			holder.likeButton.setButtonDrawable(R.drawable.ic_like_2);

		// 评论按钮
		Drawable drawableComment = context.getResources().getDrawable(
				R.drawable.ic_comment);
		// setCompoundDrawables draws nothing without bounds, so the comment icon is sized here to
		// 15dp square.
		drawableComment.setBounds(0, 0,
				DensityUtils.dip2px(context, 15.0F), DensityUtils.dip2px(
						context, 15.0F));
		holder.commentCountView.setCompoundDrawables(drawableComment, null,
				null, null);
		holder.commentCountView.setText(i.commentCount + "");

		// 精华
		if (i.isEssence)
			holder.essenceView.setVisibility(View.VISIBLE);
		else
			holder.essenceView.setVisibility(View.GONE);

		// 喜欢按钮的点击监听
		holder.likeButton.setOnClickListener(new LikeClickListener(this,
				position));

		return convertView;
	}

	/**
	 * 解析带有表情的字符串
	 */
	public void setTextWithFaces(TextView tv, String c) {
		// Each [C6^name^code] tag is cut down to its name. The matcher scans the original text
		// while replaceFirst rewrites the first tag still left, so the counts line up: "buy
		// [C6^Foo^600000] now" becomes "buy Foo now".
		Pattern r = Pattern.compile(linkPattern, Pattern.DOTALL);
		Matcher m = r.matcher(c);
		while (m.find()) {
			String linkName = m.group(1);
			// quoteReplacement keeps a "$" or "\" in the name literal rather than reading it as a
			// group reference.
			c = c.replaceFirst(linkPattern, Matcher.quoteReplacement(linkName));
		}

		// Face and C7 tags are then replaced by FaceUtils. If that throws, the view shows the text
		// with only the stock names reduced.
		try {
			tv.setText(FaceUtils.replaceFaceTags(
					this.context,
					c,
					"\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
		} catch (Exception e) {
			e.printStackTrace();
			tv.setText(c);
		}
	}

	/**
	 * 添加帖子
	 */
	public int addPostsFromString(String jsonStr) {
		// Locks on the adapter while appending. Rows are added to the end and never replace old
		// ones, so a caller wanting a fresh list calls clearItems first.
		synchronized (this) {
			try {
				// Returns -1 for empty input or a failure outside the per-record handling, and 0
				// otherwise, even when no row was added.
				if (TextUtils.isEmpty(jsonStr))
					return -1;

				// Records are separated by "<~>" and fields by "<^>". Empty records are skipped,
				// and records with fewer than two fields are dropped.
				String s[] = jsonStr.split("<~>");
				for (int si = 0; si < s.length; si++) {
					if (TextUtils.isEmpty(s[si]))
						continue;

					Post i = new Post();
					String[] ss = s[si].split("<\\^>");
					if (ss.length >= 2) {
						// Fields map in this order: id, title, description, time, uid, name,
						// avatar URL, like count, comment count, picture URLs, essence flag and
						// like flag. Each flag is true only for "1". A record with fewer than
						// twelve fields throws partway and the error is printed, but the Post is
						// still added with the fields read so far.
						try {
							i.id = ToolUtils.parseInt(ss[0]);
							i.title = ss[1];
							i.description = ss[2];
							i.time = ss[3];
							i.uid = ToolUtils.parseInt(ss[4]);
							i.name = ss[5];
							i.txUrl = ss[6];
							i.likeCount = ToolUtils.parseInt(ss[7]);
							i.commentCount = ToolUtils.parseInt(ss[8]);
							i.picUrl = ss[9];
							i.isEssence = ss[10].equals("1");
							i.isLike = ss[11].equals("1");
						} catch (Exception e) {
							e.printStackTrace();
						}

						items.add(i);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}

		return 0;
	}

	/**
	 * 点击喜欢
	 */
	final void like(int i) {
		// The flag and count change before the request is sent, so the row updates at once.
		items.get(i).isLike = !items.get(i).isLike;
		if (items.get(i).isLike)
			items.get(i).likeCount++;
		else
			items.get(i).likeCount--;
		notifyDataSetChanged();

		// AppSession must hold a current user here. LIKE_URL is filled with that user's uid, the
		// fixed value 1 and the post id, in that order.
		String url = String.format(ApiUrls.LIKE_URL, AppSession.getInstance()
				.getUser().getUid(), 1, items.get(i).id);

		// The callback keeps the row index i and applies the reply to the item at that index when
		// it arrives.
		requester.requestGet(url, new LikeRequestCallback(this, i));
	}

	/**
	 * Holds the row's child views, so getView looks them up once per inflated row rather than on
	 * every bind.
	 */
	private class ViewHolder
	{
		ImageView avatarView; // 头像
		TextView nameView; // 用户名
		TextView timeView; // 时间
		TextView titleView; // 标题
		TextView contentView; // 内容
		LinearLayout imageContainer; // 图片容器
		ImageView image1;
		ImageView image2;
		ImageView image3;
		TextView essenceView; // 精华
		RadioButton likeButton; // 喜欢
		TextView commentCountView; // 评论
	}
}
