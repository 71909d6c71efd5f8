/*
 * Shows one inflated layout in a frameless dialog window whose dim level comes from
 * backgroundAlpha. The constructor does all the setup and hands the view to the listener before
 * anything is shown. showAtLocation then sets the gravity and offsets on the window and shows it.
 * PopupBuilder, CommonPopupWindow and CustomPopupWindow all end in the protected constructor.
 */
package com.miviza.basiclib.tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A popup of one layout over a dimmed screen. The listener gets the inflated view to wire its
 * buttons; showAtLocation places it by gravity over the current screen (the anchor view only
 * names the place).
 */
public class PopupDialog extends Dialog {
    public interface PopupViewListener {
        void onViewCreated(View view, int layoutResId);
    }

    protected PopupDialog(Context context, int layoutResId, float backgroundAlpha, PopupViewListener listener,
                          boolean outsideTouchable, int width, int height) {
        super(context);
        // Window features must be requested before content is set, or Android throws; hence this
        // call comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the layout root's own width and height are dropped; the
        // size comes from window.setLayout below.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(view);
        Window window = getWindow();
        // A transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, height);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dim is the inverse of alpha: 1 gives no dimming, 0.6 gives 0.4, and 0 dims fully.
        window.setDimAmount(1f - backgroundAlpha);
        setCanceledOnTouchOutside(outsideTouchable);
        if (listener != null) {
            // Runs inside the constructor, before show, so findViewById on the view already works
            // here.
            listener.onViewCreated(view, layoutResId);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Offsets count from the gravity edge; for example, BOTTOM with y 20 sits 20 px above the
        // bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = gravity;
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
        show();
    }

    public static class PopupBuilder {
        private final Context context;
        private int layoutResId;
        private float backgroundAlpha = 1f;
        private PopupViewListener listener;
        private boolean outsideTouchable = true;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public PopupBuilder setBackgroundAlpha(float alpha) {
            backgroundAlpha = alpha;
            return this;
        }

        public PopupBuilder setViewListener(PopupViewListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public PopupDialog create() {
            return new PopupDialog(context, layoutResId, backgroundAlpha, listener, outsideTouchable,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
