package app.di;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Returns the storage instance, bound to the configured bucket when the app options name one.
 */
public final class StorageProvider extends ei.g_2 implements di.p {
    public static final StorageProvider instance = new StorageProvider();

    public StorageProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        te.c_2 storageInstance;
        final yj.a_2 single = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        kc.e_2 firebaseApp = kc.e_2.e();
        firebaseApp.b();
        String str = firebaseApp.c.f;
        // Without a bucket in the options, the default storage instance is used.
        if (str == null) {
            storageInstance = te.c_2.a(firebaseApp, null);
        } else {
            try {
                firebaseApp.b();
                storageInstance = te.c_2.a(firebaseApp, ue.e_2.c("gs://" + firebaseApp.c.f));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + str, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        return storageInstance;
    }
}
