/*
 * Stands in for com.google.firebase.storage.FileDownloadTask (Cloud Storage for Firebase), which no
 * registry here serves. It copies one object, from the local folder named by the system property
 * "stickers.storage.dir" or else from the loopback base URL named by "stickers.storage.url" (see
 * FirebaseStorage), into a local file on a background thread. Progress, success and failure
 * listeners run on the main thread; success and failure go through a real
 * com.google.android.gms.tasks.Task. With no setting, or a missing object, the task fails.
 */
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileDownloadTask {

    private final StorageReference reference;
    private final Uri destination;
    private final TaskCompletionSource<TaskSnapshot> completion = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    FileDownloadTask(StorageReference reference, Uri destination) {
        this.reference = reference;
        this.destination = destination;
        reference.storage.transfers.execute(this::download);
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        completion.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        completion.getTask().addOnFailureListener(listener);
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    private void download() {
        long[] total = {-1};
        long transferred = 0;
        try (InputStream in = open(total); OutputStream out = new FileOutputStream(destination.getPath())) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                transferred += read;
                TaskSnapshot progress = new TaskSnapshot(transferred, total[0]);
                mainThread.post(() -> {
                    for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                        listener.onProgress(progress);
                    }
                });
            }
        } catch (IOException | RuntimeException e) {
            // Failures reach listeners as the raw IOException or RuntimeException here; in
            // Firebase a failed download reports a StorageException.
            completion.setException(e);
            return;
        }
        completion.setResult(new TaskSnapshot(transferred, total[0] < 0 ? transferred : total[0]));
    }

    /** Opens the object from the configured folder or loopback URL; total[0] gets its size when known. */
    private InputStream open(long[] total) throws IOException {
        String folder = System.getProperty(FirebaseStorage.FOLDER_PROPERTY);
        String baseUrl = System.getProperty(FirebaseStorage.URL_PROPERTY);
        if (folder != null && !folder.isEmpty()) {
            File object = new File(folder, reference.path);
            if (!object.isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + object);
            }
            total[0] = object.length();
            return new FileInputStream(object);
        }
        if (baseUrl != null && !baseUrl.isEmpty()) {
            URL url = new URL(baseUrl.replaceFirst("/*$", "/") + reference.path);
            if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
                throw new IOException("Not a loopback URL: " + url);
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new FileNotFoundException("Object does not exist at location: " + url);
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            total[0] = connection.getContentLengthLong();
            return connection.getInputStream();
        }
        throw new IOException("No storage source: set the system property " + FirebaseStorage.FOLDER_PROPERTY
                + " or " + FirebaseStorage.URL_PROPERTY);
    }

    /** How much of the object has been copied. */
    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        /** The object's size, or -1 while it is not known. */
        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
