/*
 * ViewModel that delivers a sticker pack's local files to a caller, downloading the pack first
 * when needed. downloadStickerPack looks up the id packName-packVersion in StickerBook. If the id
 * is found, it posts DownloadTask; otherwise it registers a DownloadCallbackWrapper with the
 * repository, which posts DisabledDownloadTask on success. Both tasks call listDownloadedFiles and
 * hand the paths to the caller's callback, with true or false respectively. It also reads ad
 * settings and requests likes through the same repository.
 */
package app.stickers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.ViewModel;

import com.zaltevio.stickersforwhatsapp.remoteConfig.RemoteAdValuesMetaData;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.io.File;
import java.util.ArrayList;

public final class StickerPackLoader extends ViewModel {

    public final AppRepository repository;


    /**
     * The callback runs later on the handler, never inside this call. downloadCallback may be null
     * and only sees download events.
     */
    public final void downloadStickerPack(Activity activity, String packId, String packVersion, String packName, Function2<? super Boolean, ? super ArrayList<String>, Unit> callback, AppRepository.FirebaseCallback downloadCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Context applicationContext = activity.getApplicationContext();

        final String newPackId = packName + "-" + packVersion;

        // StickerBook is initialised with the application context before it is queried.
        StickerBook.init(applicationContext);

        if ((StickerBook.getStickerPackById(newPackId) != null ? 1 : 0) != 0) {
            // Handler() uses the caller's Looper, so this method must be called from a thread that
            // has one.
            new Handler().postDelayed(new DownloadTask(packName, packVersion, callback, this, activity), 100L);
        } else {
            // The repository receives the version, then the name, then the pack id, in that order.
            repository.addListener(
                    activity.getApplicationContext(),
                    new DownloadCallbackWrapper(downloadCallback, packName, packVersion, callback, this, activity),
                    packVersion, packName, packId
            );
        }
    }

    /**
     * Returns the full paths of the entries directly inside filesDir/DownloadedStickers/<str>, in
     * the order listFiles gives them. A null dir throws. A missing or non-directory path makes
     * listFiles return null, which yields an empty list.
     */
    public final ArrayList<String> listDownloadedFiles(Context activity, String str) {
        Intrinsics.checkNotNullParameter(str, "dir");
        ArrayList arrayList = new ArrayList();
        int i = 0;
        arrayList.clear();
        String outputPath = activity.getFilesDir().toString() + "/DownloadedStickers/" + str;
        File[] listFiles = new File(outputPath).listFiles();
        if (listFiles != null) {
            // With 3 entries the range is 0..2 and the loop adds indices 0, 1 and 2. With no
            // entries the last index is -1, so the loop is skipped.
            IntRange until = new IntRange(0, listFiles.length - 1);
            int i3 = until.getLast();
            if (i3 >= 0) {
                while (true) {
                    arrayList.add(listFiles[i].getPath());
                    if (i == i3) {
                        break;
                    }
                    i++;
                }
            }
        }
        return arrayList;
    }

    public StickerPackLoader(AppRepository appRepository) {
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");
        repository = appRepository;
    }

    /**
     * Reads the repository's current ad settings on every call rather than caching them.
     */
    public final RemoteAdValuesMetaData getAddToWhatsAppAd() {
        return repository.getAdSettings().getAddToWhatsApp();
    }

    /** Asks the repository for a pack's current likes; the answer goes to likesValue as text. */
    public final void getLikes(Integer identifier, Integer categoryType, Function1<? super String, Unit> likesValue) {
        // The wrapper rejects a null or non-String answer before it reaches likesValue.
        repository.getUpdatedLikesValue(identifier, categoryType, new StringCallbackWrapper(likesValue));
    }

}
