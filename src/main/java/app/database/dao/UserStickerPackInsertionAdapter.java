/*
 * Maps a UserStickerPack onto one INSERT OR REPLACE statement; the DAO's insert() calls
 * insertAndReturnId, which runs bind() on the compiled statement before executing it.
 */
package app.database.dao;

import app.sticker.model.UserStickerPack;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserStickerPackInsertionAdapter extends EntityInsertionAdapter<UserStickerPack> {
    public UserStickerPackInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) makes an id of 0 reach the table as NULL, while any other id, e.g. 7, is
        // written as given and, with OR REPLACE, replaces a conflicting row. SQLite matches table
        // names without regard to case, so this writes the table the DAO reads.
        return "INSERT OR REPLACE INTO `UserStickerPack` (`packName`,`creatorName`,`packType`,`animatedPack`,`packID`,`zipFilePath`,`stickers`,`dateTime`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    /**
     * Bind indices 1 to 9 follow the column list in createQuery(). animatedPack is stored as 1 or 0, and
     * null text fields are bound with bindNull().
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, UserStickerPack pack) {
        if (pack.packName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pack.packName);
        }
        if (pack.creatorName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, pack.creatorName);
        }
        statement.bindLong(3, (long) pack.packType);
        statement.bindLong(4, (long) (pack.animatedPack ? 1 : 0));
        statement.bindLong(5, pack.packID);
        if (pack.zipFilePath == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, pack.zipFilePath);
        }
        if (pack.stickers == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, pack.stickers);
        }
        statement.bindLong(8, pack.dateTime);
        // The id is bound as-is; the SQL, not this code, turns 0 into NULL.
        statement.bindLong(9, pack.id);
    }
}
