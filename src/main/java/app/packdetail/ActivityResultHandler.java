/*
 * Serves two kinds of callback from one object, with type deciding which class target is cast to.
 * For activity results, type 1 copies an OK result's extras into a MinoVanActivity and loads its
 * preview, and any other type copies a QuanoTiaActivity's crop path into its video path. For
 * observed filter strings, type 0 filters the AnimatedStickersActivity adapter and any other type
 * filters the CategoriesFragment adapter, and each then sets a view's visibility from the result.
 * A type paired with a target of another class fails with ClassCastException.
 */
package app.packdetail;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.ui.CategoriesFragment;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;
import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;
import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import java.util.Collection;

import databinding.AnimatedStickersBinding;
import databinding.CategoriesBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * type selects the target. In c, 1 means MinoVanActivity and any other value
 * QuanoTiaActivity. In e, 0 means AnimatedStickersActivity and any other value
 * CategoriesFragment. Method a always casts target to r1_2.
 * (Method a, a role inside the ads library, copies its internals, which are not served: it stays
 * in the comment below.)
 */
public final class ActivityResultHandler implements Observer<Object>, ActivityResultCallback<ActivityResult> {
    /**
     * onActivityResult tests for 1 and onChanged tests for 0, and any other value takes the
     * remaining branch, so one value picks a target class in each method.
     */
    public final int type;
    /**
     * The activity or fragment that the chosen branch casts to and writes into; it must match
     * type, or the cast throws.
     */
    public final Object target;

    public ActivityResultHandler(Object obj,int i) {
        this.type = i;
        this.target = obj;
    }

    /*
    @Override
    public void a(Object obj) {
        r1_2 target = (r1_2) this.target;
        ((u1_2.c_2) obj).K(target.i.d);
    }
    */

    @Override
    public void onActivityResult(ActivityResult obj) {
        int i = this.type;
        if (i == 1) {
            MinoVanActivity activity = (MinoVanActivity) this.target;
            ActivityResult result = (ActivityResult) obj;
            int defaultFlag = MinoVanActivity.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // -1 is Activity.RESULT_OK; any other code, such as a cancel, returns without touching
            // the activity.
            if (result.getResultCode() == -1) {
                Intent intent = result.getData();
                String sourceScreen;
                if (intent != null) {
                    sourceScreen = intent.getStringExtra("isFrom");
                } else {
                    sourceScreen = null;
                }
                // This throws if the result carries no intent or the intent has no isFrom extra,
                // so an OK result must always include that extra.
                Intrinsics.checkNotNull(sourceScreen);
                activity.sourceScreen = sourceScreen;
                Long packId;
                if (intent != null) {
                    // getLongExtra gives 0 when packID is missing, so a missing id is stored as 0,
                    // not null.
                    packId = Long.valueOf(intent.getLongExtra("packID", 0L));
                } else {
                    packId = null;
                }
                Intrinsics.checkNotNull(packId);
                activity.packId = packId;
                Long index = null;
                if (intent != null) {
                    // A missing index is likewise stored as 0.
                    index = Long.valueOf(intent.getLongExtra("index", 0L));
                }
                Intrinsics.checkNotNull(index);
                activity.index = index;
                String stickerPath = intent != null ? intent.getStringExtra("stickerPath") : null;
                // intent is non-null by now, because a null intent already failed the isFrom
                // check.
                String filePath = intent.getStringExtra("stickerPathCopy");
                activity.stickerPath = stickerPath;
                activity.stickerPathCopy = filePath;
                // Only the original path is loaded; the copy path is stored on the activity but
                // not passed here.
                activity.loadPreviewImage(stickerPath);
                return;
            }
            return;
        }
        QuanoTiaActivity activity2 = (QuanoTiaActivity) this.target;
        ActivityResult result2 = (ActivityResult) obj;
        int zero = QuanoTiaActivity.zero;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        if (result2.getResultCode() == -1) {
            // On OK the crop output replaces videoPath; on any other result the previous videoPath
            // stays.
            activity2.videoPath = activity2.frameCropPath;
            return;
        }
        return;
    }

    // The empty view is shown only when a non-empty query matches nothing
    @Override
    public void onChanged(Object o) {
        if (this.type == 0) {
            AnimatedStickersActivity activity3 = (AnimatedStickersActivity) this.target;
            String str = (String) o;
            int initialIndex = AnimatedStickersActivity.INITIAL_INDEX;
            Intrinsics.checkNotNullParameter(activity3, "this$0");
            // Filtering runs first, so visibleItems holds the results of this query when it is
            // checked.
            activity3.stickersAdapter.filter(str);
            if ((!activity3.stickersAdapter.visibleItems.isEmpty()) || Intrinsics.areEqual(str, "")) {
                AnimatedStickersBinding binding = activity3.binding;
                View view = binding != null ? binding.mViewSerach : null;
                // A missing binding or view ends the call quietly; the adapter has still been
                // filtered.
                if (view == null) {
                    return;
                }
                view.setVisibility(View.GONE);
                return;
            }
            AnimatedStickersBinding binding2 = activity3.binding;
            View view2 = binding2 != null ? binding2.mViewSerach : null;
            if (view2 == null) {
                return;
            }
            view2.setVisibility(View.VISIBLE);
            return;
        }
        CategoriesFragment fragment = (CategoriesFragment) this.target;
        String filter = (String) o;
        int initialIndex = CategoriesFragment.FLAGS;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // An empty filter restores every category (the adapter's filter would show none).
        if (Intrinsics.areEqual(filter, "")) fragment.adapter.resetCategories(false); else fragment.adapter.filter(filter);
        Collection collection = fragment.adapter.categories;
        // categories is read after filtering, so it reflects this filter string.
        Boolean val = collection != null ? Boolean.valueOf(!collection.isEmpty()) : null;
        // A null categories list makes this check throw, so the adapter must hold a list after
        // filter or resetCategories.
        Intrinsics.checkNotNull(val);
        boolean b = val.booleanValue();
        if (b || Intrinsics.areEqual(filter, "")) {
            CategoriesBinding binding = fragment.binding;
            View view = binding != null ? binding.viewSearch : null;
            if (view == null) {
                return;
            }
            view.setVisibility(View.GONE);
            return;
        }
        CategoriesBinding binding2 = fragment.binding;
        View view2 = binding2 != null ? binding2.viewSearch : null;
        if (view2 == null) {
            return;
        }
        view2.setVisibility(View.VISIBLE);
    }

}
