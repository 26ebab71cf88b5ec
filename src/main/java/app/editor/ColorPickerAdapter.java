/*
 * Shows a palette of colour resources in a RecyclerView and tracks one selected entry. The
 * selection starts unknown and is found while rows bind, by comparing each resolved colour with
 * the initial selectedColor. A tap on a row goes through ClickHandler to onColorClicked, which
 * moves the selection, applies the colour and a contrasting stroke to the editor dialog from the
 * listener, and rebinds every row.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.views.customviews.StrokedEditText;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class ColorPickerAdapter  extends RecyclerView.Adapter{

     /**
      * Holds colour resource IDs, not ARGB values; ContextCompat.getColor or getColorStateList
      * turns each into a colour where it is drawn or compared.
      */
     public ArrayList<Integer> colors= new ArrayList<>();
    /**
     * A resolved ARGB colour, compared against resolved palette entries to find the first
     * selection, and overwritten on each tap.
     */
    public int selectedColor;
    /**
     * -1 means no entry has matched selectedColor yet; once a position is set, binding stops
     * searching.
     */
    public int selectedPosition=-1;

    /**
     * May stay null, in which case a tap still moves the selection but applies nothing to an
     * editor.
     */
    public ColorSelectListener listener;


    public LayoutInflater inflater;


    /**
     * The order added here is the adapter order, so a row position indexes colors directly; white
     * is position 0 and black position 1.
     */
    public ColorPickerAdapter(Context context,int selectedColor) {
        this.selectedColor = selectedColor;
        inflater = LayoutInflater.from(context);
      colors.add(R.color.white);
      colors.add(R.color.black);
        colors.add(R.color.blue_color_picker);
        colors.add(R.color.brown_color_picker);
        colors.add(R.color.green_color_picker);
        colors.add(R.color.orange_color_picker);
        colors.add(R.color.red_color_picker);
        colors.add(R.color.red_orange_color_picker);
        colors.add(R.color.sky_blue_color_picker);
        colors.add(R.color.violet_color_picker);
        colors.add(R.color.yellow_color_picker);
        colors.add(R.color.yellow_green_color_picker);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(inflater.inflate(R.layout.color_picker_item_list_videoediter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
       Log.d("TAG", "onBindViewHolderCheckCurrentColor: "+selectedColor);
        // Only the first bound row whose colour equals selectedColor becomes selected; for
        // example, if selectedColor is resolved black, selectedPosition becomes 1 when row 1
        // binds.
        if(selectedPosition==-1){
            if(ContextCompat.getColor(holder.itemView.getContext(),colors.get(position))==selectedColor){
                selectedPosition=position;
            }
        }

        // set background color of selected view
        if (position == selectedPosition) {

            // The selected row shows the tinted selection view with its tick and hides the plain
            // swatch.
            holder.selectedView.setBackgroundTintList(holder.itemView.getContext().getResources().getColorStateList(colors.get(position),holder.itemView.getContext().getTheme()));
            holder.selectedView.setVisibility(View.VISIBLE);
            holder.tickView.setVisibility(View.VISIBLE);
            holder.colorView.setVisibility(View.GONE);
        } else {
            holder.colorView.setBackgroundTintList(holder.itemView.getContext().getResources().getColorStateList(colors.get(position),holder.itemView.getContext().getTheme()));
            holder.colorView.setVisibility(View.VISIBLE);
            holder.selectedView.setVisibility(View.GONE);
            holder.tickView.setVisibility(View.GONE);
            // This condition is true for every entry except black, so black's unselected outline
            // is tinted white and every other one black.
            if((colors.get(position)==R.color.white) || (colors.get(position)!=R.color.black)) {
                holder.unselectedView.setBackgroundTintList(holder.itemView.getContext().getResources().getColorStateList(R.color.black,holder.itemView.getContext().getTheme()));
            }else {
                holder.unselectedView.setBackgroundTintList(holder.itemView.getContext().getResources().getColorStateList(R.color.white,holder.itemView.getContext().getTheme()));

            }
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Inner, not static, so it reads and writes the adapter's selection fields and listener
     * directly.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public View colorView;
        public View selectedView;
        public View tickView;
        public View unselectedView;
        public ColorViewHolder(View view) {
            super(view);
          colorView=view.findViewById(R.id.color_picker_view_1);
          selectedView=view.findViewById(R.id.color_picker_view_2);
          tickView=view.findViewById(R.id.selectedTick);
          unselectedView=view.findViewById(R.id.color_picker_view_unselected);

            // ClickHandler kind 0 calls onColorClicked with this item view.
            view.setOnClickListener(new ClickHandler(this, view, 0));
        }

        // selects the clicked colour and applies it to the text editor that listens for it
        void onColorClicked(View view) {
            selectedPosition=getAdapterPosition();
            // Updated together with selectedPosition, so both describe the same entry.
            selectedColor= ContextCompat.getColor(view.getContext(), colors.get(getAdapterPosition()));
            if(listener!=null){
                // The resource ID, not the resolved colour, so it can be compared with
                // R.color.black below.
                int color = colors.get(getAdapterPosition());
                // The listener hands over the text editor that the picked colour applies to.
                TextEditorDialog dialog = listener.dialog();
                // black text gets a white stroke, every other colour a black one
                if (color == R.color.black) {
                    // The stroke is set only when the dialog has a context; its editText must then
                    // be non-null or requireNonNull throws.
                    Context context = dialog.getContext();
                    if (context != null) {
                        int strokeColor = ContextCompat.getColor(context, R.color.white);
                        StrokedEditText editText = dialog.editText;
                        Objects.requireNonNull(editText);
                        editText.setStrokeColor(strokeColor);
                    }
                } else {
                    Context context = dialog.getContext();
                    if (context != null) {
                        int strokeColor = ContextCompat.getColor(context, R.color.black);
                        StrokedEditText editText = dialog.editText;
                        Objects.requireNonNull(editText);
                        editText.setStrokeColor(strokeColor);
                    }
                }
                Context context = dialog.getContext();
                Integer textColor;
                if (context != null) {
                    textColor = ContextCompat.getColor(context, color);
                } else {
                    // Without a context there is no colour, and the requireNonNull below throws,
                    // so this step needs an attached dialog.
                    textColor = null;
                }
                Objects.requireNonNull(textColor);
                // Also stored in the static TextEditorDialog.textColor, which is shared by every
                // dialog instance.
                int resolvedColor = TextEditorDialog.textColor = textColor;
                TextView editText = dialog.editText;
                if (editText != null) {
                    editText.setTextColor(resolvedColor);
                }
            }
            // Rebinds every row, so the old selection loses its tick and the tapped row gains it.
            notifyDataSetChanged();
        }

    }

    /**
     * Called on each tap to get the editor dialog the picked colour is applied to.
     */
    public interface ColorSelectListener {
        TextEditorDialog dialog();
    }

}
