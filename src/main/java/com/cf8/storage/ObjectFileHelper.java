/*
 * Saves and loads objects with Java serialization in the app's private files, swallowing I/O
 * failures so callers see only a missing result.
 */
package com.cf8.storage;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileHelper {

	public static <T> void saveObject(Context context, T object, String filename) {
		if (context != null && object != null) {
			FileOutputStream fout;
			try {
				fout = context.openFileOutput(filename, Context.MODE_PRIVATE);
			} catch (FileNotFoundException e) {
				// If the file cannot be opened the object is skipped with no signal to the caller.
				return;
			}

			try {
				ObjectOutputStream oo = new ObjectOutputStream(fout);
				oo.writeObject(object);

				oo.flush();
				oo.close();
				fout.close();
			} catch (IOException e) {

			} finally {
				try {
					fout.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static <T> T loadObject(Context context, String filename) {
		T object = null;

		// The private file list is checked first, so a missing file returns null without opening
		// anything.
		if (FileHelper.containsFile(context, filename)) {
			FileInputStream fin = null;
			try {
				fin = context.openFileInput(filename);

				ObjectInputStream oi = new ObjectInputStream(fin);
				// The cast is unchecked: a stored object of another type fails only where the
				// caller uses the result as T.
				object = (T) oi.readObject();
			} catch (Exception e) {

			} finally {
				if (fin != null) {
					try {
						fin.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return object;
	}
}
