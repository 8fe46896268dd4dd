// Stand-in for the image compressor Luban (top.zibin:Luban), not served by Maven Central: a small
// working replacement that hands back the loaded images unchanged (no compression).
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

	private final List<String> paths = new ArrayList<String>();

	private Luban() {
	}

	public static Luban with(Context context) {
		return new Luban();
	}

	public Luban load(String path) {
		paths.add(path);
		return this;
	}

	/** The loaded images as files; a missing file throws. */
	public List<File> get() throws IOException {
		List<File> files = new ArrayList<File>();
		for (String p : paths) {
			File f = new File(p);
			if (!f.exists()) {
				throw new IOException("no such image: " + p);
			}
			files.add(f);
		}
		return files;
	}
}
