/*
 * Draws the text twice, an outline pass in strokeColor and strokeWidth and then the normal pass on
 * top, so the outline shows around the filled letters. The setters redraw at once, and
 * drawingStroke lets onDraw swap the text colour without scheduling more draws.
 */
package com.zaltevio.stickersforwhatsapp.views.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit text whose letters have an outline of strokeColor, strokeWidth pixels wide. */
public class StrokedEditText extends AppCompatEditText {
    /**
     * Zero or less skips the outline pass.
     */
    public float strokeWidth;
    public int strokeColor = Color.BLACK;
    public boolean drawingStroke;

    public StrokedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    public void invalidate() {
        // Changing the colours while drawing the outline must not schedule another draw.
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0f) {
            drawingStroke = true;
            // Saved before the swap so the original colours, with their states, come back after
            // the outline pass.
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // The outline pass changes the view's shared paint, so its style must go back to FILL
            // before the normal pass.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }
}
