package app.database.dao;

import app.sticker.model.UserStickerPack;

import app.core2.g0_2;
import app.core2.n_2;

import t1.g_2;

public final class UserStickerPackInsertionAdapter extends n_2 {
    public UserStickerPackInsertionAdapter(g0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // nullif(?, 0) stores NULL as the id when the pack's id is 0. Any other id replaces the
        // row having that id.
        return "INSERT OR REPLACE INTO `UserStickerPack` (`packName`,`creatorName`,`packType`,`animatedPack`,`packID`,`zipFilePath`,`stickers`,`dateTime`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    /**
     * Bind indices 1 to 9 follow the column list in c(). animatedPack is stored as 1 or 0, and
     * null text fields are bound with B().
     */
    @Override
    public final void e(g_2 statement, Object o) {
        UserStickerPack pack = (UserStickerPack) o;
        if (pack.packName == null) {
            statement.B(1);
        } else {
            statement.o(1, pack.packName);
        }
        if (pack.creatorName == null) {
            statement.B(2);
        } else {
            statement.o(2, pack.creatorName);
        }
        statement.S(3, (long) pack.packType);
        statement.S(4, (long) (pack.animatedPack ? 1 : 0));
        statement.S(5, pack.packID);
        if (pack.zipFilePath == null) {
            statement.B(6);
        } else {
            statement.o(6, pack.zipFilePath);
        }
        if (pack.stickers == null) {
            statement.B(7);
        } else {
            statement.o(7, pack.stickers);
        }
        statement.S(8, pack.dateTime);
        statement.S(9, pack.id);
    }
}
