/*
 * Carries one video's metadata between screens as a Parcelable. writeToParcel writes eleven fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is what
 * Android calls to rebuild single objects and arrays from a parcel.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video from MediaStore. Parcelable, so a folder's list goes to VideoListActivity in an
 * intent; the thumbnail and the selection stay behind.
 */
public class MediaFile implements Parcelable {
    public int id;
    public long size;
    public int duration;
    public String artist;
    public String album;
    public String name;
    public String path;
    public String folderPath;
    public String folderName;
    public int index;
    public int lastPosition;
    public boolean selected;
    public Bitmap thumbnail;

    public MediaFile() {
    }

    /**
     * Reads must match writeToParcel field for field and type for type, since a field added to one
     * side only shifts every later read. selected and thumbnail are not read, so they come back as
     * false and null.
     */
    protected MediaFile(Parcel in) {
        id = in.readInt();
        size = in.readLong();
        duration = in.readInt();
        artist = in.readString();
        album = in.readString();
        name = in.readString();
        path = in.readString();
        folderPath = in.readString();
        folderName = in.readString();
        index = in.readInt();
        lastPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(size);
        dest.writeInt(duration);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(folderPath);
        dest.writeString(folderName);
        dest.writeInt(index);
        dest.writeInt(lastPosition);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Parcelable classes must expose this public static CREATOR. Reading a MediaFile or a
     * MediaFile list back out of an intent goes through it.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
