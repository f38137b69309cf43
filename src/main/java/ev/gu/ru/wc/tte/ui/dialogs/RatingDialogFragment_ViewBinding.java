/*
 * Connects a RatingDialogFragment to its inflated layout. The constructor finds each of the seven
 * views by id, stores them in the fragment's fields, and gives the five buttons click listeners
 * that call the fragment's handlers. It also keeps the five button views so that unbind can detach
 * their listeners. unbind clears every field it set and the target, and a second call throws
 * IllegalStateException.
 */
package ev.gu.ru.wc.tte.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ev.gu.ru.wc.tte.R;

public class RatingDialogFragment_ViewBinding<T extends RatingDialogFragment> implements Unbinder {

  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These five references exist only so that unbind can remove each button's listener.
   */
  private View feelYesView;
  private View feelNotReallyView;
  private View rateYesView;
  private View rateNoView;
  private View doNotShowView;

  @UiThread
  public RatingDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error.
    target.txtAskFeeling = Utils.findRequiredViewAsType(source, R.id.txt_ask_feeling,
        "field 'txtAskFeeling'", TextView.class);
    target.txtAskRate = Utils.findRequiredViewAsType(source, R.id.txt_ask_rate,
        "field 'txtAskRate'", TextView.class);
    // Each button is found once as a plain View that serves both for the field cast and for the
    // listener, so the field and the listener always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'feelYes' and method 'feelYes'");
    target.feelYes = Utils.castView(view, R.id.btn_yes, "field 'feelYes'", Button.class);
    feelYesView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls feelYes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feelYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_really, "field 'feelNotReally' and method 'notReally'");
    target.feelNotReally = Utils.castView(view, R.id.btn_not_really, "field 'feelNotReally'", Button.class);
    feelNotReallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notReally();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "field 'rateYes' and method 'rate'");
    target.rateYes = Utils.castView(view, R.id.btn_rate, "field 'rateYes'", Button.class);
    rateYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'rateNo' and method 'notRate'");
    target.rateNo = Utils.castView(view, R.id.btn_later, "field 'rateNo'", Button.class);
    rateNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_do_not_show, "field 'doNotShow' and method 'doNotShowAgain'");
    target.doNotShow = Utils.castView(view, R.id.btn_do_not_show, "field 'doNotShow'", Button.class);
    doNotShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNotShowAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so that the null check and the clearing act on the same
    // object.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAskFeeling = null;
    target.txtAskRate = null;
    target.feelYes = null;
    target.feelNotReally = null;
    target.rateYes = null;
    target.rateNo = null;
    target.doNotShow = null;

    // Each listener is detached before its reference is dropped, so the buttons stop holding
    // anonymous listeners that capture the fragment.
    feelYesView.setOnClickListener(null);
    feelYesView = null;
    feelNotReallyView.setOnClickListener(null);
    feelNotReallyView = null;
    rateYesView.setOnClickListener(null);
    rateYesView = null;
    rateNoView.setOnClickListener(null);
    rateNoView = null;
    doNotShowView.setOnClickListener(null);
    doNotShowView = null;

    this.target = null;
  }
}
