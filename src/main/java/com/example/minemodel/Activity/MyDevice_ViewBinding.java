/*
 * Fills MyDevice's eight bound view fields, then nulls them in unbind: the back arrow, the
 * add-device button, and for each tab its layout, label and indicator. The IRecyclerView is not
 * among them, since MyDevice looks it up itself.
 */
package com.example.minemodel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.minemodel.R;

public class MyDevice_ViewBinding implements Unbinder {
  private MyDevice target;

  @UiThread
  public MyDevice_ViewBinding(MyDevice target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class; the quoted text
    // names the field in that error.
    target.imageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageback'", ImageView.class);
    target.blooddevicelayout = Utils.findRequiredViewAsType(source, R.id.blood_devicelayout, "field 'blooddevicelayout'", LinearLayout.class);
    target.blooddevice = Utils.findRequiredViewAsType(source, R.id.blood_device, "field 'blooddevice'", TextView.class);
    target.blooddeviceimg = Utils.findRequiredViewAsType(source, R.id.blood_deviceimg, "field 'blooddeviceimg'", ImageView.class);
    target.otherdevicelayout = Utils.findRequiredViewAsType(source, R.id.other_devicelayout, "field 'otherdevicelayout'", LinearLayout.class);
    target.otherdevice = Utils.findRequiredViewAsType(source, R.id.other_device, "field 'otherdevice'", TextView.class);
    target.otherdeviceimg = Utils.findRequiredViewAsType(source, R.id.other_deviceimg, "field 'otherdeviceimg'", ImageView.class);
    target.adddevice = Utils.findRequiredViewAsType(source, R.id.adddevice, "field 'adddevice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDevice target = this.target;
    // Only one unbind is allowed; target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageback = null;
    target.blooddevicelayout = null;
    target.blooddevice = null;
    target.blooddeviceimg = null;
    target.otherdevicelayout = null;
    target.otherdevice = null;
    target.otherdeviceimg = null;
    target.adddevice = null;
  }
}
