package com.miviza.basiclib.tool.SearchView;

/**
 * Told when the search bar's back button is tapped.
 */
public interface BackCallback {
    /**
     * Called on the main thread, from the back button's click.
     */
    void onBack();
}
