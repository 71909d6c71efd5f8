package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for com.roughike.bottombar.BottomBarTab (not served): one labelled tab of a BottomBar,
 * declared in the layout inside it. It shows no badge, so removeBadge() has none to remove.
 */
public class BottomBarTab extends TextView {

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSelected(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() instanceof BottomBar) ((BottomBar) getParent()).onTabClicked(BottomBarTab.this);
            }
        });
    }

    /** Called by the BottomBar when this tab becomes the selected one. */
    void select() {
        setSelected(true);
    }

    public void removeBadge() {
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.rgb(0x1E, 0x6F, 0xD9) : Color.DKGRAY);
    }
}
