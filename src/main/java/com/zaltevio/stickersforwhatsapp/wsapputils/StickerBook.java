package com.zaltevio.stickersforwhatsapp.wsapputils;

import android.content.Context;

import java.util.ArrayList;

/**
 * The packs the app has put together on this device (downloaded, bundled or made), which the
 * content provider hands to the messenger. Smallest version for the pack screens; the data area
 * writes the full one.
 */
public final class StickerBook {
    static final ArrayList<StickerPack> allStickerPacks = new ArrayList<>();

    private StickerBook() {
    }

    public static void init(Context context) {
    }

    public static void addStickerPackExisting(StickerPack stickerPack) {
        allStickerPacks.add(stickerPack);
    }

    public static ArrayList<StickerPack> getAllStickerPacks() {
        return allStickerPacks;
    }

    public static StickerPack getStickerPackById(String identifier) {
        for (StickerPack pack : allStickerPacks) {
            if (pack.getIdentifier() != null && pack.getIdentifier().equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    public static StickerPack getStickerPackByName(String name) {
        for (StickerPack pack : allStickerPacks) {
            if (pack.getName() != null && pack.getName().equals(name)) {
                return pack;
            }
        }
        return null;
    }
}
