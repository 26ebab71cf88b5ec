/*
 * Builds a Uri from b_2.j plus "b" and the directory's authority, adding "o" and the v_2.d path as
 * one encoded segment unless that path is empty or "/".
 */
package app.storage;

import android.net.Uri;

import app.support.v_2;
import ve.b_2;

public final class StickerPackUri {

    public final Uri uri;

    public StickerPackUri(Uri dirUri) {
        Uri.Builder builder = b_2.j.buildUpon().appendPath("b").appendEncodedPath(dirUri.getAuthority());

        String path = v_2.d(dirUri.getPath());

        uri = ((path.length() > 0) && !"/".equals(path) ? builder.appendPath("o").appendPath(path) : builder).build();
    }

}
