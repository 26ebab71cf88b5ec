/*
 * Opens or closes an enlarged sticker preview when a cell of the pack detail list is tapped. All
 * of its state is kept on the shared PackDetailAdapter. A tap while the preview shows calls
 * restoreViews. Otherwise the cell's icon is hidden, the adapter's transitionImage is centred over
 * it and kept inside the list bounds, the sticker is loaded into it with Glide, and the list is
 * dimmed.
 */
package app.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.signature.ObjectKey
import ralnodor.zaltevio.stickersforwhatsapp.R

class StickerPreviewClickListener(
    private val packDetailAdapter: PackDetailAdapter,
    private val position: Int,
    private val viewHolder: PackDetailAdapter.PackListViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val outerView = viewHolder.itemView
        // A tap while the preview is showing closes it rather than opening another one.
        if (packDetailAdapter.isTransitionVisible()) {
            packDetailAdapter.restoreViews()
        } else {
            packDetailAdapter.transitionFrame = outerView
            // Without a transitionImage, the click only records the whole cell as transitionFrame.
            if (packDetailAdapter.transitionImage != null) {
                val recyclerView: RecyclerView = packDetailAdapter.recyclerView!!
                val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams

                val leftMargin = layoutParams.leftMargin
                val rightMargin = layoutParams.rightMargin
                val recyclerViewWidth = recyclerView.width
                val recyclerViewHeight = recyclerView.height
                val holderImageView =
                    (recyclerView.findViewHolderForAdapterPosition(position) as PackDetailAdapter.PackListViewHolder).icon
                packDetailAdapter.transitionFrame = holderImageView
                // The cell's own icon is hidden while its enlarged copy is shown.
                holderImageView?.visibility = View.INVISIBLE
                // The icon's x is relative to the list, so the list's left margin is added to put
                // it in the same space as the preview.
                val selectedViewLeft =
                    packDetailAdapter.transitionFrame!!.x + leftMargin.toFloat()
                val selectedViewCenterX =
                    selectedViewLeft + packDetailAdapter.transitionFrame!!.width / 2f
                val selectedViewCenterY =
                    packDetailAdapter.transitionFrame!!.y + packDetailAdapter.transitionFrame!!.height / 2f

                // fromScale and toScale hold the preview's left and top here, chosen so that its
                // centre lands on the icon's centre. For example, an icon centre x of 300 with an
                // image width of 400 gives a left of 100.
                packDetailAdapter.fromScale = selectedViewCenterX - packDetailAdapter.transitionImage!!.width / 2f
                packDetailAdapter.toScale = selectedViewCenterY - packDetailAdapter.transitionImage!!.height / 2f

                // A centre near the top or left edge would give a negative position, so it is
                // clamped to 0.
                packDetailAdapter.fromScale =
                    Math.max(packDetailAdapter.fromScale, 0f)
                packDetailAdapter.toScale =
                    Math.max(packDetailAdapter.toScale, 0f)

                // This measures how far the preview would pass the list's right edge (less the
                // right margin) and its bottom edge. For example, a left of 300, a width of 400, a
                // list width of 600 and a margin of 0 give an overflow of 100, so the left moves
                // back to 200.
                val expandRightDiff =
                    packDetailAdapter.fromScale + packDetailAdapter.transitionImage!!.width - recyclerViewWidth - rightMargin
                val expandBottomDiff =
                    packDetailAdapter.toScale + packDetailAdapter.transitionImage!!.height - recyclerViewHeight

                // A negative difference means the preview already fits, so only a positive
                // overflow is subtracted.
                val maxRightDiff = Math.max(expandRightDiff, 0f)
                val maxBottomDiff = Math.max(expandBottomDiff, 0f)

                packDetailAdapter.fromScale -= maxRightDiff
                packDetailAdapter.toScale -= maxBottomDiff

                Logger.log("MeasurementexpandedViewLeftX" + packDetailAdapter.fromScale)
                Logger.log("MeasurementexpandedViewTopY" + packDetailAdapter.toScale)


                packDetailAdapter.transitionImage!!.x = packDetailAdapter.fromScale
                // The top is pushed down by the heights of sourceView and targetView on top of the
                // clamped y.
                val expandedToolbarHeight = packDetailAdapter.sourceView!!.height

                packDetailAdapter.transitionImage!!.y =
                    packDetailAdapter.toScale + expandedToolbarHeight + packDetailAdapter.targetView!!.height


                // Load from the sticker's URI when it has one,
                // else load by the sticker's image file name.
                val stickerUri = packDetailAdapter.stickers?.get(position)?.uri
                val requestBuilder: RequestBuilder<*>
                val signature: ObjectKey
                if (stickerUri != null) {
                    requestBuilder =
                        Glide.with(outerView.context).load(stickerUri)
                    // A signature built from the current time gives each load a new cache key, so
                    // Glide does not reuse an earlier cached result for it.
                    signature = ObjectKey(System.currentTimeMillis().toString())
                } else {
                    signature = ObjectKey(System.currentTimeMillis().toString())
                    val centerInside = CenterInside()
                    // A sticker with no URI is loaded by file name. It is drawn centre-inside,
                    // shows a placeholder while loading, and caches the transformed resource on
                    // disk.
                    requestBuilder = Glide.with(outerView.context)
                        .load(packDetailAdapter.stickers?.get(position)?.imageFileName)
                        .centerInside()
                        .placeholder(R.drawable.ic_sticker_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .optionalTransform(centerInside)
                }
                requestBuilder.signature(signature).into(
                    packDetailAdapter.transitionImage!!
                )

                packDetailAdapter.transitionImage!!.setImageResource(0)
                packDetailAdapter.transitionImage!!.visibility = View.VISIBLE

                // The list is faded to dimmedAlpha so that the preview stands out over it.
                packDetailAdapter.recyclerView!!.alpha = packDetailAdapter.dimmedAlpha

                // Set the setOnClickListener to execute a block for the expanded sticker view.
                packDetailAdapter.transitionImage!!.setOnClickListener {
                    // A tap on the enlarged image closes it, the same way a second tap on a cell
                    // does.
                    packDetailAdapter.restoreViews()
                }
            }
        }
    }
}
