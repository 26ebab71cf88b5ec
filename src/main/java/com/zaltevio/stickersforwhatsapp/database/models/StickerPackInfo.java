/*
 * Immutable holder for one sticker pack's name, creator, directory location, animated value and
 * timestamp; every field is set once in the constructor and only read back through getters, and
 * @Keep stops code shrinking from stripping or renaming the class.
 */
package com.zaltevio.stickersforwhatsapp.database.models;

import androidx.annotation.Keep;

@Keep
public final class StickerPackInfo {
    private final String packName;
    private final String creatorName;
    private final String packDirLocation;
    /**
     * Kept as an int rather than a boolean and passed through unchanged.
     */
    private final int animated;
    private final long dateTime;

    public StickerPackInfo(String packName, String creatorName,String packDirLocation, int animated, long dateTime) {
        this.packName = packName;
        this.creatorName = creatorName;
        this.packDirLocation = packDirLocation;
        this.animated = animated;
        this.dateTime = dateTime;
    }

    public final int getAnimated() {
        return animated;
    }

    public final String getCreatorName() {
        return creatorName;
    }

    public final long getDateTime() {
        return dateTime;
    }

    public final String getPackDirLocation() {
        return packDirLocation;
    }

    public final String getPackName() {
        return packName;
    }
}
