/*
 * Holds the metadata for one sticker pack: its name, creator, type, animation flag, pack number,
 * zip file path, sticker list text and time value. Every field is final except id, so id can be
 * assigned after construction. The other fields are fixed by the constructor.
 */
package app.sticker.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for one sticker pack. equals, hashCode and toString use every field except
 * id, so changing id never changes equality or the hash.
 */
public final class UserStickerPack {
    public long id;
    public final int packType;
    public final boolean animatedPack;
    public final long packID;
    public final String packName;
    public final String creatorName;
    public final String zipFilePath;
    public final String stickers;
    public final long dateTime;

    /**
     * The parameter order differs from the field order: name and creator come first, then type,
     * the animated flag and packID.
     */
    public UserStickerPack(String packName, String creatorName, int packType, boolean animatedPack, long packID, String zipFilePath, String stickers, long dateTime) {
        this.packName = packName;
        this.creatorName = creatorName;
        this.packType = packType;
        this.animatedPack = animatedPack;
        this.packID = packID;
        this.zipFilePath = zipFilePath;
        this.stickers = stickers;
        this.dateTime = dateTime;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 chain, and booleans count as 1 or 0.
        // Each long is folded by XOR-ing its high half into its low half, so packID 1L<<32
        // contributes 1. Every string field must be non-null here, because each one has hashCode
        // called on it directly.
        return (((((((((((((this.packName.hashCode() * 31) + this.creatorName.hashCode()) * 31) + this.packType) * 31) + (this.animatedPack ? 1 : 0)) * 31) + ((int) (this.packID ^ (this.packID >>> 32)))) * 31) + this.zipFilePath.hashCode()) * 31) + this.stickers.hashCode()) * 31) + ((int) (this.dateTime ^ (this.dateTime >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserStickerPack(packName=").append(this.packName).append(", creatorName=").append(this.creatorName).append(", packType=").append(this.packType).append(", animatedPack=").append(this.animatedPack).append(", packID=").append(this.packID).append(", zipFilePath=").append(this.zipFilePath).append(", stickers=").append(this.stickers).append(", dateTime=").append(this.dateTime);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first as a shortcut, and instanceof also rejects null. The string
        // fields are compared with a null-tolerant equality.
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserStickerPack)) {
            return false;
        }
        UserStickerPack userStickerPack = (UserStickerPack) other;
        return Intrinsics.areEqual(this.packName, userStickerPack.packName) && Intrinsics.areEqual(this.creatorName, userStickerPack.creatorName) && this.packType == userStickerPack.packType && this.animatedPack == userStickerPack.animatedPack && this.packID == userStickerPack.packID && Intrinsics.areEqual(this.zipFilePath, userStickerPack.zipFilePath) && Intrinsics.areEqual(this.stickers, userStickerPack.stickers) && this.dateTime == userStickerPack.dateTime;
    }
}
