package com.miviza.basiclib.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the presenters. It is a Context (on the application) because presenters build dialogs
 * with themselves; screens are opened from the presenter's activity.
 */
public class BasePreseneter extends ContextWrapper {

    public BasePreseneter() {
        // Wraps AppCache's context, so AppCache.init must run before any presenter is built.
        super(AppCache.getInstance().getContext());
    }

    public void navigateTo(Activity activity, Class<?> cls, Context context) {
        navigateTo(activity, cls, context, null);
    }

    public void navigateTo(Activity activity, Class<?> cls, Context context, Bundle bundle) {
        // The intent is built on context but started from activity. A null bundle adds no extras.
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public void navigateToWithBundle(Activity activity, Class<?> cls, Context context, Bundle bundle) {
        navigateTo(activity, cls, context, bundle);
    }

    /** Results the presenter's screen hands on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Ends the presenter's current work; it holds nothing of its own, so the screen stays. */
    public void finish() {
    }
}
