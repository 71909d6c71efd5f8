package com.miviza.basiclib.tool.SearchView;

/**
 * Told the query when a search is asked for.
 */
public interface SearchCallback {
    /**
     * The text is passed as typed: untrimmed, and possibly empty.
     */
    void onSearch(String text);
}
