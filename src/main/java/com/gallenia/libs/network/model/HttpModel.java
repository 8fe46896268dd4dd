/*
 * Result of a network request carrying URL, status code, optional parameters and charset, with
 * Parcel round-tripping whose read order mirrors writeToParcel.
 */
package com.gallenia.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 网络请求结果.
 */
public class HttpModel extends BaseModel implements Parcelable, Serializable {
	/**
	 * url:请求url.
	 */
	private String url;
	/**
	 * statusCode:请求状态.
	 */
	private int statusCode;
	/**
	 * params:请求参数.
	 */
	private HttpModelParams params;
	/**
	 * charset:内容字符集.
	 */
	private String charset;

	/**
	 * HttpModel:(默认构造函数). <br/>
	 */
	public HttpModel() {
		this.url = "";
		this.statusCode = 0;
		this.params = null;
		this.charset="UTF-8";
	}

	/**
	 * HttpModel:(parcel构造函数). <br/>
	 * 
	 * @param parcel
	 */
	public HttpModel(final Parcel parcel) {
		// Defaults are set first so the fields match the no-argument constructor before parcel
		// values overwrite them; params stays null when the parcel marks it absent.
		this.url = "";
		this.statusCode = 0;
		this.params = null;
		this.charset = "UTF-8";
		this.statusCode = parcel.readInt();
		this.id = parcel.readInt();
		this.url = parcel.readString();
		this.charset = parcel.readString();
		// A single presence byte precedes params: 1 means an HttpModelParams follows, 0 means
		// nothing was written for it.
		boolean val = parcel.readByte() != 0 ? true : false;

		if (val) {
			this.params = parcel.readParcelable(HttpModelParams.class
					.getClassLoader());
		}

	}

	/**
	 * getUrl:获取url. <br/>
	 * 
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * describeContents:描述内容. <br/>
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * writeToParcel:write. <br/>
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.statusCode);
		dest.writeInt(this.id);
		dest.writeString(this.url);
		dest.writeString(this.charset);
		// Writes 1 and then the params parcelable when params exist, otherwise just 0, so the
		// reading constructor knows whether to read one.
		final boolean val = (this.params == null ? false : true);
		dest.writeByte((byte) (val ? 1 : 0));
		if (val)
			dest.writeParcelable(params, flags);
	}

	public static final Parcelable.Creator<HttpModel> CREATOR = new HttpModelCreator();
}
