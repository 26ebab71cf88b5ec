/*
 * Shows an enlarged preview of the tapped sticker over the sticker grid, or dismisses the preview
 * if one is already showing. All state lives on the parent adapter: the listener writes the hidden
 * cell into emptyView and the computed preview corner into dragStartX and dragStartY. It centres
 * previewImage on the tapped cell, clamps it inside the list bounds, loads the sticker image into
 * it with Glide, dims the list and routes clicks on the preview to PackActionClickListener.
 */
package sticker.ui

import android.view.View
import android.view.ViewGroup
import app.logging.Logger
import app.stickers.listeners.PackActionClickListener
import ralnodor.zaltevio.stickersforwhatsapp.R

/**
 * Bound to one view holder, whose current adapter position is read on each click.
 */
class StickerClickListener(
    val parent: StickerDetailsAdapter,
    val holder: StickerDetailsAdapter.StickerViewHolder
) : View.OnClickListener {


    override fun onClick(view: View) {

        val adapterPosition = holder.adapterPosition
        val itemImageView = holder.stickerImage





        // A tap while the preview is showing is handed to updateVisibility and opens no second
        // preview.
        if (parent.isPreviewVisible()) {

            parent.updateVisibility()

        } else {
            parent.emptyView = itemImageView

            if (parent.previewImage != null) {
                // The left margin is added to the cell centre and the right margin is subtracted
                // from the usable width below.
                val rootParams =
                    parent.recyclerView?.layoutParams as ViewGroup.MarginLayoutParams
                val rootMarginLeft = rootParams.leftMargin
                val rootMarginRight = rootParams.rightMargin

                val rootViewWidth = parent.recyclerView!!.width.toFloat()
                val rootViewHeight = parent.recyclerView!!.height.toFloat()

                val viewHolder =
                    parent.recyclerView?.findViewHolderForAdapterPosition(adapterPosition) as StickerDetailsAdapter.StickerViewHolder
                parent.emptyView = viewHolder.itemView
                // Hiding the tapped cell makes the preview appear to replace it.
                parent.emptyView!!.visibility = View.INVISIBLE

                // For example, a cell at x=100 with width 80 and left margin 16 has a centre at
                // 156.
                val viewCenterX = parent.emptyView!!.x + rootMarginLeft +
                        (parent.emptyView!!.width / 2f)
                val viewCenterY = parent.emptyView!!.y +
                        (parent.emptyView!!.height / 2f)

                // Centring a 200-wide preview on that 156 centre gives a left edge of 56.
                parent.dragStartX = viewCenterX - (parent.previewImage!!.width / 2f)
                parent.dragStartY = viewCenterY - (parent.previewImage!!.height / 2f)

                // A cell at x=0 with width 80 centres at 40, giving a start of -60, which clamps
                // to 0.
                parent.dragStartX =
                    Math.max(parent.dragStartX, 0f) // Snap to left
                parent.dragStartY =
                    Math.max(parent.dragStartY, 0f) // Snap to top

                // how far previewImage would reach past the bottom/right
                // edge of the list
                val offsetX = Math.max(
                    parent.dragStartX + parent.previewImage!!.width - rootViewWidth - rootMarginRight,
                    0f
                )
                // With a list width of 400, a right margin of 16, a start of 300 and a preview
                // width of 200, offsetX is 84, so the left edge becomes 216.
                val offsetY = Math.max(
                    parent.dragStartY + parent.previewImage!!.height - rootViewHeight,
                    0f
                )

                // shift previewImage back inside the list by that overflow
                parent.dragStartX -= offsetX
                parent.dragStartY -= offsetY

                Logger.log("MeasurementexpandedViewLeftX" + parent.dragStartX)
                Logger.log("MeasurementexpandedViewTopY" + parent.dragStartY)

                // set the position for the preview image
                parent.previewImage?.setX(parent.dragStartX)

                if (parent.previewImage != null) {
                    // Only Y is shifted, by the overlay and previewContainer heights; X gets no
                    // such offset.
                    parent.previewImage?.setY(
                        parent.dragStartY +
                                parent.overlay!!.height.toFloat() +
                                parent.previewContainer.height.toFloat()
                    )
                }

                var glide: com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>
                var options: com.bumptech.glide.signature.ObjectKey
                // Both branches load the same uri, and only the null branch adds the placeholder
                // and the fit-centre transform.
                val sticker = parent.stickerPack?.stickers?.get(adapterPosition)
                if (sticker == null) {
                    glide =
                        com.bumptech.glide.Glide.with(holder.stickerImage.context)
                            .load(parent.stickerPack?.stickers?.get(adapterPosition)?.uri)
                            .placeholder(R.drawable.ic_sticker_placeholder)
                            // Fit-centre for bitmaps; the WebP drawable transform of the same kind
                            // needs glide-webpdecoder, which is not on the class path.
                            .optionalTransform(com.bumptech.glide.load.resource.bitmap.FitCenter())
                    // The timestamp signature gives each tap a new cache key, so Glide reloads the
                    // file and does not reuse a cached image.
                    options = com.bumptech.glide.signature.ObjectKey(
                        System.currentTimeMillis().toString()
                    )

                } else {
                    glide =
                        com.bumptech.glide.Glide.with(holder.stickerImage.context)
                            .load(parent.stickerPack?.stickers?.get(adapterPosition)?.uri)
                    options = com.bumptech.glide.signature.ObjectKey(
                        System.currentTimeMillis().toString()
                    )
                }



                glide.signature(options).into(parent.previewImage!!)
                parent.previewImage?.setImageResource(0)
                parent.previewImage?.setVisibility(View.VISIBLE)

                // The list is dimmed to hiddenAlpha while the preview is up.
                parent.recyclerView?.alpha = parent.hiddenAlpha

                // Clicks on the preview go to PackActionClickListener with action code 1.
                parent.previewImage?.setOnClickListener(
                    PackActionClickListener(parent, 1)
                )

            }

        }

    }
}
