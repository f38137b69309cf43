/*
 * Shows a two-step rating prompt: a feeling question with yes and not-really buttons, then, after
 * yes, a rating question with rate, later and do-not-show buttons in the same dialog. Every choice
 * except yes writes preferences and dismisses the dialog. Rate and do-not-show store true under
 * KEY_DO_NOT_SHOW_AGAIN, while not-really and later zero the stored first-launch date and launch
 * count.
 */
package ev.gu.ru.wc.tte.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.ui.activities.BaseActivity;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

/**
 * DialogFragment with Rating options
 */
public class RatingDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog to the host activity; the handlers use its application context for
     * every preference write.
     */
    private Context context;

    @BindView(R.id.txt_ask_feeling)
    TextView txtAskFeeling;

    @BindView(R.id.txt_ask_rate)
    TextView txtAskRate;

    @BindView(R.id.btn_yes)
    Button feelYes;

    @BindView(R.id.btn_not_really)
    Button feelNotReally;

    @BindView(R.id.btn_rate)
    Button rateYes;

    @BindView(R.id.btn_later)
    Button rateNo;

    @BindView(R.id.btn_do_not_show)
    Button doNotShow;


    /**
     * Switches in place from the feeling step to the rating step by swapping which question and
     * buttons are visible; nothing is stored and the dialog stays open.
     */
    @OnClick(R.id.btn_yes)
    void feelYes() {
        txtAskFeeling.setVisibility(View.GONE);
        txtAskRate.setVisibility(View.VISIBLE);
        feelYes.setVisibility(View.GONE);
        feelNotReally.setVisibility(View.GONE);
        rateYes.setVisibility(View.VISIBLE);
        rateNo.setVisibility(View.VISIBLE);
        doNotShow.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.btn_not_really)
    void notReally() {
        resetRatingCount();
        this.dismiss();
    }


    @OnClick(R.id.btn_rate)
    void rate() {
        // Sets the same flag as doNotShowAgain, then casts the host to BaseActivity to call
        // toRating, so a host of any other type throws ClassCastException.
        SharedPrefUtil.setBoolean(context.getApplicationContext(), SharedPrefUtil.KEY_DO_NOT_SHOW_AGAIN, true);

        ((BaseActivity) getActivity()).toRating();
        this.dismiss();
    }


    @OnClick(R.id.btn_later)
    void notRate() {
        resetRatingCount();
        this.dismiss();
    }


    @OnClick(R.id.btn_do_not_show)
    void doNotShowAgain() {
        SharedPrefUtil.setBoolean(context.getApplicationContext(), SharedPrefUtil.KEY_DO_NOT_SHOW_AGAIN, true);
        this.dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog gets its content, so this happens
        // right after creation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        context = getActivity();

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_rating, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Zeroes both stored values; not-really and later share this reset.
     */
    private void resetRatingCount() {
        SharedPrefUtil.setLong(context.getApplicationContext(), SharedPrefUtil.KEY_DATE_FIRST_LAUNCH, 0L);
        SharedPrefUtil.setLong(context.getApplicationContext(), SharedPrefUtil.KEY_LAUNCH_COUNT, 0L);
    }


}
