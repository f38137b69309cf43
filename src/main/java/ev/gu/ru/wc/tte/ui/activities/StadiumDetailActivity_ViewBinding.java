/*
 * Binds StadiumDetailActivity's five view fields and its back button to the views under a given
 * root, and releases them in unbind. Each lookup throws with a message naming the field when the
 * id is missing or the type differs. The back view gets a debouncing listener that calls back()
 * and is kept here so unbind can detach it. unbind is single-use: target is cleared at the end and
 * a second call throws.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.R;

public class StadiumDetailActivity_ViewBinding<T extends StadiumDetailActivity> implements Unbinder {
  protected T target;

  /**
   * back has no field on the activity, so this reference is the only way unbind can reach it.
   */
  private View viewBack;

  @UiThread
  public StadiumDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.txtStadiumName = Utils.findRequiredViewAsType(source, R.id.txt_stadium_name, "field 'txtStadiumName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // Forwards to target.back(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;
    target.loadingIndicator = null;
    target.txtStadiumName = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Detaching the listener first stops the view from keeping the activity reachable after
    // unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
