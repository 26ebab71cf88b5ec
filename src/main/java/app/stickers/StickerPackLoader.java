package app.stickers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.h0_2;

import com.zaltevio.stickersforwhatsapp.remoteConfig.RemoteAdValuesMetaData;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;

import di.p;

import java.io.File;
import java.util.ArrayList;

public final class StickerPackLoader extends h0_2 {

    public final AppRepository repository;


    public final void downloadStickerPack(Activity activity, String packId, String packVersion, String packName, p<? super Boolean, ? super ArrayList<String>, uh.i_2> callback, AppRepository.DownloadCallback downloadCallback) {
        z9.i_2.B(activity, "activity");
        Context applicationContext = activity.getApplicationContext();

        // The lookup and folder key use packName-packVersion, while packId is only passed to the
        // repository.
        final String newPackId = packName + "-" + packVersion;

        // The StickerBook must be initialised before the lookup below.
        StickerBook.init(applicationContext);

        if ((StickerBook.getStickerPackById(newPackId) != null ? 1 : 0) != 0) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. The callback fires about 100 ms later with TRUE.
            new Handler().postDelayed(new DownloadTask(packName, packVersion, callback, this, activity), 100L);
        } else {
            repository.addListener(
                    activity.getApplicationContext(),
                    new DownloadCallbackWrapper(downloadCallback, packName, packVersion, callback, this, activity),
                    packVersion, packName, packId
            );
        }
    }

    /**
     * Returns entry paths under filesDir/DownloadedStickers/<dir>. A missing folder gives an empty
     * list. File.listFiles does not promise any order.
     */
    public final ArrayList<String> listDownloadedFiles(Context activity, String str) {
        z9.i_2.B(str, "dir");
        ArrayList arrayList = new ArrayList();
        int i = 0;
        arrayList.clear();
        String outputPath = activity.getFilesDir().toString() + "/DownloadedStickers/" + str;
        File[] listFiles = new File(outputPath).listFiles();
        if (listFiles != null) {
            ii.c_2 until = new ii.c_2(0, listFiles.length - 1);
            int i3 = until.u;
            if (i3 >= 0) {
                while (true) {
                    // Adds every entry from index 0 to the last one.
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
        z9.i_2.B(appRepository, "appRepository");
        repository = appRepository;
    }

    public final RemoteAdValuesMetaData getAddToWhatsAppAd() {
        return repository.getAdSettings().getAddToWhatsApp();
    }

}
