/*
 * Binds StadiumListActivity's list, indicator and ad fields and its menu and refresh buttons to
 * the views under a given root, and releases them in unbind. A missing or mistyped view throws
 * during construction with a message naming the member. The two buttons have no fields on the
 * activity, so their views are stored here to let unbind remove the debouncing listeners that
 * forward to clickMenu and refresh. After unbind, target is null and another call throws
 * IllegalStateException.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.R;

public class StadiumListActivity_ViewBinding<T extends StadiumListActivity> implements Unbinder {
  protected T target;

  private View viewMenu;

  private View viewRefresh;

  @UiThread
  public StadiumListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // All lookups happen in the constructor, so the layout must contain every id here or binding
    // fails at once.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.containerResultList = Utils.findRequiredViewAsType(source, R.id.container_result_list, "field 'containerResultList'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;
    target.containerResultList = null;
    target.loadingIndicator = null;

    // Listeners are detached before the references are dropped, so the buttons no longer hold the
    // activity.
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;

    this.target = null;
  }
}
