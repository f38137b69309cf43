/*
 * Wires a MatchDetailFragment to its inflated layout by finding ten views by id and storing them
 * in the fragment's fields. The fragment has no click handlers, so no listeners are set. unbind
 * sets each of those fields and the target back to null, and a second call throws
 * IllegalStateException.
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

public class MatchDetailFragment_ViewBinding<T extends MatchDetailFragment> implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; null here marks bindings that were already
   * cleared.
   */
  protected T target;

  @UiThread
  public MatchDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view has another type, and the quoted field
    // name appears in that error; txtHomeName and txtAwayName come from the txt_home_team and
    // txt_away_team ids.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'",
        TextView.class);
    target.txtStadium = Utils.findRequiredViewAsType(source, R.id.txt_stadium, "field 'txtStadium'",
        TextView.class);
    target.txtMatchType = Utils.findRequiredViewAsType(source, R.id.txt_match_type, "field 'txtMatchType'",
        TextView.class);
    target.imgHomeFlag = Utils.findRequiredViewAsType(source, R.id.img_home_flag, "field 'imgHomeFlag'",
        ImageView.class);
    target.txtHomeName = Utils.findRequiredViewAsType(source, R.id.txt_home_team, "field 'txtHomeName'",
        TextView.class);
    target.imgAwayFlag = Utils.findRequiredViewAsType(source, R.id.img_away_flag, "field 'imgAwayFlag'",
        ImageView.class);
    target.txtAwayName = Utils.findRequiredViewAsType(source, R.id.txt_away_team, "field 'txtAwayName'",
        TextView.class);
    target.txtHomeGoals = Utils.findRequiredViewAsType(source, R.id.txt_home_goals, "field 'txtHomeGoals'",
        TextView.class);
    target.txtAwayGoals = Utils.findRequiredViewAsType(source, R.id.txt_away_goals, "field 'txtAwayGoals'",
        TextView.class);
    target.txtElapsedTime = Utils.findRequiredViewAsType(source, R.id.txt_elapsed_time, "field 'txtElapsedTime'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be released with the layout while the fragment
    // object lives on.
    target.txtTime = null;
    target.txtStadium = null;
    target.txtMatchType = null;
    target.imgHomeFlag = null;
    target.txtHomeName = null;
    target.imgAwayFlag = null;
    target.txtAwayName = null;
    target.txtHomeGoals = null;
    target.txtAwayGoals = null;
    target.txtElapsedTime = null;

    this.target = null;
  }
}
