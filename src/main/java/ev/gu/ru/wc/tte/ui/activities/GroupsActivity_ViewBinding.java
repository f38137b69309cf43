/*
 * Connects GroupsActivity to its layout. The constructor finds the ad view, the result list and
 * the loading indicator by id, assigns them to the target's fields and attaches click listeners
 * that call clickMenu and refresh. unbind undoes all of this and may run only once.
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

public class GroupsActivity_ViewBinding<T extends GroupsActivity> implements Unbinder {
  protected T target;

  private View view2131230904;

  private View view2131230926;

  @UiThread
  public GroupsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.containerResultList = Utils.findRequiredViewAsType(source, R.id.container_result_list, "field 'containerResultList'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.menu, "method 'clickMenu'");
    view2131230904 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not trigger two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;
    target.containerResultList = null;
    target.loadingIndicator = null;

    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;

    this.target = null;
  }
}
