package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for com.roughike.bottombar.BottomBar (not served): a horizontal bar whose tabs are the
 * BottomBarTab children declared in the layout. The first tab starts selected; tapping another tab
 * selects it, tapping the selected one reselects it. Only the members MyHome calls.
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectListener selectListener;
    private OnTabReselectListener reselectListener;
    private BottomBarTab current;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarTab && current == null) {
            current = (BottomBarTab) child;
            current.select();
        }
    }

    /** Like a selected tab, the current one is reported to a newly set listener. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
        if (listener != null && current != null) listener.onTabSelected(current.getId());
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        reselectListener = listener;
    }

    public BottomBarTab getTabWithId(int id) {
        return findViewById(id);
    }

    void onTabClicked(BottomBarTab tab) {
        if (tab == current) {
            if (reselectListener != null) reselectListener.onTabReSelected(tab.getId());
            return;
        }
        if (current != null) current.setSelected(false);
        current = tab;
        tab.select();
        if (selectListener != null) selectListener.onTabSelected(tab.getId());
    }
}
