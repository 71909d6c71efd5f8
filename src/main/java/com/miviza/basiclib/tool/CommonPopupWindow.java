/*
 * Builds a wrap-content popup on PopupDialog, which handles the dimming, outside touches and the
 * view callback. The Builder collects the layout, dim level, initializer and outside-touch flag.
 * create() hands them to the private constructor, which fixes both sizes to WRAP_CONTENT. setView
 * must be called before create(), since a layout id of 0 cannot be inflated.
 */
package com.miviza.basiclib.tool;

import android.content.Context;
import android.view.WindowManager;

/**
 * The popup of PopupDialog built through setView / setViewInitializer.
 */
public class CommonPopupWindow extends PopupDialog {
    /**
     * Adds no methods, so a ViewInitializer is a PopupViewListener and goes straight to the parent
     * constructor.
     */
    public interface ViewInitializer extends PopupViewListener {
    }

    private CommonPopupWindow(Context context, int layoutResId, float alpha, ViewInitializer initializer, boolean outside) {
        super(context, layoutResId, alpha, initializer, outside,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Defaults: backgroundAlpha 1 means no dimming, and a touch outside closes the popup.
     */
    public static class Builder {
        private final Context context;
        private int layoutResId;
        private float backgroundAlpha = 1f;
        private ViewInitializer initializer;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            backgroundAlpha = alpha;
            return this;
        }

        public Builder setViewInitializer(ViewInitializer initializer) {
            this.initializer = initializer;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(context, layoutResId, backgroundAlpha, initializer, outsideTouchable);
        }
    }
}
