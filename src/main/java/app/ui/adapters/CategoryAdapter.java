/*
 * Shows a list of category packs, each row with its name and an icon loaded through Glide, and
 * reports a tapped row to a listener as the pack serialized to JSON. setCategories must run first:
 * it makes the given list the shown list and keeps a separate copy in allCategories as the full
 * set. filter and resetCategories then rebuild the shown list in place from that copy and refresh
 * every row. The holders read the shown list and the listener straight from the adapter's fields.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;


import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    /**
     * The list the rows are drawn from. After setCategories it is the caller's own list object, so
     * filter and resetCategories change that list in place. It is null until setCategories runs,
     * and each reader checks for that.
     */
    public ArrayList<CategoryPack> categories;
    /**
     * Stored by setCategories and called from CategoryHolder.onClick.
     */
    public ItemClickListener itemClickListener;
    /**
     * The full set that filter searches and resetCategories restores from. setCategories replaces
     * it with a fresh copy of the given list.
     */
    public ArrayList<CategoryPack> allCategories = new ArrayList();

    /**
     * One CenterInside instance shared by every bind, applied to both still images and GIF frames
     * of the bundled icons.
     */
    public final CenterInside imageOptions = new CenterInside();

    /**
     * Keeps the categories whose name contains the query, ignoring case. For example, the query
     * "Fun" matches the name "Funny Cats" because "funny cats" contains "fun". An empty or null
     * query matches nothing, so the shown list ends up empty rather than full;
     * resetCategories(false) brings every category back.
     */
    public final void filter(CharSequence query) {
        ArrayList<CategoryPack> filteredList = new ArrayList();
        if (!TextUtils.isEmpty(query)) {
            ArrayList<CategoryPack> source = this.allCategories;
            Intrinsics.checkNotNull(source);
            Iterator<CategoryPack> it = source.iterator();

            while (it.hasNext()) {
                CategoryPack category = it.next();
                String str = category.getCat_name().toLowerCase();
                Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase()");
                String lower = String.valueOf(query).toLowerCase();

                Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase()");
                // The false argument makes the match case-sensitive, which is why both sides are
                // lowered first.
                if (StringsKt.contains(str, lower, false)) {
                    filteredList.add(category);
                }
            }
        }

        // The shown list is cleared and refilled rather than replaced, so it stays the same object
        // that getItemCount and onBindViewHolder read.
        ArrayList<CategoryPack> categories2 = this.categories;
        if (categories2 != null) {
            categories2.clear();
        }

        ArrayList<CategoryPack> categories1 = this.categories;
        if (categories1 != null) {
            categories1.addAll(filteredList);
        }

        notifyDataSetChanged();
        // Clearing the temporary list leaves the shown list intact, since addAll already copied
        // its elements across.
        filteredList.clear();
    }

    @Override
    public final int getItemCount() {
        ArrayList<CategoryPack> categories = this.categories;
        // Zero rows until setCategories supplies a list.
        return (categories != null ) ? categories.size() : 0;
    }

    @Override
    public final CategoryAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stickercategory_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …gory_item, parent, false)");
        return new CategoryAdapter.CategoryHolder(view);
    }

    /**
     * Sets the row title and picks the icon source from cat_icon. The four keys "drawable1" to
     * "drawable4" load bundled images, with CenterInside also applied to animated GIF frames. Any
     * other value goes to Glide as the image model itself. For example, "drawable3" loads
     * cateicon_meme, while a web address loads from that address with only centerInside and the
     * placeholder.
     */
    @Override
    public final void onBindViewHolder(CategoryAdapter.CategoryHolder holder, int position) {
        RequestBuilder request;

        CategoryPack titlePack = (this.categories != null) ? this.categories.get(position) : null;
        holder.title.setText((titlePack != null) ? titlePack.getCat_name() : null);

        Context context = holder.itemView.getContext();
        if (context != null) {
            ArrayList<CategoryPack> categories = this.categories;
            // String.valueOf turns a null icon into the text "null", so a missing icon matches
            // none of the keys and falls through to the last branch.
            if (Intrinsics.areEqual(String.valueOf((categories != null && categories.get(position) != null) ? categories.get(position).getCat_icon() : null), "drawable1")) {
                // The application context ties the Glide request to the app's lifetime rather than
                // to the screen showing the list.
                RequestBuilder builder = (RequestBuilder) Glide.with(context.getApplicationContext()).load(R.drawable.cateicon_animal).centerInside();
                builder = (RequestBuilder) builder.placeholder(R.drawable.ic_sticker_placeholder);
                builder = (RequestBuilder) builder.optionalTransform(this.imageOptions);
                // optionalTransform applies the transformation only when the decoded resource is
                // of that type, here GIF frames, so stills and animations are both centered inside
                // the view.
                GifDrawableTransformation transform = new GifDrawableTransformation(this.imageOptions);
                request = (RequestBuilder) builder.optionalTransform(GifDrawable.class, transform);
            } else {

                categories = this.categories;
                if (Intrinsics.areEqual(String.valueOf((categories != null && categories.get(position) != null) ? categories.get(position).getCat_icon() : null), "drawable2")) {
                    RequestBuilder builder = (RequestBuilder) Glide.with(context.getApplicationContext()).load(R.drawable.cateicon_funny).centerInside();
                    builder = (RequestBuilder) builder.placeholder(R.drawable.ic_sticker_placeholder);
                    builder = (RequestBuilder) builder.optionalTransform(this.imageOptions);
                    GifDrawableTransformation transform = new GifDrawableTransformation(this.imageOptions);
                    request = (RequestBuilder) builder.optionalTransform(GifDrawable.class, transform);
                } else {

                    categories = this.categories;
                    if (Intrinsics.areEqual(String.valueOf((categories != null && categories.get(position) != null) ? categories.get(position).getCat_icon() : null), "drawable3")) {
                        RequestBuilder builder = (RequestBuilder) Glide.with(context.getApplicationContext()).load(R.drawable.cateicon_meme).centerInside();
                        builder = (RequestBuilder) builder.placeholder(R.drawable.ic_sticker_placeholder);
                        builder = (RequestBuilder) builder.optionalTransform(this.imageOptions);
                        GifDrawableTransformation transform = new GifDrawableTransformation(this.imageOptions);
                        request = (RequestBuilder) builder.optionalTransform(GifDrawable.class, transform);
                    } else {

                        categories = this.categories;
                        if (Intrinsics.areEqual(String.valueOf((categories != null && categories.get(position) != null) ? categories.get(position).getCat_icon() : null), "drawable4")) {
                            RequestBuilder builder = (RequestBuilder) Glide.with(context.getApplicationContext()).load(R.drawable.cateicon_treanding).centerInside();
                            builder = (RequestBuilder) builder.placeholder(R.drawable.ic_sticker_placeholder);
                            builder = (RequestBuilder) builder.optionalTransform(this.imageOptions);
                            GifDrawableTransformation transform = new GifDrawableTransformation(this.imageOptions);
                            request = (RequestBuilder) builder.optionalTransform(GifDrawable.class, transform);
                        } else {
                            categories = this.categories;
                            // Any other icon value, such as a URL or null, is passed to Glide
                            // unchanged and gets no GIF transformation.
                            request = (RequestBuilder) Glide.with(context.getApplicationContext()).load((categories != null && categories.get(position) != null) ? categories.get(position).getCat_icon() : null).centerInside();
                            request = (RequestBuilder) request.placeholder(R.drawable.ic_sticker_placeholder);
                        }
                    }
                }
            }


            // Each bind starts a new request into the same ImageView, and Glide uses that target
            // to drop the request left over from the row's previous item.
            request.into(holder.icon);
        }

        // The holder handles its own clicks and looks up its position only when tapped, so a row
        // moved after binding still reports its current item.
        holder.itemView.setOnClickListener(holder);
    }

    /**
     * With showPremium true the shown list is emptied; with false it is refilled with every
     * category from allCategories. Both paths refresh all rows and leave allCategories untouched.
     */
    public final void resetCategories(boolean showPremium) {
        ArrayList<CategoryPack> categories;
        if (showPremium) {
            categories = this.categories;
            if (categories != null) {
                categories.clear();
            }
        } else {
            categories = this.categories;
            if (categories != null) {
                categories.clear();
            }

            categories = this.categories;
            if (categories != null) {
                ArrayList<CategoryPack> categories1 = this.allCategories;
                Intrinsics.checkNotNull(categories1);
                categories.addAll(categories1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Makes list itself the shown list, stores a separate copy in allCategories and stores the
     * listener. A null list makes checkNotNull throw. The catch drops that exception, so
     * categories is left null, the listener is not stored and no refresh happens.
     */
    public final void setCategories(
            ArrayList<CategoryPack> list,
            ItemClickListener onItemClick
    ) {
        // This check sits outside the try, so a null listener throws to the caller instead of
        // being dropped.
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        try {
            categories = new ArrayList();
            this.allCategories = new ArrayList();
            ArrayList<CategoryPack> current = categories;
            if (current != null) {
                current.clear();
            }

            current = this.allCategories;
            if (current != null) {
                current.clear();
            }

            categories = list;
            Logger.log("mListCheckAfter " + ((categories != null) ? categories.size() : null));
            current = this.allCategories;
            if (current != null) {
                Intrinsics.checkNotNull(list);
                current.addAll(list);
            }

            itemClickListener = onItemClick;
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Receives a tapped category as its JSON text, together with the holder's adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(String item, Integer position);
    }

    /**
     * Row holder that keeps the title and icon views and acts as its own click listener. As an
     * inner class it reads the adapter's shown list and listener.
     */
    public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public ImageView icon;

        /**
         * Serializes the pack at the holder's current position with Gson and hands the JSON text
         * and that position to the listener. Any exception is dropped, so a tap with no adapter
         * position (-1 makes get throw) or with no listener set does nothing.
         */
        @Override
        public final void onClick(View v) {
            try {
                Gson serializer = new Gson();
                CategoryPack pack = (categories != null) ? (CategoryPack) categories.get(this.getAdapterPosition()) : null;
                String json = serializer.toJson(pack);
                itemClickListener.onItemClick(json, this.getAdapterPosition());
            } catch (Exception ignored) {
            }
        }

        /**
         * Looks up both child views once. A layout missing either id makes the not-null checks
         * throw here rather than at bind time.
         */
        public CategoryHolder(View itemView) {
            super(itemView);
            View child = itemView.findViewById(R.id.mTitleCatrgory);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.mTitleCatrgory)");
            this.title = (TextView) child;
            child = itemView.findViewById(R.id.demoIcon);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.demoIcon)");
            this.icon = (ImageView) child;
        }
    }
}
