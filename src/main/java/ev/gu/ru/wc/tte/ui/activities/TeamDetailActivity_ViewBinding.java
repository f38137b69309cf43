/*
 * Wires TeamDetailActivity's views. The constructor finds each required view in the source tree,
 * casts it to the field's type and assigns it to the target. It also gives the back view a
 * debouncing click listener that calls target.back(). unbind reverses every step: it nulls each
 * bound field, detaches the listener and drops the target, and a second call throws
 * IllegalStateException. These assignments compile only because the activity's bound fields are
 * not private.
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

public class TeamDetailActivity_ViewBinding<T extends TeamDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public TeamDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txt_team_name, "field 'txtTeamName'", TextView.class);
    target.imgFlag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'imgFlag'", ImageView.class);
    target.imgProfilePhoto = Utils.findRequiredViewAsType(source, R.id.img_profile_photo, "field 'imgProfilePhoto'", ImageView.class);
    target.txtAppearances = Utils.findRequiredViewAsType(source, R.id.txt_appearances, "field 'txtAppearances'", TextView.class);
    target.txtTitles = Utils.findRequiredViewAsType(source, R.id.txt_titles, "field 'txtTitles'", TextView.class);
    target.txtFifaRanking = Utils.findRequiredViewAsType(source, R.id.txt_fifa_ranking, "field 'txtFifaRanking'", TextView.class);
    target.txtProfileIntro = Utils.findRequiredViewAsType(source, R.id.txt_profile_intro, "field 'txtProfileIntro'", TextView.class);
    target.txtMatchesPlayed = Utils.findRequiredViewAsType(source, R.id.txt_matches_played, "field 'txtMatchesPlayed'", TextView.class);
    target.txtWin = Utils.findRequiredViewAsType(source, R.id.txt_win, "field 'txtWin'", TextView.class);
    target.txtDraw = Utils.findRequiredViewAsType(source, R.id.txt_draw, "field 'txtDraw'", TextView.class);
    target.txtLoss = Utils.findRequiredViewAsType(source, R.id.txt_loss, "field 'txtLoss'", TextView.class);
    target.txtGoalsFor = Utils.findRequiredViewAsType(source, R.id.txt_goals_for, "field 'txtGoalsFor'", TextView.class);
    target.txtGoalsAgainst = Utils.findRequiredViewAsType(source, R.id.txt_goals_against, "field 'txtGoalsAgainst'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
    target.txtGroupRank = Utils.findRequiredViewAsType(source, R.id.txt_group_rank, "field 'txtGroupRank'", TextView.class);
    target.containerMatches = Utils.findRequiredViewAsType(source, R.id.container_matches, "field 'containerMatches'", LinearLayout.class);
    // The back view has no field on the target. It is kept here only so unbind can remove its
    // listener.
    backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so back() is
    // not run twice for one rapid double tap.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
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
    target.loadingIndicator = null;
    target.txtTeamName = null;
    target.imgFlag = null;
    target.imgProfilePhoto = null;
    target.txtAppearances = null;
    target.txtTitles = null;
    target.txtFifaRanking = null;
    target.txtProfileIntro = null;
    target.txtMatchesPlayed = null;
    target.txtWin = null;
    target.txtDraw = null;
    target.txtLoss = null;
    target.txtGoalsFor = null;
    target.txtGoalsAgainst = null;
    target.txtPoints = null;
    target.txtGroupRank = null;
    target.containerMatches = null;

    // Clearing the listener stops the view from holding the target through the anonymous
    // listener's captured reference.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
