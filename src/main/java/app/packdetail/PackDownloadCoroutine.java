/*
 * Kotlin two-argument lambda called with a flag and a list. A false flag marks the activity's pack
 * loaded, copies publisher, animated flag, size and downloads from packItem's pack, and launches
 * DownloadedPackInitializer on Dispatchers.IO with the activity as coroutine scope. A true flag
 * loads StickerBook and shows the pack found by packItem's pack name. Either branch returns null
 * instead of Unit when packName is null.
 */
package app.packdetail;

import app.stickers.OfflineStickerItem;

import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PackDownloadCoroutine extends Lambda<Unit> implements Function2<Object, Object, Unit> {

    public final String packName;
    public final PackDetailActivity activity;
    public final OfflineStickerItem packItem;

    public PackDownloadCoroutine(String str, PackDetailActivity packDetailActivity, OfflineStickerItem offlineStickerItem) {
        super(2);
        this.packName = str;
        this.activity = packDetailActivity;
        this.packItem = offlineStickerItem;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        // Unboxing throws if the flag arrives null.
        boolean booleanValue = (Boolean) obj;
        ArrayList mList = (ArrayList) obj2;
        // A null list throws here, before either branch runs.
        Intrinsics.checkNotNullParameter(mList, "mList");
        Unit result = null;
        if (!booleanValue) {
            String packName = this.packName;
            if (packName == null) {
                // Returns null without marking the pack loaded.
                return result;
            }
            PackDetailActivity packDetailActivity = this.activity;
            OfflineStickerItem offlineStickerItem = this.packItem;
            // Set before the launch, so the activity counts as loaded even if the background work
            // later fails.
            packDetailActivity.setPackLoaded(true);
            // packItem itself must be non-null on this path; each copied value is null when it has
            // no pack and is passed on as null.
            StickerPackInCategory stickerPackInCategory = offlineStickerItem.pack;
            String publisher = stickerPackInCategory != null ? stickerPackInCategory.getPublisher() : null;
            StickerPackInCategory stickerPackInCategory2 = offlineStickerItem.pack;
            Boolean animated = stickerPackInCategory2 != null ? Boolean.valueOf(stickerPackInCategory2.getAnimated_sticker()) : null;
            StickerPackInCategory stickerPackInCategory3 = offlineStickerItem.pack;
            String sticker_pack_size = stickerPackInCategory3 != null ? stickerPackInCategory3.getSticker_pack_size() : null;
            StickerPackInCategory stickerPackInCategory4 = offlineStickerItem.pack;
            Long downloads = stickerPackInCategory4 != null ? Long.valueOf(stickerPackInCategory4.getDownloads()) : null;
            try {
                // Any exception from starting the work is swallowed, and the method still returns
                // Unit.
                BuildersKt.launch(packDetailActivity, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    // Runs later on a Dispatchers.IO thread, with the activity's scope passed as
                    // the CoroutineScope argument.
                    DownloadedPackInitializer.INSTANCE.invoke(packDetailActivity, (CoroutineScope) scope, sticker_pack_size, downloads, publisher, animated, packName);
                    return Unit.INSTANCE;
                });
            } catch (Exception unused) {
            }
        } else if (this.packName == null) {
            return result;
        } else {
            PackDetailActivity packDetailActivity = this.activity;
            OfflineStickerItem offlineStickerItem = this.packItem;
            // init is called on every true-flag call, before the lookup by name.
            StickerBook.init(packDetailActivity);
            String stickerPackName = null;
            if (offlineStickerItem != null) {
                StickerPackInCategory stickerPackInCategory = offlineStickerItem.pack;
                if (stickerPackInCategory != null) {
                    stickerPackName = stickerPackInCategory.getSticker_pack_name();
                }
            }
            // A null packItem or pack gives a null name to the lookup.
            StickerPack stickerPackByName = StickerBook.getStickerPackByName(stickerPackName);
            int zero = PackDetailActivity.ZERO;
            // Whatever the lookup returns, null included, goes straight to showStickerPack.
            packDetailActivity.showStickerPack(stickerPackByName);
        }
        // Both branches end here once packName is present; only the packName checks return null.
        return Unit.INSTANCE;
    }
}
