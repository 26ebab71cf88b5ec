/*
 * Concrete Room database for schema version 1 with the single table UserStickerPack.
 * createOpenHelper wires a RoomOpenHelper delegate that creates or drops the table, checks the
 * on-disk schema against the expected columns and, on open, records the database and starts
 * invalidation tracking. createInvalidationTracker watches that table so observers learn of
 * writes. The DAO is built lazily, once, on first request.
 */
package com.zaltevio.stickersforwhatsapp.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zaltevio.stickersforwhatsapp.database.dao.PackDao;

import app.database.dao.UserStickerPackDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MyAppDataBase_Impl extends MyAppDataBase {

    /**
     * Volatile so the double-checked initialization in userStickerPackDao() publishes a fully built instance.
     */
    public volatile UserStickerPackDaoImpl packDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The first hash passed after the delegate must equal the identity hash written into
        // room_master_table, because RoomOpenHelper compares the two on open to detect a schema
        // change.
        final SupportSQLiteOpenHelper.Callback _openCallback =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase db) {
                        // Column names, types and NOT NULL flags here must match the map built in
                        // onValidateSchema, otherwise validation fails on the next open.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `UserStickerPack` (`packName` TEXT NOT NULL, `creatorName` TEXT NOT NULL, `packType` INTEGER NOT NULL, `animatedPack` INTEGER NOT NULL, `packID` INTEGER NOT NULL, `zipFilePath` TEXT NOT NULL, `stickers` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '437420aec45f01d2deffc947859bce61')");
                    }

                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `UserStickerPack`");
                        // Only checks that each registered callback is non-null; none of them is
                        // invoked here.
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                Objects.requireNonNull(mCallbacks.get(_i));
                            }
                        }
                    }

                    @Override
                    public void onCreate(final SupportSQLiteDatabase db) {
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                Objects.requireNonNull(mCallbacks.get(_i));
                            }
                        }
                    }

                    @Override
                    public void onOpen(final SupportSQLiteDatabase db) {
                        // Must be assigned before the tracker is initialised and before callbacks
                        // run, so both see the open database.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase db) {
                        // Clears full-text-search sync triggers before a migration. This table
                        // declares none.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase db) {
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            final SupportSQLiteDatabase db) {
                        // Nine entries, one per column. Every column is NOT NULL, and only id has
                        // primary key position 1, while the rest use 0.
                        final HashMap<String, TableInfo.Column> _columnsUserStickerPack =
                                new HashMap<String, TableInfo.Column>(9);
                        _columnsUserStickerPack.put("packName", new TableInfo.Column("packName",
                                "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserStickerPack.put("creatorName", new TableInfo.Column(
                                "creatorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserStickerPack.put("packType", new TableInfo.Column("packType",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserStickerPack.put("animatedPack", new TableInfo.Column(
                                "animatedPack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserStickerPack.put("packID", new TableInfo.Column("packID",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserStickerPack.put("zipFilePath", new TableInfo.Column("zipFilePath",
                                "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserStickerPack.put("stickers", new TableInfo.Column("stickers",
                                "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserStickerPack.put("dateTime", new TableInfo.Column("dateTime",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserStickerPack.put("id", new TableInfo.Column("id", "INTEGER",
                                true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStickerPack =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesUserStickerPack =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoUserStickerPack = new TableInfo("UserStickerPack",
                                _columnsUserStickerPack, _foreignKeysUserStickerPack, _indicesUserStickerPack);
                        final TableInfo _existingUserStickerPack =
                                TableInfo.read(db, "UserStickerPack");
                        // TableInfo equality compares columns, foreign keys and indices. On a
                        // mismatch the result carries the expected and found schemas, and
                        // RoomOpenHelper fails the open with an IllegalStateException.
                        if (!_infoUserStickerPack.equals(_existingUserStickerPack)) {
                            return new RoomOpenHelper.ValidationResult(false, "UserStickerPack(com.zaltevio.stickersforwhatsapp.database.tables.UserStickerPack).\n"
                                    + " Expected:\n" + _infoUserStickerPack + "\n"
                                    + " Found:\n" + _existingUserStickerPack);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "437420aec45f01d2deffc947859bce61", "0364f263fbe9e10c954e70f14b122cc5");
        final Context context = configuration.context;
        final String name = configuration.name;
        // Checked before the builder, which needs a context to create the configuration.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No full-text-search shadow tables and no views, so the tracker observes only
        // UserStickerPack.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserStickerPack");
    }

    @Override
    public final void clearAllTables() {
        // Empties the one table in a transaction.
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserStickerPack`"));
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Declares that PackDao needs no type converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PackDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final PackDao userStickerPackDao() {
        // Lock-free fast path once the DAO exists. The second null check inside the lock stops two
        // racing threads from each creating an instance.
        if (packDao != null) {
            return packDao;
        } else {
            synchronized(this) {
                if (packDao == null) {
                    packDao = new UserStickerPackDaoImpl(this);
                }
                return packDao;
            }
        }
    }

}
