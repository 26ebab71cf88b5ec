/*
 * Supplies the SQL for a reusable statement that deletes userstickerpack rows whose packID equals
 * the one bound value; UserStickerPackDaoImpl.delete binds and runs it.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeletePackQuery extends SharedSQLiteStatement {
    public DeletePackQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE  FROM userstickerpack WHERE `packID` IN (?)";
    }
}
