package com.zaltevio.stickersforwhatsapp.wsapputils;

import android.content.Context;

import java.util.ArrayList;

/**
 * The packs the app holds for the messenger, kept in memory for the whole process. init reads the
 * book DataArchiver last wrote; the screens write it back after each change.
 */
public final class StickerBook {

    /**
     * init replaces this list as a whole, and the other methods change it in place.
     */
    private static ArrayList<StickerPack> allStickerPacks = new ArrayList<>();

    private StickerBook() {
    }

    /** Replaces the packs in memory with the book stored on disk (none stored gives none). */
    public static void init(Context context) {
        allStickerPacks = DataArchiver.readStickerBookJSON(context);
    }

    public static void addStickerPackExisting(StickerPack stickerPack) {
        // Appended with no check for an existing identifier, so two packs can share one.
        allStickerPacks.add(stickerPack);
    }

    /** The live list: what a caller changes in it changes the book. */
    public static ArrayList<StickerPack> getAllStickerPacks() {
        return allStickerPacks;
    }

    /** The first pack whose identifier is stickerPackId, or null. */
    public static StickerPack getStickerPackById(String stickerPackId) {
        for (StickerPack stickerPack : allStickerPacks) {
            // Compared with equals on the stored identifier, so a null argument matches nothing.
            if (stickerPack.getIdentifier().equals(stickerPackId)) {
                return stickerPack;
            }
        }
        return null;
    }

    /** The first pack whose name is stickerPackName, or null. */
    public static StickerPack getStickerPackByName(String stickerPackName) {
        for (StickerPack stickerPack : allStickerPacks) {
            if (stickerPack.getName().equals(stickerPackName)) {
                return stickerPack;
            }
        }
        return null;
    }

    /** Removes every pack whose identifier is stickerPackId. */
    public static void deleteStickerPackById(String stickerPackId) {
        // Every pack with this identifier is removed, while the lookups return only the first.
        allStickerPacks.removeIf(stickerPack -> stickerPack.getIdentifier().equals(stickerPackId));
    }

    /** Puts stickerPack in the place of the pack with its identifier; an unknown pack is not added. */
    public static void updateStickerPack(StickerPack stickerPack) {
        for (int i = 0; i < allStickerPacks.size(); i++) {
            // There is no break, so every pack with that identifier is replaced by the same
            // object.
            if (allStickerPacks.get(i).getIdentifier().equals(stickerPack.getIdentifier())) {
                allStickerPacks.set(i, stickerPack);
            }
        }
    }
}
