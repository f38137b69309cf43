/*
 * Connects MatchesActivity's annotated view fields and click methods to the views under a given
 * root, and undoes that on unbind. The constructor looks up each required view by id, casts it and
 * stores it on the target; for the four clickable views it also keeps the view here and installs a
 * DebouncingOnClickListener that forwards to the matching activity method. unbind nulls the
 * target's view fields, removes those listeners and clears target, so it works only once.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class MatchesActivity_ViewBinding<T extends MatchesActivity> implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Click views are kept only so unbind can remove their listeners; menu and refresh have no field
   * on the activity at all.
   */
  private View viewToggleOptions;

  private View viewTxtChangeTime;

  private View viewMenu;

  private View viewRefresh;

  @UiThread
  public MatchesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the member
    // in that error.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.containerResultList = Utils.findRequiredViewAsType(source, R.id.container_result_list, "field 'containerResultList'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    // Found and cast in two steps because this one view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.toggle_options, "field 'imgToggleOptions' and method 'toggleOptions'");
    target.imgToggleOptions = Utils.castView(view, R.id.toggle_options, "field 'imgToggleOptions'", ImageView.class);
    viewToggleOptions = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not run toggleOptions twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOptions();
      }
    });
    target.containerOptions = Utils.findRequiredViewAsType(source, R.id.container_options, "field 'containerOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_change_time, "field 'txtChangeTime' and method 'changeTime'");
    target.txtChangeTime = Utils.castView(view, R.id.txt_change_time, "field 'txtChangeTime'", TextView.class);
    viewTxtChangeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'clickMenu'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;
    target.containerResultList = null;
    target.loadingIndicator = null;
    target.imgToggleOptions = null;
    target.containerOptions = null;
    target.txtChangeTime = null;

    // Listeners are removed before the references are dropped, so these views no longer hold the
    // activity through the anonymous listeners.
    viewToggleOptions.setOnClickListener(null);
    viewToggleOptions = null;
    viewTxtChangeTime.setOnClickListener(null);
    viewTxtChangeTime = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;

    this.target = null;
  }
}
