/*
 * Lists the user's saved sticker packs in a RecyclerView. setList copies the packs into items and
 * redraws every row. For each row, onBindViewHolder reads the pack's folder at zipFilePath to get
 * a Glide thumbnail from its first file and a sticker count. It also fills in the name, the
 * creator and the animated icon. Taps on a row and on its menu icon go to ItemClickListener and
 * ItemMenuClickListener, which read items and listener back from this adapter. showAddButton
 * decides whether rows show the add button or the three-dot menu.
 */
package sticker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.sticker.model.UserStickerPack;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * The adapter is declared as a raw RecyclerView.Adapter, so onBindViewHolder casts each holder to
 * LibraryViewHolder itself.
 */
public final class LibraryAdapter extends RecyclerView.Adapter {

    public final LibraryAdapter.LibraryActionListener listener;
    public final boolean showAddButton;


    /**
     * items stays null until setList is first called. Until then getItemCount returns 0, and the
     * click listeners find no pack.
     */
    public ArrayList<UserStickerPack> items;

    public LibraryAdapter(LibraryAdapter.LibraryActionListener listener, boolean showAddButton) {
        this.listener = listener;
        this.showAddButton = showAddButton;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_library_item, parent, false);


        // This choice is made when a view holder is created, not on each bind. The hidden view is
        // INVISIBLE rather than GONE, so it still takes up its space in the row.
        if (this.showAddButton) {
            ((FrameLayout) view.findViewById(R.id.btn_Add)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.threeDotMenu)).setVisibility(View.INVISIBLE);
        } else {
            ((FrameLayout) view.findViewById(R.id.btn_Add)).setVisibility(View.INVISIBLE);
            ((ImageView) view.findViewById(R.id.threeDotMenu)).setVisibility(View.VISIBLE);
        }


        return new LibraryAdapter.LibraryViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LibraryAdapter.LibraryViewHolder libraryViewHolder = (LibraryAdapter.LibraryViewHolder) holder;

        // Any failure here, such as an empty or missing folder making files[0] throw, is
        // swallowed, and the row is cleared so it shows nothing from the recycled view.
        try {

            // File.listFiles gives no fixed order, so which file becomes the thumbnail depends on
            // the file system.
            File[] files = new File(items.get(position)
                    .zipFilePath).listFiles();

            RequestManager requestManager = Glide.with(libraryViewHolder.itemView.getContext());
            Context context = libraryViewHolder.itemView.getContext();
            // DiskCacheStrategy.ALL keeps both the original and the transformed image in Glide's
            // disk cache.
            requestManager.asDrawable().
                    load(files[0]).
                    placeholder(R.drawable.ic_sticker_placeholder).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(libraryViewHolder.stickerImage);

            // animatedPack is a boxed Boolean. A null value makes checkNotNull throw, and the
            // catch below then blanks the row.
            Boolean isAnimated = items.get(position).animatedPack;
            Intrinsics.checkNotNull(isAnimated);
            if (isAnimated) {
                libraryViewHolder.packName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_animated_icon,0);
            } else {
                libraryViewHolder.packName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

            }

            libraryViewHolder.packName.setText(items.get(position).packName);

            libraryViewHolder.creatorName.setText(items.get(position).creatorName);
            // the pack folder holds one file besides the stickers
            int stickerCount = new File(items.get(position).zipFilePath).listFiles().length - 1;
            libraryViewHolder.packSize.setText(stickerCount + " stickers");


            // Fresh listeners are set on each bind with the bound position, so a tap reads
            // whatever pack is at that index of items when the tap happens.
            libraryViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
            libraryViewHolder.threeDotMenu.setOnClickListener(new ItemMenuClickListener(this, position));

        } catch (Exception e) {
            // Clearing cancels any pending Glide load for this recycled view, so a late result
            // cannot replace the placeholder set next.
            Glide.with(libraryViewHolder.itemView.getContext()).clear(libraryViewHolder.stickerImage);
            libraryViewHolder.stickerImage.setImageResource(R.drawable.ic_sticker_placeholder);
            libraryViewHolder.packName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            libraryViewHolder.packName.setText("");
            libraryViewHolder.creatorName.setText("");
            libraryViewHolder.packSize.setText("");
            libraryViewHolder.itemView.setOnClickListener(null);
            libraryViewHolder.threeDotMenu.setOnClickListener(null);
        }

    }


    /** Shows this list of packs in place of the one shown. */
    public final void setList(List<UserStickerPack> packs) {
        // The list is copied, so later changes to the caller's list do not show until setList is
        // called again. The packs themselves are shared.
        this.items = new ArrayList<>(packs);
        notifyDataSetChanged();
    }

    /**
     * Receives the taps that ItemClickListener and ItemMenuClickListener forward, each with the
     * pack of the tapped row.
     */
    public interface LibraryActionListener {
        void onItemClick(UserStickerPack item);

        void onMenuClick(View view, UserStickerPack item);

    }

    /**
     * Looks up the row's views once per holder. If the inflated layout lacks any of these ids,
     * checkNotNullExpressionValue throws.
     */
    public final class LibraryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView stickerImage;
        public final TextView packName;
        public final TextView packSize;

        public final ImageView threeDotMenu;


        public final TextView creatorName;

        public LibraryViewHolder(View view) {
            super(view);
            View foundView = view.findViewById(R.id.mSticker);
            Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.mSticker)");
            this.stickerImage = (ImageView) foundView;
            foundView = view.findViewById(R.id.packName);
            Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.packName)");
            this.packName = (TextView) foundView;
            foundView = view.findViewById(R.id.packSize);
            Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.packSize)");
            this.packSize = (TextView) foundView;

            foundView = view.findViewById(R.id.creatorName);
            Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.creatorName)");
            this.creatorName = (TextView) foundView;

            foundView = view.findViewById(R.id.threeDotMenu);
            Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.threeDotMenu)");
            this.threeDotMenu = (ImageView) foundView;
        }
    }
}
