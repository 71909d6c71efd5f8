/*
 * Builds the bar in code: a back button, a single-line field that takes the remaining width, and a
 * search button. Clicks and the keyboard's action go to the two callbacks. The callbacks are
 * looked up when each event happens, so they can be set or replaced after construction, and any
 * left unset are ignored.
 */
package com.miviza.basiclib.tool.SearchView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search bar: back button, query field and search button. The search button or the keyboard's
 * search key hands the query to the SearchCallback.
 */
public class SearchView extends LinearLayout {
    private final EditText etSearch;
    private SearchCallback searchCallback;
    private BackCallback backCallback;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Button back = new Button(context);
        back.setText("返回");
        addView(back);
        etSearch = new EditText(context);
        etSearch.setSingleLine(true);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the field fill whatever space the two buttons leave.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button search = new Button(context);
        search.setText("搜索");
        addView(search);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backCallback != null) {
                    backCallback.onBack();
                }
            }
        });
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Any editor action runs the search, whatever its action id, and is reported as handled,
        // so no default handling follows.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
    }

    private void search() {
        if (searchCallback != null) {
            // The raw text goes out untrimmed and may be empty.
            searchCallback.onSearch(etSearch.getText().toString());
        }
    }

    /**
     * Exposes the field so callers can set hints, text or listeners on it.
     */
    public EditText getet_search() {
        return etSearch;
    }

    public void setOnClickSearch(SearchCallback callback) {
        searchCallback = callback;
    }

    public void setOnClickBack(BackCallback callback) {
        backCallback = callback;
    }

    /** Ends typing: the field loses focus and the keyboard closes. */
    public void finishSearch() {
        etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }
}
