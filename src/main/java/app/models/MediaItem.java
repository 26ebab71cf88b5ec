package app.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One image or video of the device's media, as the pickers list it. */
public class MediaItem implements Parcelable {
    public int id;
    public String path;
    public int albumId;
    public String bucketName;
    /** 1 for an image, 3 for a video (MediaStore's media types). */
    public int mediaType;
    /** MediaStore's DATE_ADDED: seconds since the epoch, as text. */
    public String dateAdded;
    /** A video's length in milliseconds. */
    public long duration;
    public boolean isSelected;
    public boolean isChecked;
    /**
     * A new item is enabled unless set otherwise. A parcelled item keeps the value it was written
     * with.
     */
    public boolean enabled = true;

    public MediaItem() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field must change both methods.
     */
    protected MediaItem(Parcel in) {
        id = in.readInt();
        path = in.readString();
        albumId = in.readInt();
        bucketName = in.readString();
        mediaType = in.readInt();
        dateAdded = in.readString();
        duration = in.readLong();
        // Booleans travel as ints, 1 or 0, and any nonzero value reads back as true.
        isSelected = in.readInt() != 0;
        isChecked = in.readInt() != 0;
        enabled = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeInt(albumId);
        dest.writeString(bucketName);
        dest.writeInt(mediaType);
        dest.writeString(dateAdded);
        dest.writeLong(duration);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeInt(isChecked ? 1 : 0);
        dest.writeInt(enabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
