package com.cf8.market.storage;

import android.content.Context;

import com.cf8.storage.FileHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStorage {

	/**
	 * Serializes the object into a private file of the context.
	 */
	public static <T> void saveObject(Context context, T object, String saveFileName) {
		// A null context or object writes nothing.
		if (null == context || null == object)
			return;
		FileOutputStream fos = null;
		try {
			// Mode 0 is the private mode: the file is overwritten and kept private to the app.
			fos = context.openFileOutput(saveFileName, 0);
		} catch (FileNotFoundException e) {
			return;
		}
		// Write failures are swallowed, so callers get no sign that saving failed.
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			oos.flush();
			oos.close();
			fos.close();

		} catch (IOException e) {
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Reads an object from a private file of the context.
	 * @return the object, or null if the file is missing or unreadable
	 */
	@SuppressWarnings("unchecked")
	public static <T> T loadObject(Context context, String loadFileName) {
		T object = null;
		FileInputStream fis = null;
		if (FileHelper.containsFile(context, loadFileName)) {
			try {
				fis = context.openFileInput(loadFileName);
			} catch (FileNotFoundException e) {
				try {
					if (null != fis)
						fis.close();
				} catch (IOException e1) {
				}
				return object;
			}
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				// The cast is unchecked. A stored object of another type fails with
				// ClassCastException where the caller uses it.
				object = (T) ois.readObject();
			} catch (Exception e) {
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return object;
	}
}
