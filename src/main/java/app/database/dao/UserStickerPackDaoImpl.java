/*
 * Reads and writes UserStickerPack rows in the userstickerpack table through one RoomDatabase.
 * Writes reuse helpers built once in the constructor: insert goes through the insertion adapter,
 * while updateRecord and delete acquire a shared statement, bind it, run it in a transaction and
 * release it. loadPackForID queries once on the calling thread and returns one pack or null.
 * loadPacksForAnimated and getAll return LiveData instead. Their callable re-runs the query and
 * rebuilds the whole list when the invalidation tracker reports a change to userstickerpack while
 * the LiveData is observed, so writes made through this class reach observers.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.zaltevio.stickersforwhatsapp.database.dao.PackDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.sticker.model.UserStickerPack;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Hand-written data access for the userstickerpack table. Each write runs __db.beginTransaction(), then the
 * statement, then __db.setTransactionSuccessful(). __db.endTransaction() runs in finally, so it follows setTransactionSuccessful() on success and still runs
 * after a failure.
 */
public final class UserStickerPackDaoImpl implements PackDao {
    /**
     * Every method runs against this database: transactions, cursor queries and the invalidation
     * tracker behind the LiveData reads.
     */
    public final RoomDatabase __db;
    /**
     * Binds a UserStickerPack into the INSERT OR REPLACE statement used by insert().
     */
    public final UserStickerPackInsertionAdapter __insertionAdapterOfUserStickerPack;
    /**
     * Shared statement for updateRecord(); each acquire() there is matched by a release() in the
     * finally block, so the statement can be handed out again.
     */
    public final UpdateRecordQuery __preparedStmtOfUpdateRecord;
    /**
     * Shared statement for delete(), paired with acquire() and release() the same way.
     */
    public final DeletePackQuery __preparedStmtOfDelete;

    /**
     * All three helpers are built on the same database as __db, so their statements compile
     * against it.
     */
    public UserStickerPackDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserStickerPack = new UserStickerPackInsertionAdapter(database);
        this.__preparedStmtOfUpdateRecord = new UpdateRecordQuery(database);
        this.__preparedStmtOfDelete = new DeletePackQuery(database);
    }

    /**
     * Inserting uses INSERT OR REPLACE, so a pack whose id matches an existing row overwrites that
     * row. Returns the value of executeInsert() on the bound statement.
     */
    @Override
    public final long insert(final UserStickerPack userStickerPack) {
        // Room throws here if the call comes from inside a suspending transaction, before any
        // transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // Receives the row id that executeInsert() reports for the inserted row; the adapter binds
        // an id of 0 as NULL.
        long insertedId;
        try {
            insertedId = this.__insertionAdapterOfUserStickerPack.insertAndReturnId(userStickerPack);
            // Reached only if the insert succeeded. The outer finally still runs endTransaction() either way.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        // Reached only when no exception escaped; a failed insert propagates after
        // endTransaction() and returns nothing.
        return insertedId;
    }

    /**
     * Bind positions follow the SQL: packName 1, creatorName 2, packId 3. A null argument is bound
     * with bindNull() instead of bindString().
     */
    @Override
    public final void updateRecord(String packId, String packName, String creatorName) {
        // Same suspending-transaction guard as insert(), run before the shared statement is taken.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateRecord.acquire();
        // Binding happens before beginTransaction(), so only the execution itself sits inside the
        // transaction.
        if (packName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packName);
        }
        if (creatorName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, creatorName);
        }
        if (packId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, packId);
        }
        this.__db.beginTransaction();
        try {
            // The statement is returned through release() after endTransaction(), in the same finally.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateRecord.release(statement);
        }
    }

    /**
     * IN (?) holds a single placeholder, so each call matches one packID value. A null packId is
     * bound with bindNull().
     */
    @Override
    public final void delete(String packId) {
        this.__db.assertNotSuspendingTransaction();
        // acquire() gives this call the shared statement until the release() below.
        SupportSQLiteStatement statement = this.__preparedStmtOfDelete.acquire();
        if (packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packId);
        }
        this.__db.beginTransaction();
        try {
            // A packId with no matching row deletes nothing; the row count is discarded here too.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(statement);
        }
    }

    @Override
    public final UserStickerPack loadPackForID(long id) {
        // Filters on the `id` column, not on the packID that updateRecord and delete match.
        String _sql = "SELECT * FROM userstickerpack WHERE `id` = ? ";
        // Takes a pooled query with room for one argument; it must be released, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        UserStickerPack _result = null;
        // The query runs synchronously, and the cursor is read fully before this method returns.
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Column positions are looked up by name once; a missing column makes
            // getColumnIndexOrThrow throw before any row is read, and the finally block still
            // closes the cursor.
            int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
            int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
            int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
            int _cursorIndexOfAnimatedPack = CursorUtil.getColumnIndexOrThrow(_cursor, "animatedPack");
            int _cursorIndexOfPackID = CursorUtil.getColumnIndexOrThrow(_cursor, "packID");
            int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "zipFilePath");
            int _cursorIndexOfStickers = CursorUtil.getColumnIndexOrThrow(_cursor, "stickers");
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Only the first row becomes a pack; if no row has this id, _result stays null.
            if (_cursor.moveToFirst()) {
                final String _tmpPackName;
                // Text columns are checked with isNull() so SQL NULL becomes Java null instead of
                // going through getString().
                if (_cursor.isNull(_cursorIndexOfPackName)) {
                    _tmpPackName = null;
                } else {
                    _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                }
                final String _tmpCreatorName;
                if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                    _tmpCreatorName = null;
                } else {
                    _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                }
                final int _tmpPackType;
                _tmpPackType = _cursor.getInt(_cursorIndexOfPackType);
                final boolean _tmpAnimatedPack;
                // Any non-zero stored value counts as animated: 1 gives true, 0 gives false,
                // matching the 1 or 0 the adapter writes.
                _tmpAnimatedPack = _cursor.getInt(_cursorIndexOfAnimatedPack) != 0;
                final long _tmpPackID;
                _tmpPackID = _cursor.getLong(_cursorIndexOfPackID);
                final String _tmpZipFilePath;
                if (_cursor.isNull(_cursorIndexOfZipFilePath)) {
                    _tmpZipFilePath = null;
                } else {
                    _tmpZipFilePath = _cursor.getString(_cursorIndexOfZipFilePath);
                }
                final String _tmpStickers;
                if (_cursor.isNull(_cursorIndexOfStickers)) {
                    _tmpStickers = null;
                } else {
                    _tmpStickers = _cursor.getString(_cursorIndexOfStickers);
                }
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                // Constructor arguments follow the order packName, creatorName, packType,
                // animatedPack, packID, zipFilePath, stickers, dateTime.
                _result = new UserStickerPack(_tmpPackName, _tmpCreatorName, _tmpPackType, _tmpAnimatedPack, _tmpPackID, _tmpZipFilePath, _tmpStickers, _tmpDateTime);
                // id is not a constructor argument, so it is assigned on the new object
                // afterwards.
                _result.id = _cursor.getLong(_cursorIndexOfId);
            }
        } finally {
            // The cursor closes and _statement.release() runs even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
        // null when no row matched.
        return _result;
    }

    /**
     * true binds 1 and false binds 0. The callable is passed to createLiveData along with the
     * userstickerpack table name.
     */
    @Override
    public final LiveData<List<UserStickerPack>> loadPacksForAnimated(boolean animated) {
        // The SQL and its single argument are fixed when the LiveData is created; a different
        // filter needs a new call.
        final String _sql = "SELECT * FROM userstickerpack WHERE `animatedPack` = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) (animated ? 1 : 0));
        // Because the callable is registered against userstickerpack, Room re-runs it on its query
        // executor whenever that table is invalidated while the LiveData is active, and delivers a
        // fresh list each time.
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"userstickerpack"}, new Callable<List<UserStickerPack>>() {
            @Override
            public List<UserStickerPack> call() throws Exception {
                // Each run opens a new cursor on the same bound _statement, which stays alive
                // across runs.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Indices are resolved per run because each run has its own cursor.
                    final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
                    final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
                    final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
                    final int _cursorIndexOfAnimatedPack = CursorUtil.getColumnIndexOrThrow(_cursor, "animatedPack");
                    final int _cursorIndexOfPackID = CursorUtil.getColumnIndexOrThrow(_cursor, "packID");
                    final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "zipFilePath");
                    final int _cursorIndexOfStickers = CursorUtil.getColumnIndexOrThrow(_cursor, "stickers");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // getCount() sizes the list up front, so it does not grow while rows are
                    // added.
                    final List<UserStickerPack> _result = new ArrayList<UserStickerPack>(_cursor.getCount());
                    // moveToNext() starts before the first row, so every matching row is visited;
                    // with no rows the loop is skipped and an empty list is returned, not null.
                    while (_cursor.moveToNext()) {
                        final UserStickerPack _item;
                        final String _tmpPackName;
                        if (_cursor.isNull(_cursorIndexOfPackName)) {
                            _tmpPackName = null;
                        } else {
                            _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                        }
                        final String _tmpCreatorName;
                        if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                            _tmpCreatorName = null;
                        } else {
                            _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                        }
                        final int _tmpPackType;
                        _tmpPackType = _cursor.getInt(_cursorIndexOfPackType);
                        final boolean _tmpAnimatedPack;
                        // Same rule as loadPackForID: non-zero means animated.
                        _tmpAnimatedPack = _cursor.getInt(_cursorIndexOfAnimatedPack) != 0;
                        final long _tmpPackID;
                        _tmpPackID = _cursor.getLong(_cursorIndexOfPackID);
                        final String _tmpZipFilePath;
                        if (_cursor.isNull(_cursorIndexOfZipFilePath)) {
                            _tmpZipFilePath = null;
                        } else {
                            _tmpZipFilePath = _cursor.getString(_cursorIndexOfZipFilePath);
                        }
                        final String _tmpStickers;
                        if (_cursor.isNull(_cursorIndexOfStickers)) {
                            _tmpStickers = null;
                        } else {
                            _tmpStickers = _cursor.getString(_cursorIndexOfStickers);
                        }
                        final long _tmpDateTime;
                        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        _item = new UserStickerPack(_tmpPackName, _tmpCreatorName, _tmpPackType, _tmpAnimatedPack, _tmpPackID, _tmpZipFilePath, _tmpStickers, _tmpDateTime);
                        // id is set after construction, as in loadPackForID.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    // A new list is built on every run, so successive updates never share one
                    // list.
                    return _result;
                } finally {
                    // Only the cursor closes here; _statement remains for the next run.
                    _cursor.close();
                }
            }

            // _statement.release() is deferred to finalization, because the statement must outlive every
            // call() of this callable.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public final LiveData<List<UserStickerPack>> getAll() {
        // Unfiltered and newest first: a pack with dateTime 200 comes before one with 100.
        final String _sql = "SELECT * FROM userstickerpack ORDER BY `dateTime` DESC";
        // No placeholders, so the pooled query is acquired with zero arguments and nothing is
        // bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes the same single table as loadPacksForAnimated, so any insert, update or delete
        // there re-runs this callable.
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"userstickerpack"}, new Callable<List<UserStickerPack>>() {
            @Override
            public List<UserStickerPack> call() throws Exception {
                // Fresh cursor per run over the shared _statement.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
                    final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
                    final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
                    final int _cursorIndexOfAnimatedPack = CursorUtil.getColumnIndexOrThrow(_cursor, "animatedPack");
                    final int _cursorIndexOfPackID = CursorUtil.getColumnIndexOrThrow(_cursor, "packID");
                    final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "zipFilePath");
                    final int _cursorIndexOfStickers = CursorUtil.getColumnIndexOrThrow(_cursor, "stickers");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<UserStickerPack> _result = new ArrayList<UserStickerPack>(_cursor.getCount());
                    // Every row is mapped; an empty table yields an empty list.
                    while (_cursor.moveToNext()) {
                        final UserStickerPack _item;
                        final String _tmpPackName;
                        if (_cursor.isNull(_cursorIndexOfPackName)) {
                            _tmpPackName = null;
                        } else {
                            _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                        }
                        final String _tmpCreatorName;
                        if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                            _tmpCreatorName = null;
                        } else {
                            _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                        }
                        final int _tmpPackType;
                        _tmpPackType = _cursor.getInt(_cursorIndexOfPackType);
                        final boolean _tmpAnimatedPack;
                        // Non-zero animatedPack maps to true.
                        _tmpAnimatedPack = _cursor.getInt(_cursorIndexOfAnimatedPack) != 0;
                        final long _tmpPackID;
                        _tmpPackID = _cursor.getLong(_cursorIndexOfPackID);
                        final String _tmpZipFilePath;
                        if (_cursor.isNull(_cursorIndexOfZipFilePath)) {
                            _tmpZipFilePath = null;
                        } else {
                            _tmpZipFilePath = _cursor.getString(_cursorIndexOfZipFilePath);
                        }
                        final String _tmpStickers;
                        if (_cursor.isNull(_cursorIndexOfStickers)) {
                            _tmpStickers = null;
                        } else {
                            _tmpStickers = _cursor.getString(_cursorIndexOfStickers);
                        }
                        final long _tmpDateTime;
                        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        _item = new UserStickerPack(_tmpPackName, _tmpCreatorName, _tmpPackType, _tmpAnimatedPack, _tmpPackID, _tmpZipFilePath, _tmpStickers, _tmpDateTime);
                        // Row id is copied after construction.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor leaves _statement usable by later runs.
                    _cursor.close();
                }
            }

            // Releases the pooled query only when this callable is collected, for the same reason
            // as in loadPacksForAnimated.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }
}
