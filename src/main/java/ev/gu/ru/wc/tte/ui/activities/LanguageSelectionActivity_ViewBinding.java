/*
 * Connects LanguageSelectionActivity's fields and click handlers to views under a root view. The
 * constructor looks up the list and the ad view and attaches debounced listeners that call cancel
 * and select. unbind undoes all of it, and it may run only once.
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

import ev.gu.ru.wc.tte.R;

public class LanguageSelectionActivity_ViewBinding<T extends LanguageSelectionActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel button so unbind can detach its listener.
   */
  private View view2131230765;

  /**
   * Holds the select button for the same reason.
   */
  private View view2131230770;

  @UiThread
  public LanguageSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing from
    // source or has the wrong type.
    target.languageListView = Utils.findRequiredViewAsType(source, R.id.container_language_list, "field 'languageListView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131230765 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot fire select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'select'");
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind hits the check above and
    // throws.
    this.target = null;

    target.languageListView = null;
    target.adView = null;

    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
  }
}
