/*
 * A canvas sticker that draws a transparent background drawable and fits text inside it.
 * resizeText builds a StaticLayout at size 120 and shrinks it by 2 at a time, down to no less than
 * 12, until the text fits the height. draw builds the layout lazily, then centres the text
 * vertically within textRect under the sticker's matrix. applyText clears the cached layout so
 * that the next draw rebuilds it.
 */
package stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * A text sticker: the text is laid out inside the drawable's bounds, at the largest size (down to
 * a minimum) at which it fits.
 */
public class TextSticker extends Sticker2 {
    private static final float MAX_TEXT_SIZE = 120f;
    private static final float MIN_TEXT_SIZE = 12f;

    public final Context context;
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final Rect realBounds;
    public final Rect textRect;
    public Drawable drawable;
    public String text;
    public int textStyle;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public StaticLayout staticLayout;

    public TextSticker(Context context) {
        this.context = context;
        this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
        this.textRect = new Rect(0, 0, getWidth(), getHeight());
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(MAX_TEXT_SIZE);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Only the field changes here; the cached layout keeps showing the old text until
        // applyText clears it.
        this.text = text;
    }

    /** Lays the current text out again, e.g. after it was edited. */
    public TextSticker applyText() {
        // Clearing the cache is all this does; the layout is rebuilt at draw time, so paint or
        // alignment changes made before the next draw are picked up too.
        staticLayout = null;
        return this;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    @Override
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        realBounds.set(0, 0, getWidth(), getHeight());
        textRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /** Shrinks the text size until the text fits the sticker's height. */
    public TextSticker resizeText() {
        String shown = text == null ? "" : text;
        // The width is kept at least 1 because a StaticLayout needs a positive width, and a
        // drawable with no intrinsic size reports -1.
        int width = Math.max(1, textRect.width());
        float size = MAX_TEXT_SIZE;
        textPaint.setTextSize(size);
        staticLayout = buildLayout(shown, width);
        // Example: text that is too tall at 120 is tried again at 118, 116 and so on; after at
        // most 54 steps it reaches 12, where the loop stops even if the text still overflows.
        while (staticLayout.getHeight() > textRect.height() && size > MIN_TEXT_SIZE) {
            size = Math.max(MIN_TEXT_SIZE, size - 2f);
            textPaint.setTextSize(size);
            staticLayout = buildLayout(shown, width);
        }
        return this;
    }

    private StaticLayout buildLayout(String shown, int width) {
        return StaticLayout.Builder.obtain(shown, 0, shown.length(), textPaint, width)
                .setAlignment(alignment).build();
    }

    @Override
    public void draw(Canvas canvas) {
        if (staticLayout == null) {
            resizeText();
        }
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        // Offsets the text by half the spare height: a 200 px area with a 120 px layout starts 40
        // px down, and a layout taller than the area gets a negative offset and overflows equally
        // above and below.
        canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
