/*
 * Handles a tap on a colour list row. When the row's e() value differs from the adapter's selected
 * item and a click listener is set, it stores that value as the selection, colours the row title
 * with the selected-text colour, passes the listener the colour stored at that index, and rebinds
 * the list.
 */
package app.editor;

import android.view.View;

import java.util.Objects;

import compat.ContextColors;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class ColorItemClickListener implements View.OnClickListener {

  public final ColorListAdapter.ItemViewHolder holder;
  public final ColorListAdapter owner;

  public ColorItemClickListener(ColorListAdapter.ItemViewHolder holder, ColorListAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    ColorListAdapter.ItemViewHolder selects = holder;
    ColorListAdapter listener = owner;
   // Tapping the row that is already selected, or tapping while no listener is set, changes
   // nothing.
   if (selects.e() != listener.selectedItem && listener.mRecyclerViewItemClick != null) {
      listener.selectedItem = selects.e();
      selects.titleView.setTextColor(ContextColors.Impl.getColor(
          listener.context, R.color.selected_text_color));
      ColorListAdapter.ItemClickListener item = listener.mRecyclerViewItemClick;
      Objects.requireNonNull(item);
      item.onItemClick(((Number) listener.list_Color.get(selects.e())).intValue());
      // Rebinds every row, not only the tapped one.
      listener.notifyDataSetChanged();
    }
  }
}
