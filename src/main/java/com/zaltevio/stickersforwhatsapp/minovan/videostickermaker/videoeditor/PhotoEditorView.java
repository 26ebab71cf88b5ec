/*
 * Builds an editor surface with two layers: a source image centred in the view and spanning its
 * width, and a StickerView stacked over it that starts hidden. A drawable can be preset from XML;
 * it is read at index 0 of the attribute set CoroutineScopes.photoEditorAttrs and applied only
 * when present. getSource gives callers the image layer.
 */
package com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.videoeditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.StickerView;

import common.CoroutineScopes;

import widget.SourceImageView;

public class PhotoEditorView extends RelativeLayout {
    public SourceImageView sourceImage;
    public StickerView stickerView;

    public PhotoEditorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.sourceImage = new SourceImageView(getContext());
        // Id 1 is the anchor that the sticker layer's alignment rules refer to.
        this.sourceImage.setId(1);
        this.sourceImage.setAdjustViewBounds(true);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the image fills the width and its height
        // follows the bitmap.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        // 13 is CENTER_IN_PARENT and -1 means true.
        layoutParams.addRule(13, -1);
        if (attributeSet != null) {
            Drawable drawable = getContext().obtainStyledAttributes(attributeSet, CoroutineScopes.photoEditorAttrs).getDrawable(0);
            if (drawable != null) {
                this.sourceImage.setImageDrawable(drawable);
            }
        }
        this.stickerView = new StickerView(getContext(), null);
        // 8 is View.GONE.
        this.stickerView.setVisibility(8);
        LayoutParams layoutParams2 = new LayoutParams(-1, -2);
        layoutParams2.addRule(13, -1);
        layoutParams2.addRule(6, 1);
        layoutParams2.addRule(8, 1);
        LayoutParams layoutParams3 = new LayoutParams(-1, -2);
        layoutParams3.addRule(13, -1);
        // 6 and 8 are ALIGN_TOP and ALIGN_BOTTOM against view id 1, so the sticker layer spans
        // exactly the image's height.
        layoutParams3.addRule(6, 1);
        layoutParams3.addRule(8, 1);
        addView(this.sourceImage, layoutParams);
        addView(this.stickerView, layoutParams3);
    }

    public ImageView getSource() {
        return this.sourceImage;
    }
}
