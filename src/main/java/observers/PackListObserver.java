package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.stickers.OfflineStickerItem;
import app.ui.AllStickersFragment;
import app.ui.DownloadsComparator;

/**
 * The All tab's view of the repository's packs list: every pack of every category becomes a row
 * (category index, pack index, category name, pack), most downloaded first; the loading dialog
 * closes and the no-data views hide once a row is there. (kind is the role number the tab passes.)
 */
public final class PackListObserver implements Observer<ArrayList<CategoryPack>> {
    public final AllStickersFragment fragment;
    public final int kind;

    public PackListObserver(AllStickersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(ArrayList<CategoryPack> categories) {
        ArrayList<OfflineStickerItem> rows = new ArrayList<>();
        // A null list, or a category whose pack list is null, gives no rows instead of failing.
        for (int i = 0; categories != null && i < categories.size(); i++) {
            List<StickerPackInCategory> packs = categories.get(i).getStickers_packs_list();
            for (int j = 0; packs != null && j < packs.size(); j++) {
                // The indices are positions in the unsorted lists, so each row still points at its
                // category and pack after sorting.
                rows.add(new OfflineStickerItem(i, j, categories.get(i).getCat_name(), packs.get(j)));
            }
        }
        Collections.sort(rows, DownloadsComparator.INSTANCE);
        // fragment.packs gets its own list, apart from the one handed to the adapter.
        fragment.packs = new ArrayList<>(rows);
        // Without an activity the adapter is left alone and dataLoaded unchanged, though packs is
        // still replaced.
        if (fragment.getActivity() != null) {
            fragment.adapter.updateItems(fragment.getActivity(), rows, fragment, false);
            fragment.adapter.dataLoaded = true;
        }
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        // The no-data views are only ever hidden here; an empty result leaves them as they were.
        if (fragment.binding != null && !fragment.packs.isEmpty()) {
            fragment.binding.imgNoData.setVisibility(View.GONE);
            fragment.binding.txtNoData.setVisibility(View.GONE);
            fragment.binding.mNoInternetView.root.setVisibility(View.GONE);
        }
    }
}
