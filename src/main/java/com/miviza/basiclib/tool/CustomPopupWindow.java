/*
 * Builds a popup on PopupDialog with a chosen window size. The Builder gathers the layout, size,
 * dim level, callback and outside-touch flag. build() passes them to the private constructor,
 * which inflates the layout and calls the callback at once, before the popup is shown. A layout
 * must be set first, since id 0 cannot be inflated.
 */
package com.miviza.basiclib.tool;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * The popup of PopupDialog built through setLayoutRes / setChildViewListener, with an optional size.
 */
public class CustomPopupWindow extends PopupDialog {
    /**
     * Not a PopupViewListener, so setChildViewListener wraps it in one before it can reach
     * PopupDialog.
     */
    public interface ChildViewListener {
        void onChildViewCreated(View view, int layoutResId);
    }

    public interface ViewCallback extends PopupViewListener {
    }

    private CustomPopupWindow(Context context, int layoutResId, float alpha, PopupViewListener listener,
                              boolean outside, int width, int height) {
        super(context, layoutResId, alpha, listener, outside, width, height);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private float backgroundAlpha = 1f;
        private PopupViewListener listener;
        private boolean outsideTouchable = true;
        /**
         * Either pixel sizes or the LayoutParams constants, applied with Window.setLayout; both
         * stay WRAP_CONTENT unless setSize is called.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutRes(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setLayout(int layoutResId) {
            return setLayoutRes(layoutResId);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            backgroundAlpha = alpha;
            return this;
        }

        /**
         * Shares the listener field with setViewCallback, so whichever of the two is called last
         * wins. The wrapper itself is never null, so passing null here makes build() throw
         * NullPointerException when the created view is forwarded.
         */
        public Builder setChildViewListener(final ChildViewListener childListener) {
            listener = new PopupViewListener() {
                @Override
                public void onViewCreated(View view, int layoutResId) {
                    childListener.onChildViewCreated(view, layoutResId);
                }
            };
            return this;
        }

        /**
         * Stores the callback as given; null leaves the popup with no callback at all.
         */
        public Builder setViewCallback(ViewCallback callback) {
            listener = callback;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(context, layoutResId, backgroundAlpha, listener, outsideTouchable, width, height);
        }
    }
}
