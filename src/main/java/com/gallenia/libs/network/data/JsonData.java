/*
 * Abstract parcelable, serializable base holding a title and message, both defaulting to empty
 * strings.
 */
package com.gallenia.libs.network.data;

import android.os.Parcelable;

import java.io.Serializable;

public abstract class JsonData implements Parcelable, Serializable {
	/**
	 * title:标题.
	 */
	private String title ="";
	/**
	 * message:消息.
	 */
	private String message= "";
}
