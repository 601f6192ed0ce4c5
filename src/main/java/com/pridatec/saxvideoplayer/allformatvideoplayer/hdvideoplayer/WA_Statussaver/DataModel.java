/*
 * Parcelable holder of an item's name and path, so that lists of items can travel between
 * activities in intent extras.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver;

import android.os.Parcel;
import android.os.Parcelable;

public class DataModel implements Parcelable {
    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        public DataModel createFromParcel(Parcel parcel) {
            return new DataModel(parcel);
        }

        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };
    public String name;
    public String path;

    public int describeContents() {
        return 0;
    }

    /**
     * Takes the path first and then the name, the reverse of the parcel order.
     */
    public DataModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /**
     * The name is written before the path, and the parcel constructor reads them in the same
     * order. Changing one order without the other would swap the two fields.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(this.name);
        parcel.writeString(this.path);
    }

    public DataModel(Parcel parcel) {
        this.name = parcel.readString();
        this.path = parcel.readString();
    }
}
