/*
 * Supplies the SQL for a reusable statement that sets packName and creatorName on rows matching a
 * packID; updateRecord binds its three placeholders in that order.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateRecordQuery extends SharedSQLiteStatement {
    public UpdateRecordQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE userstickerpack SET packName = ? , creatorName=? WHERE packID = ?";
    }
}
