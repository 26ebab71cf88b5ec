package app.ui;

import stickers.StickerViewModel;

/**
 * On task success the view model reloads data; on failure only the loading flag is cleared so the
 * spinner stops.
 */
public final class TaskCompleteListener implements na.d_2 {
    public final AllStickersFragment fragment;

    public TaskCompleteListener(AllStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(na.i_2 task) {
        AllStickersFragment f = fragment;
        boolean success = task.p();
        StickerViewModel viewModel = f.getViewModel();
        if (success) {
            viewModel.loadData();
        } else {
            viewModel.loading.h(Boolean.FALSE);
        }
    }
}
