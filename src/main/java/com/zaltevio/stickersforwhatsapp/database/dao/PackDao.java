/*
 * Contract for reading and changing stored user sticker packs. List queries return observable
 * LiveData, insert returns the new row ID, and @Keep keeps the interface through code shrinking.
 */
package com.zaltevio.stickersforwhatsapp.database.dao;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.sticker.model.UserStickerPack;

@Keep
public interface PackDao {

    LiveData<List<UserStickerPack>> getAll();

    long insert(UserStickerPack userStickerPack);

    void delete(String stickerPack);

    UserStickerPack loadPackForID(long packID);

    LiveData<List<UserStickerPack>> loadPacksForAnimated(boolean animatedPack);

    void updateRecord(String packName, String creatorName, String zipFilePath);

}
