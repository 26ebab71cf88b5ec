package app.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AddToWhatsAppClickListener
import app.logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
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
        if (packDetailAdapter.isExpanded()) {
            packDetailAdapter.collapse()
        } else {
            packDetailAdapter.selectedView = outerView
            if (packDetailAdapter.expandedView != null) {
                val recyclerView: RecyclerView = packDetailAdapter.recyclerView!!
                val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams

                val leftMargin = layoutParams.leftMargin
                val rightMargin = layoutParams.rightMargin
                val recyclerViewWidth = recyclerView.width
                val recyclerViewHeight = recyclerView.height
                // The cast fails if no holder is bound at this position, for example when the row
                // has scrolled off screen.
                val holderImageView =
                    (recyclerView.findViewHolderForAdapterPosition(position) as PackDetailAdapter.PackListViewHolder).stickerView
                packDetailAdapter.selectedView = holderImageView
                // Hides the sticker in the grid while its enlarged copy is shown over it.
                holderImageView?.visibility = View.INVISIBLE
                val selectedViewLeft =
                    packDetailAdapter.selectedView!!.x + leftMargin.toFloat()
                val selectedViewCenterX =
                    selectedViewLeft + packDetailAdapter.selectedView!!.width / 2f
                val selectedViewCenterY =
                    packDetailAdapter.selectedView!!.y + packDetailAdapter.selectedView!!.height / 2f

                // Centres the expanded view over the tapped sticker. For example, a sticker
                // centred at x=150 with an expanded view 200 wide gives expandedX=50.
                packDetailAdapter.expandedX = selectedViewCenterX - packDetailAdapter.expandedView!!.width / 2f
                packDetailAdapter.expandedY = selectedViewCenterY - packDetailAdapter.expandedView!!.height / 2f

                // Clamps the left and top edges so the expanded view never starts above or left of
                // the list.
                packDetailAdapter.expandedX =
                    Math.max(packDetailAdapter.expandedX, 0f)
                packDetailAdapter.expandedY =
                    Math.max(packDetailAdapter.expandedY, 0f)

                // Measures how far the right edge overshoots the list width minus its right
                // margin. For example, x=300 + 200 wide against 450 width and 10 margin overshoots
                // by 40, so x becomes 260.
                val expandRightDiff =
                    packDetailAdapter.expandedX + packDetailAdapter.expandedView!!.width - recyclerViewWidth - rightMargin
                // The bottom overshoot is checked against the list height only, with no margin.
                val expandBottomDiff =
                    packDetailAdapter.expandedY + packDetailAdapter.expandedView!!.height - recyclerViewHeight

                // Only a positive overshoot moves the view back; a view that already fits stays
                // where it is.
                val maxRightDiff = Math.max(expandRightDiff, 0f)
                val maxBottomDiff = Math.max(expandBottomDiff, 0f)

                packDetailAdapter.expandedX -= maxRightDiff
                packDetailAdapter.expandedY -= maxBottomDiff

                Logger.log("MeasurementexpandedViewLeftX" + packDetailAdapter.expandedX)
                Logger.log("MeasurementexpandedViewTopY" + packDetailAdapter.expandedY)


                packDetailAdapter.expandedView!!.x = packDetailAdapter.expandedX
                val expandedToolbarHeight = packDetailAdapter.topView!!.height

                // The stored expandedY is relative to the list, so the top and bottom view heights
                // are added only when positioning on screen.
                packDetailAdapter.expandedView!!.y =
                    packDetailAdapter.expandedY + expandedToolbarHeight + packDetailAdapter.bottomView!!.height


                // Load from the sticker's URI when it has one,
                // else load by the sticker's image file name.
                val stickerUri = packDetailAdapter.stickers?.get(position)?.uri
                val requestBuilder: RequestBuilder<*>
                val signature: ObjectKey
                if (stickerUri != null) {
                    requestBuilder =
                        Glide.with(outerView.context).load(stickerUri)
                    // A signature taken from the current time gives each request a new cache key,
                    // so a cached copy is not reused for this load.
                    signature = ObjectKey(System.currentTimeMillis().toString())
                } else {
                    signature = ObjectKey(System.currentTimeMillis().toString())
                    val centerInside = CenterInside()
                    val webpTransformation = WebpDrawableTransformation(centerInside)
                    requestBuilder = Glide.with(outerView.context)
                        .load(packDetailAdapter.stickers?.get(position)?.imageFileName)
                        .centerInside()
                        .placeholder(R.drawable.ic_sticker_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .optionalTransform(centerInside)
                        .optionalTransform(WebpDrawable::class.java, webpTransformation)
                }
                requestBuilder.signature(signature).into(
                    packDetailAdapter.expandedView!!
                )

                // Clearing the image resource runs after the Glide request has been started.
                packDetailAdapter.expandedView!!.setImageResource(0)
                packDetailAdapter.expandedView!!.visibility = View.VISIBLE

                packDetailAdapter.recyclerView!!.alpha = packDetailAdapter.alpha

                // Set the setOnClickListener to execute a block for the expanded sticker view.
                packDetailAdapter.expandedView!!.setOnClickListener(
                    AddToWhatsAppClickListener(packDetailAdapter)
                )
            }
        }
    }
}
