package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.zaltevio.stickersforwhatsapp.database.dao.PackDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.sticker.model.UserStickerPack;

import app.core2.g0_2;
import app.core2.i0_2;

import r1.b_2;

import t1.g_2;

/**
 * Hand-written data access for the userstickerpack table. Each write runs __db.c(), then the
 * statement, then __db.o(). __db.k() runs in finally, so it follows o() on success and still runs
 * after a failure.
 */
public final class UserStickerPackDaoImpl implements PackDao {
    public final g0_2 __db;
    public final UserStickerPackInsertionAdapter __insertionAdapterOfUserStickerPack;
    public final UpdateRecordQuery __preparedStmtOfUpdateRecord;
    public final DeletePackQuery __preparedStmtOfDelete;

    public UserStickerPackDaoImpl(g0_2 database) {
        this.__db = database;
        this.__insertionAdapterOfUserStickerPack = new UserStickerPackInsertionAdapter(database);
        this.__preparedStmtOfUpdateRecord = new UpdateRecordQuery(database);
        this.__preparedStmtOfDelete = new DeletePackQuery(database);
    }

    /**
     * Inserting uses INSERT OR REPLACE, so a pack whose id matches an existing row overwrites that
     * row. Returns the value of i0() on the bound statement.
     */
    @Override
    public final long insert(final UserStickerPack userStickerPack) {
        this.__db.b();
        this.__db.c();
        long insertedId;
        try {
            UserStickerPackInsertionAdapter adapter = this.__insertionAdapterOfUserStickerPack;
            // The statement from a() always goes back through d() in finally, even when binding or
            // executing throws.
            g_2 statement = adapter.a();
            try {
                adapter.e(statement, userStickerPack);
                insertedId = statement.i0();
            } finally {
                adapter.d(statement);
            }
            // Reached only if the insert succeeded. The outer finally still runs k() either way.
            this.__db.o();
        } finally {
            this.__db.k();
        }
        return insertedId;
    }

    /**
     * Bind positions follow the SQL: packName 1, creatorName 2, packId 3. A null argument is bound
     * with B() instead of o().
     */
    @Override
    public final void updateRecord(String packId, String packName, String creatorName) {
        this.__db.b();
        g_2 statement = this.__preparedStmtOfUpdateRecord.a();
        if (packName == null) {
            statement.B(1);
        } else {
            statement.o(1, packName);
        }
        if (creatorName == null) {
            statement.B(2);
        } else {
            statement.o(2, creatorName);
        }
        if (packId == null) {
            statement.B(3);
        } else {
            statement.o(3, packId);
        }
        this.__db.c();
        try {
            // The statement is returned through d() after k(), in the same finally.
            statement.u();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfUpdateRecord.d(statement);
        }
    }

    /**
     * IN (?) holds a single placeholder, so each call matches one packID value. A null packId is
     * bound with B().
     */
    @Override
    public final void delete(String packId) {
        this.__db.b();
        g_2 statement = this.__preparedStmtOfDelete.a();
        if (packId == null) {
            statement.B(1);
        } else {
            statement.o(1, packId);
        }
        this.__db.c();
        try {
            statement.u();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfDelete.d(statement);
        }
    }

    /**
     * Returns null when no row has this id. Otherwise only the first row is read.
     */
    @Override
    public final UserStickerPack loadPackForID(long id) {
        String _sql = "SELECT * FROM userstickerpack WHERE `id` = ? ";
        final i0_2 _statement = i0_2.q(_sql, 1);
        int _argIndex = 1;
        _statement.S(_argIndex, id);
        this.__db.b();
        UserStickerPack _result = null;
        Cursor _cursor = this.__db.n(_statement);
        try {
            // Column indices are resolved once by name, before any row is read.
            int _cursorIndexOfPackName = b_2.a(_cursor, "packName");
            int _cursorIndexOfCreatorName = b_2.a(_cursor, "creatorName");
            int _cursorIndexOfPackType = b_2.a(_cursor, "packType");
            int _cursorIndexOfAnimatedPack = b_2.a(_cursor, "animatedPack");
            int _cursorIndexOfPackID = b_2.a(_cursor, "packID");
            int _cursorIndexOfZipFilePath = b_2.a(_cursor, "zipFilePath");
            int _cursorIndexOfStickers = b_2.a(_cursor, "stickers");
            int _cursorIndexOfDateTime = b_2.a(_cursor, "dateTime");
            int _cursorIndexOfId = b_2.a(_cursor, "id");
            if (_cursor.moveToFirst()) {
                final String _tmpPackName;
                // Text columns are null-checked and yield null. packType, animatedPack, packID and
                // dateTime are read with no null check.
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
                // Any nonzero stored value reads as true. The insertion adapter writes 1 or 0.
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
                _result = new UserStickerPack(_tmpPackName, _tmpCreatorName, _tmpPackType, _tmpAnimatedPack, _tmpPackID, _tmpZipFilePath, _tmpStickers, _tmpDateTime);
                // id is not a constructor parameter, so it is set on the object afterwards.
                _result.id = _cursor.getLong(_cursorIndexOfId);
            }
        } finally {
            // The cursor closes and _statement.t() runs even if reading a row throws.
            _cursor.close();
            _statement.t();
        }
        return _result;
    }

    /**
     * true binds 1 and false binds 0. The callable is passed to __db.e.c along with the
     * userstickerpack table name.
     */
    @Override
    public final LiveData<List<UserStickerPack>> loadPacksForAnimated(boolean animated) {
        final String _sql = "SELECT * FROM userstickerpack WHERE `animatedPack` = ? ";
        final i0_2 _statement = i0_2.q(_sql, 1);
        int _argIndex = 1;
        _statement.S(_argIndex, (long) (animated ? 1 : 0));
        return this.__db.e.c(new String[] {"userstickerpack"}, new Callable<List<UserStickerPack>>() {
            @Override
            public List<UserStickerPack> call() throws Exception {
                // call() reuses the same _statement each time and never releases it, so it may run
                // repeatedly.
                final Cursor _cursor = __db.n(_statement);
                try {
                    final int _cursorIndexOfPackName = b_2.a(_cursor, "packName");
                    final int _cursorIndexOfCreatorName = b_2.a(_cursor, "creatorName");
                    final int _cursorIndexOfPackType = b_2.a(_cursor, "packType");
                    final int _cursorIndexOfAnimatedPack = b_2.a(_cursor, "animatedPack");
                    final int _cursorIndexOfPackID = b_2.a(_cursor, "packID");
                    final int _cursorIndexOfZipFilePath = b_2.a(_cursor, "zipFilePath");
                    final int _cursorIndexOfStickers = b_2.a(_cursor, "stickers");
                    final int _cursorIndexOfDateTime = b_2.a(_cursor, "dateTime");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    // Sized to the row count. No matches give an empty list, never null.
                    final List<UserStickerPack> _result = new ArrayList<UserStickerPack>(_cursor.getCount());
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
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.t() is deferred to finalization, because the statement must outlive every
            // call() of this callable.
            @Override
            public final void finalize() {
                _statement.t();
            }
        });
    }

    /**
     * Newest first by dateTime. No bind arguments are needed, so the statement is created with 0
     * slots.
     */
    @Override
    public final LiveData<List<UserStickerPack>> getAll() {
        final String _sql = "SELECT * FROM userstickerpack ORDER BY `dateTime` DESC";
        final i0_2 _statement = i0_2.q(_sql, 0);
        return this.__db.e.c(new String[] {"userstickerpack"}, new Callable<List<UserStickerPack>>() {
            @Override
            public List<UserStickerPack> call() throws Exception {
                final Cursor _cursor = __db.n(_statement);
                try {
                    final int _cursorIndexOfPackName = b_2.a(_cursor, "packName");
                    final int _cursorIndexOfCreatorName = b_2.a(_cursor, "creatorName");
                    final int _cursorIndexOfPackType = b_2.a(_cursor, "packType");
                    final int _cursorIndexOfAnimatedPack = b_2.a(_cursor, "animatedPack");
                    final int _cursorIndexOfPackID = b_2.a(_cursor, "packID");
                    final int _cursorIndexOfZipFilePath = b_2.a(_cursor, "zipFilePath");
                    final int _cursorIndexOfStickers = b_2.a(_cursor, "stickers");
                    final int _cursorIndexOfDateTime = b_2.a(_cursor, "dateTime");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    // Sized to the row count. An empty table gives an empty list, never null.
                    final List<UserStickerPack> _result = new ArrayList<UserStickerPack>(_cursor.getCount());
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
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released only at finalization, for the same reason as in loadPacksForAnimated.
            @Override
            public final void finalize() {
                _statement.t();
            }
        });
    }
}
