package results;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.stickers.listeners.LibraryFragment;
import app.stickers.listeners.PackActionClickListener;

/**
 * Result of the edit screen opened from a pack's menu on the Mine tab: a pack saved with no
 * stickers left (currentPackSize 0) is deleted, as the pack screen does with the same result;
 * otherwise the rows are bound again, so the edited pack shows its new sticker count.
 */
public final class PackEditResultCallback implements ActivityResultCallback<ActivityResult> {
    public final LibraryFragment fragment;

    public PackEditResultCallback(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled edit leaves the list as it is.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        // The -1 default means an absent extra never counts as empty; only an explicit 0 deletes
        // the pack.
        if (data != null && data.getIntExtra("currentPackSize", -1) == 0) {
            // The menu's pack (selectedPack, packId) is the one that was edited: it goes as the
            // menu's Delete removes it, from Room, the sticker book and its folder.
            new PackActionClickListener(fragment, 0).onClick(null);
        } else if (fragment.adapter != null) {
            // Every row is bound again, since the result does not say which pack changed; skipped
            // while the adapter is not set.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
