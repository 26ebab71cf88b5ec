package com.zaltevio.stickersforwhatsapp.respository;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Runs when a pack archive has been downloaded: unpacks it into the pack folder, deletes the
 * archive and reports success; an archive that cannot be unpacked is reported as a failure.
 */
public final class DownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {

    public final Context context;
    public final File downloadedFile;
    public final File packFolder;
    public final AppRepository.FirebaseCallback callback;

    public DownloadSuccessListener(Context context, File downloadedFile, File packFolder, AppRepository.FirebaseCallback callback) {
        this.context = context;
        this.downloadedFile = downloadedFile;
        this.packFolder = packFolder;
        this.callback = callback;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
        try {
            unzip(downloadedFile, packFolder);
            downloadedFile.delete();
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess();
    }

    /** Writes each entry of the archive under target, creating folders as needed. */
    private static void unzip(File archive, File target) throws IOException {
        target.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream stream = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        stream.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
