// Stand-in for the album picker Album 1.0.x (com.yanzhenjie:album; Maven Central serves only 2.x,
// another API): a small working replacement that opens the system image picker and reads the
// picked images back from the result intent.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Album {

	/** Result extra the album's own screen fills: the picked images' paths. */
	public static final String KEY_IMAGE_LIST = "image_list";

	/** Opens the picker for up to limit images; the result comes to onActivityResult(requestCode). */
	public static void startAlbum(Activity activity, int requestCode, int limit, int toolbarColor, int statusBarColor) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The picked images: the image_list extra, else the returned uris (file paths where they are files). */
	public static List<String> parseResult(Intent data) {
		List<String> paths = new ArrayList<String>();
		if (data == null) {
			return paths;
		}
		ArrayList<String> list = data.getStringArrayListExtra(KEY_IMAGE_LIST);
		if (list != null) {
			return list;
		}
		ClipData clip = data.getClipData();
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++) {
				paths.add(toPath(clip.getItemAt(i).getUri()));
			}
		} else if (data.getData() != null) {
			paths.add(toPath(data.getData()));
		}
		return paths;
	}

	private static String toPath(Uri uri) {
		return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
	}
}
