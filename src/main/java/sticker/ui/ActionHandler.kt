/*
 * Backs a RecyclerView of sticker slots for one pack. setData copies the pack's stickers into
 * stickers and pads the list with Int fillers. onBindViewHolder shows an image and remove button
 * for Sticker entries and an "add" slot for anything else. Taps go back through listener: removes
 * via RemoveStickerClickListener, and adds via SwitchClickListener. Until setData runs, stickers
 * is null and every slot binds as an add slot.
 */
package sticker.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.SwitchClickListener
import com.bumptech.glide.signature.ObjectKey
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack
import com.google.gson.Gson
import ralnodor.zaltevio.stickersforwhatsapp.R

class ActionHandler(val listener: StickerActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val jsonSerializer = Gson()
    var stickerPack: StickerPack? = null
    /**
     * Sticker entries come first, then Int fillers whose values equal their own index.
     */
    var stickers: ArrayList<Any>? = null

    interface StickerActionListener {
        fun onAddClicked()
        fun onRemoveClicked(position: Int, sticker: Sticker?)
    }

    /**
     * The type check alone decides the slot kind, so Int fillers and a null list both take the add
     * branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StickerViewHolder).apply {

            if (stickers?.get(position) is Sticker) {
                Log.d("TAG", "onBindViewHolder: 1 ${(stickers?.get(position) as Sticker).imageFileName}")
                Log.d("TAG", "onBindViewHolder:2  ${(stickers?.get(position) as Sticker).uri}")
                // a new signature on every bind skips Glide's cache
                com.bumptech.glide.Glide.with(itemView.context).load((stickers?.get(position) as Sticker).uri).placeholder(R.drawable.ic_sticker_placeholder).signature(ObjectKey(
                    System.currentTimeMillis().toString())).into(stickerImage as ImageView)

                removeButton.visibility = View.VISIBLE
                stickerImage.visibility = View.VISIBLE
                addImage.visibility = View.GONE
                addLabel.visibility = View.GONE
                // Holders are recycled, so one that last showed an add slot would otherwise keep
                // its add click handler.
                itemView.setOnClickListener(null)
                removeButton.setOnClickListener(RemoveStickerClickListener(this@ActionHandler, position))
            } else {
                stickerImage.visibility = View.GONE
                removeButton.visibility = View.GONE
                addImage.visibility = View.VISIBLE
                addLabel.visibility = View.VISIBLE
                // The remove button keeps any earlier listener, but it is hidden here and cannot
                // be tapped.
                itemView.setOnClickListener(SwitchClickListener((this@ActionHandler), 2))
            }
        }
    }

    /**
     * Example: a pack of 3 stickers leaves Sticker entries at 0 to 2 and Ints 3 to 30 after them,
     * 31 entries in all. A pack of 30 or more gets no fillers.
     */
    fun setData(stickerPack: StickerPack) {
        this.stickerPack = stickerPack
        stickers?.clear()
        // Replacing the list, rather than refilling it, means code holding the old list sees it
        // emptied by the clear above.
        stickers = ArrayList()
        val ints = ArrayList<Any>()
        ints.clear()
        for (sticker in stickerPack.stickers) {
            Log.d("TAG", "setDataCalledLoop: ")
            stickers?.add(sticker)
        }
        Log.d("TAG", "setDataListSizeCheck: $stickers")
        if (stickers!!.size < 30) {
            for (i in stickers!!.size until 31) {
                stickers?.add(i)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The count is fixed at 30 whatever the list size, so entries at positions 30 and above are
     * never bound.
     */
    override fun getItemCount(): Int {
        return 30
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sticker_edit_adapter, parent, false)
        return StickerViewHolder(itemView)
    }

    /**
     * Looks the four views up once per holder, and !! fails at creation if the layout lacks one of
     * the ids.
     */
    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImage: ImageView
        val addImage: ImageView
        val addLabel: TextView
        val removeButton: ImageView

        init {
            stickerImage = itemView.findViewById<ImageView>(R.id.mSticker)!!
            addImage = itemView.findViewById<ImageView>(R.id.mAddNewSticker)!!
            addLabel = itemView.findViewById<TextView>(R.id.txtAddNewSticker)!!
            removeButton = itemView.findViewById<ImageView>(R.id.btnRemove)!!
        }
    }
}
