/*
 * Holds one sticker pack's metadata and its stickers, and moves it between Android components
 * through Parcel. Stickers arrive either as a whole list through setStickers, which also
 * recomputes the pack's total size, or one at a time through addSticker, which appends and counts
 * them. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them.
 */
package ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickerPack implements Parcelable {

    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public boolean isPremimmum = false;
    public String isCategory;
    public String androidPlayStoreLink;
    public String iosAppStoreLink;
    public boolean isCustom;
    public boolean isWhitelisted;
    public List<Sticker> stickers;
    /**
     * Holds the sum of the sticker sizes, recomputed only by setStickers; addSticker leaves it as
     * it was.
     */
    public long totalSize;
    public Uri trayImageUri;
    /**
     * Counts only the stickers appended through addSticker; setting the list directly does not
     * change it.
     */
    public int stickersAddedIndex = 0;

    public StickerPack() {

    }

    private int getStickerSize(){
        return this.stickers.size();
    }

    /**
     * The insert index equals the current size, so the new Sticker, with an empty list as its
     * third argument, goes at the end. The list must already exist, and the no-arg constructor
     * does not create it.
     */
    public void addSticker(String value, Uri data){
        String.valueOf(this.stickersAddedIndex);
        stickers.add(getStickerSize(), new Sticker(value, data, new ArrayList<>()));
        ++this.stickersAddedIndex;
    }

    public String getAndroidPlayStoreLink() {
        return this.androidPlayStoreLink;
    }

    public String getCategory() {
        return this.isCategory;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getName() {
        return this.name;
    }

    public boolean getPremimmum() {
        return this.isPremimmum;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public Sticker getSticker(int k) {
        return this.stickers.get(k);
    }

    /**
     * Scans in list order and returns the first sticker whose image file name equals the decimal
     * text of the id, so 7 matches "7" but not "07"; returns null when nothing matches.
     */
    public Sticker getStickerById(int stickerId) {
        for (Sticker sticker : stickers) {
            if (sticker.getImageFileName().equals(String.valueOf(stickerId))) {
                return sticker;
            }
        }
        return null;
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public String getTrayImageFile() {
        return this.trayImageFile;
    }

    public Uri getTrayImageUri() {
        return this.trayImageUri;
    }

    public void setAndroidPlayStoreLink(String s) {
        this.androidPlayStoreLink = s;
    }

    public void setCategory(String s) {
        this.isCategory = s;
    }

    public void setIosAppStoreLink(String s) {
        this.iosAppStoreLink = s;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setPremimmum(Boolean b) {
        this.isPremimmum = b;
    }

    public void setPublisher(String s) {
        this.publisher = s;
    }

    /**
     * Keeps the given list itself rather than a copy, then resets and re-sums the sticker sizes,
     * so sizes 100 and 250 give 350 and an empty list gives 0.
     */
    public void setStickers(List<Sticker> list) {
        this.stickers = list;
        this.totalSize = 0L;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            this.totalSize += ((Sticker) iterator.next()).size;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in a fixed order that the Parcel constructor must read back identically.
     * The premium, category, custom, tray URI and added-count fields are not written, so a
     * parcelled copy gets their defaults.
     */
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.identifier);
        parcel.writeString(this.name);
        parcel.writeString(this.publisher);
        parcel.writeString(this.trayImageFile);
        parcel.writeString(this.iosAppStoreLink);
        parcel.writeTypedList(this.stickers);
        parcel.writeLong(this.totalSize);
        parcel.writeString(this.androidPlayStoreLink);
        parcel.writeByte(this.isWhitelisted ? (byte) 1 : 0);
    }

    public StickerPack(String s, String s2, String s3, String s4) {
        this.identifier = s;
        this.name = s2;
        this.publisher = s3;
        this.trayImageFile = s4;
        this.stickers = new ArrayList<>();
    }

    /**
     * Stores the flag in isCustom, fixes the tray file name and starts with an empty sticker list.
     */
    public StickerPack(boolean buildWhitelist, String identifier, String name, String publisher, Uri trayImageUri) {
        this.isCustom = buildWhitelist;
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = "trayimage";
        this.trayImageUri = trayImageUri;
        this.stickers = new ArrayList<>();
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        public StickerPack createFromParcel(Parcel parcel) {
            return new StickerPack(parcel);
        }

        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    /**
     * Must mirror writeToParcel value for value, since Parcel values carry no names and one
     * shifted read misassigns every value after it.
     */
    public StickerPack(Parcel parcel) {
        identifier = parcel.readString();
        name = parcel.readString();
        publisher = parcel.readString();
        trayImageFile = parcel.readString();
        iosAppStoreLink = parcel.readString();
        stickers = parcel.createTypedArrayList(Sticker.CREATOR);
        totalSize = parcel.readLong();
        androidPlayStoreLink = parcel.readString();
        isWhitelisted = parcel.readByte() != 0;
    }

    /**
     * Same as the flagged constructor, except that isCustom stays false.
     */
    public StickerPack(String identifier, String name, String publisher, Uri trayImageUri) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = "trayimage";
        this.trayImageUri = trayImageUri;
        this.stickers = new ArrayList<>();
    }
}
