/*
 * Covers two helpers in one Robolectric class. HelpActivity must fill the session's uid into the
 * {uid} placeholder of the link it loads. ImageUtils.compressImage must give null for input that
 * is not a picture, and a readable copy for a real one.
 */
package com.soldanix.simulatetrade.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.webkit.WebView;

import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Links with the user's fields filled in (ToolUtils), and pictures shrunk for upload (BitmapUtils). */
@RunWith(RobolectricTestRunner.class)
public class LinkAndPictureTest {

	@Test
	public void aLinkWithNoQueryKeepsItsSchemeWhenTheUserIdIsFilledIn() {
		// The uid is set on the shared session before the screen starts, so the placeholder filled
		// during start-up reads 5001.
		AppSession.getInstance().getUser().setUid(5001);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
				.putExtra("urlid", "http://127.0.0.1:9/help/{uid}");
		// After setup() the web view must already have a URL, so the substitution has to happen
		// during the activity's start-up.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, open).setup().get();
		WebView web = (WebView) help.findViewById(R.id.webview);
		// The expected string shows that only {uid} is replaced and that the scheme, host and port
		// stay unchanged.
		assertEquals("http://127.0.0.1:9/help/5001", Shadows.shadowOf(web).getLastLoadedUrl());
	}

	/**
	 * Native graphics give real pixel encoding and decoding, so compress and decodeFile below work
	 * on actual image bytes.
	 */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void aFileThatIsNoPictureGivesNoCopy() throws Exception {
		java.io.File dir = RuntimeEnvironment.getApplication().getCacheDir();
		java.io.File text = new java.io.File(dir, "notes.txt");
		java.nio.file.Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
		// The three null cases cover a file of plain text, a path with no file behind it, and a
		// null source path.
		assertNull(ImageUtils.compressImage(text.getPath(), new java.io.File(dir, "out.jpg").getPath()));
		assertNull(ImageUtils.compressImage(new java.io.File(dir, "gone.jpg").getPath(), new java.io.File(dir, "out.jpg").getPath()));
		assertNull(ImageUtils.compressImage(null, new java.io.File(dir, "out.jpg").getPath()));
		// a picture still gets its copy
		java.io.File photo = new java.io.File(dir, "photo.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			// A 40×30 PNG is written as a source that really is a picture.
			android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		// compressImage returns a File. Decoding its path and reading width 40 shows that the copy
		// exists, is a picture, and keeps this small image's width.
		assertEquals(40, android.graphics.BitmapFactory.decodeFile(
				ImageUtils.compressImage(photo.getPath(), new java.io.File(dir, "out.jpg").getPath()).getPath()).getWidth());
	}
}
