/*
 * Subclasses LinearLayoutManager with just the attribute-based constructor, which hands the XML
 * attributes and style values to the superclass unchanged.
 */
package ralnodor.zaltevio.stickersforwhatsapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager
{

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
