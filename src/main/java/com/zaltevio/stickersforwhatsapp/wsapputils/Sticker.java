/*
 * Holds one sticker's file name, image Uri and emojis, and lets it travel in a Parcel between
 * Android components through CREATOR.
 */
package com.zaltevio.stickersforwhatsapp.wsapputils;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker of a StickerPack: its image file name, the Uri of the image and its emojis.
 */
public class Sticker implements Parcelable {

	public static final Parcelable.Creator<Sticker> CREATOR = new Parcelable.Creator<Sticker>() {
		@Override
		public Sticker createFromParcel(Parcel parcel) {
			return new Sticker(parcel);
		}

		@Override
		public Sticker[] newArray(int size) {
			return new Sticker[size];
		}
	};

	public String imageFileName;
	public Uri uri;
	public List<String> emojis;

	public Sticker(String imageFileName, Uri uri, List<String> emojis) {
		this.imageFileName = imageFileName;
		this.uri = uri;
		this.emojis = emojis;
	}

	/**
	 * Reads in the order writeToParcel writes: name, Uri, emojis; changing one side alone misreads
	 * the parcel.
	 */
	private Sticker(Parcel parcel) {
		imageFileName = parcel.readString();
		// A null Uri written by writeParcelable comes back null.
		uri = parcel.readParcelable(Uri.class.getClassLoader());
		// A null emoji list comes back null; otherwise a new ArrayList is built.
		emojis = parcel.createStringArrayList();
	}

	public String getImageFileName() {
		return imageFileName;
	}

	public Uri getUri() {
		return uri;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(imageFileName);
		parcel.writeParcelable(uri, flags);
		parcel.writeStringList(emojis);
	}
}
