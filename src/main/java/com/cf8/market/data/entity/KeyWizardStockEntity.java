/*
 * Holds a stock's name, combined code, market and index, and passes it between Android components
 * as a Parcelable. resolveMarketAndIndex derives market and index from code, so code must be set
 * before that call.
 */
package com.cf8.market.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyWizardStockEntity implements Parcelable {

    public String name;
    public int market;
    public int code;
    public int index;

    public KeyWizardStockEntity() {
        name = "";
    }

    public static final Parcelable.Creator<KeyWizardStockEntity> CREATOR = new Parcelable.Creator<KeyWizardStockEntity>() {
        public KeyWizardStockEntity createFromParcel(Parcel source) {
            KeyWizardStockEntity t = new KeyWizardStockEntity(source);
            return t;
        }

        public KeyWizardStockEntity[] newArray(int size) {
            return new KeyWizardStockEntity[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them (code, name, market, index), so the
     * two methods must change together.
     */
    protected KeyWizardStockEntity(Parcel source) {
        this.code = source.readInt();
        this.name = source.readString();
        this.market = source.readInt();
        this.index = source.readInt();
    }

    public void resolveMarketAndIndex() {
        // Codes of 1000000 and above map to market 1, and the lookup uses the last six digits.
        // Example: 1600000 gives market 1 and 600000; 600000 gives market 0.
        this.market = code / 1000000 > 0 ? 1 : 0;
        this.index = com.cf8.market.data.MarketConfigCache.getInstance().getMarketFlag(market, code % 1000000);
    }

    public boolean equals(Object o) {
        // Two entities are equal when their codes match; any other object falls back to
        // Object.equals.
        if (o instanceof KeyWizardStockEntity) {
            return this.code == ((KeyWizardStockEntity) o).code;
        }
        return super.equals(o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeInt(market);
        dest.writeInt(index);
    }
}
