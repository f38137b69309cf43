/*
 * Wires TeamsActivity's views. The constructor finds each required view by id, casts it and
 * assigns it to the matching target field. It also sets debouncing click listeners on
 * toggle_options and menu, which call toggleOptions and clickMenu. unbind nulls the fields,
 * detaches both listeners and drops the target, and a second call throws IllegalStateException.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.R;

public class TeamsActivity_ViewBinding<T extends TeamsActivity> implements Unbinder {
  protected T target;

  private View toggleOptionsView;

  private View menuView;

  @UiThread
  public TeamsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.containerResultList = Utils.findRequiredViewAsType(source, R.id.container_result_list, "field 'containerResultList'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    // toggle_options serves both as the imgToggleOptions field and as a click source. It is looked
    // up once and cast separately, and the message string names both uses for the lookup error.
    view = Utils.findRequiredView(source, R.id.toggle_options, "field 'imgToggleOptions' and method 'toggleOptions'");
    target.imgToggleOptions = Utils.castView(view, R.id.toggle_options, "field 'imgToggleOptions'", ImageView.class);
    // Kept so that unbind can clear this listener.
    toggleOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOptions();
      }
    });
    target.containerOptions = Utils.findRequiredViewAsType(source, R.id.container_options, "field 'containerOptions'", LinearLayout.class);
    target.teamSearch = Utils.findRequiredViewAsType(source, R.id.team_search, "field 'teamSearch'", EditText.class);
    target.cbxShowFavoritesOnly = Utils.findRequiredViewAsType(source, R.id.cbx_show_favorites_only, "field 'cbxShowFavoritesOnly'", CheckBox.class);
    // The menu view has no field on the target and is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.menu, "method 'clickMenu'");
    menuView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;
    target.containerResultList = null;
    target.loadingIndicator = null;
    target.imgToggleOptions = null;
    target.containerOptions = null;
    target.teamSearch = null;
    target.cbxShowFavoritesOnly = null;

    toggleOptionsView.setOnClickListener(null);
    toggleOptionsView = null;
    menuView.setOnClickListener(null);
    menuView = null;

    this.target = null;
  }
}
