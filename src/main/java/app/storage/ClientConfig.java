/*
 * Holds a storage object and a listener given at construction, beside static Random, helper and
 * logger instances shared by every ClientConfig in the process.
 */
package app.storage;

import android.content.Context;

import app.support.v_2;

import java.util.Random;

public final class ClientConfig {

    public static final Random random = new Random();
    public static v_2 uriHelper = new v_2();
    public static p9.e_2 defaultLogger = p9.e_2.a;

    public final tc.b_2 storage;
    public final rc.a_2 listener;
    public volatile boolean initialized;

    public ClientConfig(Context context, tc.b_2 storage, rc.a_2 listener) {
        this.storage = storage;
        this.listener = listener;
    }
}
