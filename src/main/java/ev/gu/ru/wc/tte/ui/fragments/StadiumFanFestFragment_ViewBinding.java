/*
 * Wires StadiumFanFestFragment's four view fields to views inside a root view, and releases them
 * in unbind. After unbind, both those fields and target are null.
 */
package ev.gu.ru.wc.tte.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ev.gu.ru.wc.tte.R;

public class StadiumFanFestFragment_ViewBinding<T extends StadiumFanFestFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StadiumFanFestFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // field name labels that error.
    target.imgFanFest = Utils.findRequiredViewAsType(source, R.id.img_fan_fest, "field 'imgFanFest'", ImageView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtVenueCapacity = Utils.findRequiredViewAsType(source, R.id.txt_venue_capacity, "field 'txtVenueCapacity'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgFanFest = null;
    target.txtLocation = null;
    target.txtVenueCapacity = null;
    target.txtDescription = null;

    this.target = null;
  }
}
