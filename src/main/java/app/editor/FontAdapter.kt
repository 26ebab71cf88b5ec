/*
 * Backs the font list: row i shows sampleTexts[i] set in the font fontIds[i]. A tap in the view
 * holder stores the row's position and font id, tells the listener, then rebinds every row. As a
 * result only the tapped row reports isSelected.
 */
package app.editor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ralnodor.zaltevio.stickersforwhatsapp.R

/**
 * The text editor's row of fonts: each item shows its sample text in its font; a tap selects it
 * and tells the listener the font's resource id.
 */
class FontAdapter(
    private val activity: Activity,
    val recyclerView: RecyclerView,
    var selectedFontId: Int?
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    interface FontSelectionListener {
        fun onFontSelected(fontId: Int)
    }

    /**
     * Only fontIds sets the item count. sampleTexts may be shorter, and rows past its end show
     * "Sample".
     */
    var fontIds: MutableList<Int> = ArrayList()
    var sampleTexts: MutableList<String> = ArrayList()
    /**
     * The value -1 matches no row, so nothing looks selected until a tap. The constructor's
     * selectedFontId does not set this position.
     */
    var selectedPosition = -1
    var listener: FontSelectionListener? = null

    inner class FontViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sample: TextView = view.findViewById(R.id.tvFontSample)!!

        init {
            view.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or waiting for
                // layout. Such a tap is ignored, because indexing fontIds with it would fail.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position
                    selectedFontId = fontIds[position]
                    listener?.onFontSelected(fontIds[position])
                    // Every row is rebound, because the row selected before must also redraw to
                    // clear its state.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        FontViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_font, parent, false))

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.sample.text = sampleTexts.getOrElse(position) { "Sample" }
        // The font is loaded by resource id on each bind.
        holder.sample.typeface = ResourcesCompat.getFont(activity, fontIds[position])
        // This sets the row view's selected state, which drives any selected-state drawable it
        // has.
        holder.itemView.isSelected = position == selectedPosition
    }

    override fun getItemCount(): Int = fontIds.size
}
