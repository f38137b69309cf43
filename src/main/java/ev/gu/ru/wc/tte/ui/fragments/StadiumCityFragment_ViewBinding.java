/*
 * Assigns the five views of the stadium city layout to StadiumCityFragment's fields by id and
 * clears them again in unbind. A lookup fails when an id is missing or the view has the wrong
 * type, and a second unbind throws IllegalStateException.
 */
package ev.gu.ru.wc.tte.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ev.gu.ru.wc.tte.R;

public class StadiumCityFragment_ViewBinding<T extends StadiumCityFragment> implements Unbinder {

  protected T target;

  @UiThread
  public StadiumCityFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.videoCity = Utils.findRequiredViewAsType(source, R.id.video_city, "field 'videoCity'",
        VideoView.class);
    target.txtFoundedIn = Utils.findRequiredViewAsType(source, R.id.txt_founded_in, "field 'txtFoundedIn'",
        TextView.class);
    target.txtPopulation = Utils.findRequiredViewAsType(source, R.id.txt_population, "field 'txtPopulation'",
        TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'",
        TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and then the target lets the views be released while the fragment
    // remains.
    target.videoCity = null;
    target.txtFoundedIn = null;
    target.txtPopulation = null;
    target.txtDistance = null;
    target.txtDescription = null;

    this.target = null;
  }
}
