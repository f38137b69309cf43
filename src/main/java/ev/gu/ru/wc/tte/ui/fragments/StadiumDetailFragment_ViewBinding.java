/*
 * Wires StadiumDetailFragment's seven view fields to views in a given root view and clears them
 * again. The constructor fills every field at once and keeps the fragment as target. unbind sets
 * each field and the target back to null, so it may run only once per binding.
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

public class StadiumDetailFragment_ViewBinding<T extends StadiumDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StadiumDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.imgStadium = Utils.findRequiredViewAsType(source, R.id.img_stadium, "field 'imgStadium'", ImageView.class);
    target.txtHostCity = Utils.findRequiredViewAsType(source, R.id.txt_host_city, "field 'txtHostCity'", TextView.class);
    target.txtProject = Utils.findRequiredViewAsType(source, R.id.txt_stadium_project, "field 'txtProject'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_stadium_capacity, "field 'txtCapacity'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_stadium_location, "field 'txtLocation'", TextView.class);
    target.txtHomeTeam = Utils.findRequiredViewAsType(source, R.id.txt_stadium_home_team, "field 'txtHomeTeam'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgStadium = null;
    target.txtHostCity = null;
    target.txtProject = null;
    target.txtCapacity = null;
    target.txtLocation = null;
    target.txtHomeTeam = null;
    target.txtDescription = null;

    this.target = null;
  }
}
