package tables;

/**
 * Provisional copy, only so that PackDao and the repository compile on this branch: the
 * UserStickerPack table entity is written on the database branch, whose version replaces this one.
 */
public final class UserStickerPack {
    public final String packName;
    public final String creatorName;
    public final int packType;
    public final boolean animatedPack;
    public final long packID;
    public final String zipFilePath;
    public final String stickers;
    public final long dateTime;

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
}
