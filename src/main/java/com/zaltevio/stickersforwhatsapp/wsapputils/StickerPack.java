/*
 * Holds one sticker pack's metadata and its ordered list of stickers, and passes it between
 * Android components as a Parcelable. addSticker appends stickers and names each after a running
 * counter. Stickers are removed either in bulk by URI match or one at a time along with their
 * file. writeToParcel and the Parcel constructor must handle fields in the same order. The counter
 * and the tray image URI are not carried across a parcel.
 */
package com.zaltevio.stickersforwhatsapp.wsapputils;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Keep;

import app.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Keep
public class StickerPack
        implements Parcelable {

	public static final Parcelable.Creator<StickerPack> CREATOR;
	/**
	 * Next sticker identifier. It starts at 1 in both constructors and is only ever incremented,
	 * so identifiers run "1", "2", ... in order of addition and deleted ones are not reused.
	 */
	private int stickersAddedIndex;
	public String identifier;
	public String name;
	public String publisher;
	public String trayImageFile;
	public Uri trayImageUri;
	public final String publisherEmail;
	public final String publisherWebsite;
	public final String privacyPolicyWebsite;
	public final String licenseAgreementWebsite;
	public String iosAppStoreLink;
	private List<Sticker> stickers;
	private String totalSize;
	private String downloads;
	public String androidPlayStoreLink;
	private boolean isWhitelisted;
	public String imageDataVersion;
	public final boolean avoidCache;
	public final boolean animatedStickerPack;

	/**
	 * Appends a sticker named by the current counter. With no previous sticker, the new one gets
	 * an empty emoji list; otherwise it copies the first two emojis of prevSticker. Example:
	 * counter 3 and a null prevSticker add sticker "3" and leave the counter at 4. If prevSticker
	 * has no emojis, nothing is added and the counter is unchanged.
	 */
	public void addSticker(Uri filePath, Context context, Sticker prevSticker) {
		String stickersAddedIndexx =
				String.valueOf((stickersAddedIndex));
		Logger.log("stickersAddedIndexxxxx" + filePath);
		List<String> emojis = new ArrayList<>();
		if (prevSticker != null) {
			if (prevSticker.emojis.size() > 0) {
				Log.d("", "AddedIndex1");
				emojis.add(prevSticker.emojis.get(0));
				emojis.add(prevSticker.emojis.get(1));
				List<String> updatedEmojis = new ArrayList<>(
						Arrays.asList(emojis.get(0), emojis.get(1)));
				Sticker sticker =
						new Sticker(stickersAddedIndexx, filePath, updatedEmojis);
				stickers.add(sticker);
			} else return;
		} else {
			Log.d("", "AddedIndex2");
			List<String> updatedEmojis = new ArrayList<>();
			Sticker sticker = new Sticker(stickersAddedIndexx, filePath, updatedEmojis);
			stickers.add(sticker);
		}
		stickersAddedIndex++;
	}

	/**
	 * Collects the list index of each sticker whose URI string appears inside any of the given
	 * strings. One sticker can match several strings, so the same index may be collected more than
	 * once.
	 */
	public void deleteStickers(ArrayList<String> stickerObjects) {
		ArrayList<Integer> arrayListNew = new ArrayList<>();

		for (int j = 0; j < stickerObjects.size(); j++) {
			for (int i = 0; i < stickers.size(); i++) {
				if (stickerObjects.get(j).contains(stickers.get(i).uri.toString()))
					arrayListNew.add(i);
			}
		}
		Log.d("TAG", "deleteStickersSize: " + arrayListNew.size());
		// Remove from the highest index down so earlier removals don't shift later ones
		Collections.sort(arrayListNew, Collections.reverseOrder());
		// Sorting descending puts equal indices next to each other, and remembering the last
		// removed index skips those repeats. Example: matches [1, 4, 1] sort to [4, 1, 1], which
		// removes position 4 and then position 1 once.
		int lastRemoved = -1;
		for (int k = 0; k < arrayListNew.size(); k++) {
			int index = arrayListNew.get(k);
			if (index != lastRemoved) {
				stickers.remove(index);
				lastRemoved = index;
			}
		}
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. trayImageUri is not read and
	 * stays null, and the counter restarts at 1.
	 */
	public StickerPack(Parcel parcel) {
		stickersAddedIndex = 1;
		identifier = parcel.readString();
		name = parcel.readString();
		publisher = parcel.readString();
		trayImageFile = parcel.readString();
		publisherEmail = parcel.readString();
		publisherWebsite = parcel.readString();
		privacyPolicyWebsite = parcel.readString();
		licenseAgreementWebsite = parcel.readString();
		iosAppStoreLink = parcel.readString();
		stickers = parcel.createTypedArrayList(Sticker.CREATOR);
		totalSize = parcel.readString();
		downloads = parcel.readString();
		androidPlayStoreLink = parcel.readString();
		isWhitelisted = parcel.readByte() != 0;
		imageDataVersion = parcel.readString();
		avoidCache = parcel.readByte() != 0;
		animatedStickerPack = parcel.readByte() != 0;
	}

	/**
	 * Builds an empty pack with a fixed tray file name. The store links, size, download count and
	 * whitelist flag stay unset until their setters run.
	 */
	public StickerPack(String identifier, String name, String publisher, Uri trayImageUri,
			String imageDataVersion, boolean avoidCache, String publisherEmail,
			String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite,
			boolean animatedStickerPack) {
		stickersAddedIndex = 1;
		this.identifier = identifier;
		this.name = name;
		this.publisher = publisher;
		trayImageFile = "my_tray_icon";
		this.trayImageUri = trayImageUri;
		this.publisherEmail = publisherEmail;
		this.publisherWebsite = publisherWebsite;
		this.privacyPolicyWebsite = privacyPolicyWebsite;
		this.licenseAgreementWebsite = licenseAgreementWebsite;
		stickers = new ArrayList<>();
		this.imageDataVersion = imageDataVersion;
		this.avoidCache = avoidCache;
		this.animatedStickerPack = animatedStickerPack;
	}

	/**
	 * Deletes the file at the sticker's URI path before dropping the sticker from the list.
	 * Removal from the list relies on Sticker's equals.
	 */
	public void deleteSticker(Sticker sticker) {
		File file = new File(sticker.getUri().getPath());
		file.delete();
		stickers.remove(sticker);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAndroidPlayStoreLink() {
		return androidPlayStoreLink;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getImageDataVersion() {
		return imageDataVersion;
	}

	public boolean getIsWhitelisted() {
		return isWhitelisted;
	}

	public String getName() {
		return name;
	}

	public String getPublisher() {
		return publisher;
	}

	public Sticker getSticker(int i) {
		return stickers.get(i);
	}

	/**
	 * Linear search for the sticker whose image file name equals the number written as text, so 3
	 * matches "3". Returns null when no sticker matches.
	 */
	public Sticker getStickerById(int position) {
		for (Sticker sticker : stickers) {
			if (sticker.getImageFileName().equals(String.valueOf(position))) return sticker;
		}
		return null;
	}

	/**
	 * Returns the live list itself, so any change a caller makes to it changes the pack.
	 */
	public List<Sticker> getStickers() {
		return stickers;
	}

	public String getTotalDownloads() {
		return downloads;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public String getTrayImageFile() {
		return trayImageFile;
	}

	public Uri getTrayImageUri() {
		return trayImageUri;
	}

	public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
		this.androidPlayStoreLink = androidPlayStoreLink;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Unlike the other setters, this one returns the value it just stored.
	 */
	public String setImageDataVersion(String imageDataVersion) {
		this.imageDataVersion = imageDataVersion;
		return imageDataVersion;
	}

	public void setIosAppStoreLink(String iosAppStoreLink) {
		this.iosAppStoreLink = iosAppStoreLink;
	}

	public void setIsWhitelisted(boolean isWhitelisted) {
		this.isWhitelisted = isWhitelisted;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setTotalDownloads(String downloads) {
		this.downloads = downloads;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * The field order here is the wire format that the Parcel constructor reads, so adding or
	 * reordering a field means changing both. Booleans are written as one byte, 1 for true and 0
	 * for false.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Parcel parcel2 = parcel;
		parcel2.writeString(identifier);
		parcel2.writeString(name);
		parcel2.writeString(publisher);
		parcel2.writeString(trayImageFile);
		parcel2.writeString(publisherEmail);
		parcel2.writeString(publisherWebsite);
		parcel2.writeString(privacyPolicyWebsite);
		parcel2.writeString(licenseAgreementWebsite);
		parcel2.writeString(iosAppStoreLink);
		parcel2.writeTypedList(stickers);
		parcel2.writeString(totalSize);
		parcel2.writeString(downloads);
		parcel2.writeString(androidPlayStoreLink);
		parcel2.writeByte((byte) (isWhitelisted ? 1 : 0));
		parcel2.writeString(imageDataVersion);
		parcel2.writeByte((byte) (avoidCache ? 1 : 0));
		parcel2.writeByte((byte) (animatedStickerPack ? 1 : 0));
	}

	static {
		// Lets Android recreate packs from a parcel, either one at a time or as typed arrays.
		CREATOR = new Parcelable.Creator() {

			@Override
			public final Object createFromParcel(Parcel parcel) {
				return new StickerPack(parcel);
			}

			@Override
			public final Object[] newArray(int i) {
				return new StickerPack[i];
			}
		};
	}

}
