package com.zaltevio.stickersforwhatsapp.views.customviews.searchbar;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * Search bar laid over the home toolbar: its menu item opens it, each change of the text goes to
 * the query listener, the keyboard's search action submits, and closing clears the text. While it
 * is open the tab layout it was given is hidden.
 */
public class SimpleSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        void onQueryTextChange(String newText);

        void onQueryTextSubmit(String query);

        void onClose();
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    public final EditText editText;
    private final Point revealAnimationCenter = new Point();
    /**
     * Text changes reach the query listener only while this is true, so setting the text while
     * closed reports nothing.
     */
    private boolean searchOpen;
    private TabLayout tabLayout;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setId(R.id.searchEditText);
        editText.setHint(R.string.txt_search_hint);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchOpen && queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (queryTextListener != null) {
                // Every editor action submits the current text and is reported as handled.
                queryTextListener.onQueryTextSubmit(editText.getText().toString());
            }
            return true;
        });
        // Hidden until showSearch.
        setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    /**
     * Replaces any click listener the item had, and the click is consumed.
     */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /** The point the reveal animation grows from: the search icon's place at the bar's end. */
    public Point getRevealAnimationCenter() {
        // Recomputed from the current size on every call into the same Point, which the next call
        // changes. Example: 400 x 56 gives (372, 28).
        revealAnimationCenter.set(getWidth() - getHeight() / 2, getHeight() / 2);
        return revealAnimationCenter;
    }

    public void showSearch() {
        // Opening twice does nothing, so the listener hears of each opening once.
        if (searchOpen) {
            return;
        }
        searchOpen = true;
        setVisibility(VISIBLE);
        if (tabLayout != null) {
            tabLayout.setVisibility(GONE);
        }
        editText.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    /** Clears the text (the listener gets the empty query), hides the bar and shows the tabs. */
    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        // Cleared while searchOpen is still true, so the query listener gets the empty text before
        // onClose.
        editText.setText("");
        searchOpen = false;
        setVisibility(GONE);
        if (tabLayout != null) {
            tabLayout.setVisibility(VISIBLE);
        }
        if (queryTextListener != null) {
            queryTextListener.onClose();
        }
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    /** Closes an open search and reports that back was used for it. */
    public boolean onBackPressed() {
        if (searchOpen) {
            closeSearch();
            return true;
        }
        return false;
    }
}
