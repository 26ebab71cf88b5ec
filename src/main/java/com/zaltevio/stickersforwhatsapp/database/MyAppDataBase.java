package com.zaltevio.stickersforwhatsapp.database;

import androidx.room.RoomDatabase;

import com.zaltevio.stickersforwhatsapp.database.dao.PackDao;

/**
 * Room database with a single DAO; the generated subclass supplies its implementation.
 */
public abstract class MyAppDataBase extends RoomDatabase {

    public static final Companion companion = new Companion();

    public static MyAppDataBase instance;

    public abstract PackDao userStickerPackDao();


    public static final class Companion {
    }
}
