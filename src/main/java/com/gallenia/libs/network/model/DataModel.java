/*
 * Model holding a status, a count and the id inherited from BaseModel, written to and read back
 * from a Parcel as three ints in a fixed order.
 */
package com.gallenia.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataModel extends BaseModel implements Parcelable, Serializable {
	protected static final String TAG = DataModel.class.getSimpleName();
	private int status = 0;
	public int count = 0;

	/**
	 * DataModel:(parcel构造函数). <br/>
	 * 
	 * @param parcel
	 */
	protected DataModel(Parcel parcel) {
		// Reads must follow writeToParcel's order exactly: status, count, then id; any mismatch
		// shifts every later field.
		this.status = parcel.readInt();
		this.count = parcel.readInt();
		this.id = parcel.readInt();
	}

	/**
	 * describeContents:描述内容. <br/>
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeToParcel:(写parcel). <br/>
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.status);
		parcel.writeInt(this.count);
		parcel.writeInt(this.id);
	}

	public static final Parcelable.Creator<DataModel> CREATOR = new DataModelCreator();

}
