/*
 * Handles completion of a Play Services task. On success it asks the fragment's view model to
 * fetch sticker packs; on failure it publishes false on loadingLiveData.
 */
package app.ui;

import app.stickers.StickerViewModel;

public final class TaskCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final AllStickersFragment fragment;

    public TaskCompleteListener(AllStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        AllStickersFragment f = fragment;
        boolean success = task.isSuccessful();
        StickerViewModel viewModel = f.getViewModel();
        if (success) {
            viewModel.fetchStickerPacks();
        } else {
            // LiveData.setValue must be called on the main thread, so this listener has to be
            // delivered there.
            viewModel.loadingLiveData.setValue(Boolean.FALSE);
        }
    }
}
