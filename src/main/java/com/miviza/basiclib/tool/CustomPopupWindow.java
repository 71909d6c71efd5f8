package com.miviza.basiclib.tool;

import android.content.Context;
import android.view.WindowManager;

/**
 * The popup of PopupDialog built through setLayoutRes / setChildViewListener, with an optional size.
 */
public class CustomPopupWindow extends PopupDialog {
    public interface ChildViewListener extends PopupViewListener {
    }

    public interface ViewCallback extends ChildViewListener {
    }

    private CustomPopupWindow(Context context, int layoutResId, float alpha, ChildViewListener listener,
                              boolean outside, int width, int height) {
        super(context, layoutResId, alpha, listener, outside, width, height);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private float backgroundAlpha = 1f;
        private ChildViewListener listener;
        private boolean outsideTouchable = true;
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

        public Builder setChildViewListener(ChildViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setViewCallback(ViewCallback callback) {
            return setChildViewListener(callback);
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
