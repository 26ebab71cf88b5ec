package api;

import android.content.Context;

import com.google.firebase.storage.StorageReference;

import java.io.File;

/**
 * The pack download client bound as a single in AppModule: it names the local file a pack archive
 * is fetched into and holds the storage reference of the archive being fetched.
 */
public final class ApiClient {

    /** The storage object of the current download, set by AppRepository.addListener. */
    public StorageReference reference;

    /**
     * The file the archive of one pack is downloaded into: cacheDir/"<accessId>-<packIdentifier>.zip".
     */
    public File getDownloadFile(Context context, String packIdentifier, String accessId) {
        // The name depends only on accessId and packIdentifier, so each pair always maps to one
        // cache file. For example, "a1" and "p7" give "a1-p7.zip".
        return new File(context.getCacheDir(), accessId + "-" + packIdentifier + ".zip");
    }
}
