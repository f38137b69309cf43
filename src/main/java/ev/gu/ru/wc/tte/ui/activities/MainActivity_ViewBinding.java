/*
 * Connects MainActivity's nine view fields and three click handlers to views under a root view.
 * The constructor looks up each required view; toggle_options and txt_change_time are found once
 * and serve both as a field and as a click target, while menu gets only a listener. unbind nulls
 * the target first, then every field, then detaches the three listeners, so it can run only once.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the toggle_options view so unbind can detach its listener.
   */
  private View view2131230985;

  /**
   * Holds the txt_change_time view for the same purpose.
   */
  private View view2131231000;

  /**
   * Holds the menu view, which has no field of its own and is kept only for unbind.
   */
  private View view2131230904;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.txtCurrentMatchesTitle = Utils.findRequiredViewAsType(source, R.id.txt_current_matches_title, "field 'txtCurrentMatchesTitle'", TextView.class);
    target.txtUpcomingMatchesTitle = Utils.findRequiredViewAsType(source, R.id.txt_upcoming_matches_title, "field 'txtUpcomingMatchesTitle'", TextView.class);
    target.containerCurrentMatches = Utils.findRequiredViewAsType(source, R.id.container_current_matches, "field 'containerCurrentMatches'", LinearLayout.class);
    target.containerUpcomingMatches = Utils.findRequiredViewAsType(source, R.id.container_upcoming_matches, "field 'containerUpcomingMatches'", LinearLayout.class);
    // A single lookup serves both the field and the handler; the error text names both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.toggle_options, "field 'imgToggleOptions' and method 'toggleOptions'");
    // castView checks that the view found is an ImageView before assigning it to the field.
    target.imgToggleOptions = Utils.castView(view, R.id.toggle_options, "field 'imgToggleOptions'", ImageView.class);
    view2131230985 = view;
    // The debounced listener forwards a tap to toggleOptions, ignoring rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOptions();
      }
    });
    target.containerOptions = Utils.findRequiredViewAsType(source, R.id.container_options, "field 'containerOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_change_time, "field 'txtChangeTime' and method 'changeTime'");
    target.txtChangeTime = Utils.castView(view, R.id.txt_change_time, "field 'txtChangeTime'", TextView.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTime();
      }
    });
    // menu is bound only as a click target; no field of MainActivity receives it.
    view = Utils.findRequiredView(source, R.id.menu, "method 'clickMenu'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.loadingIndicator = null;
    target.txtCurrentMatchesTitle = null;
    target.txtUpcomingMatchesTitle = null;
    target.containerCurrentMatches = null;
    target.containerUpcomingMatches = null;
    target.imgToggleOptions = null;
    target.containerOptions = null;
    target.txtChangeTime = null;

    // Detaching the listeners drops their references to the old target, so the views no longer
    // call into it.
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
  }
}
