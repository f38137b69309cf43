/*
 * Shows the fan fest data of one stadium (its photo, location, venue capacity and description) in
 * views bound from the fragment_stadium_fan_fest layout. It follows the same flow as the stadium
 * detail screen: setStadium is called before the view exists, onCreateView binds and fills the
 * views once, and the stadium round-trips through saved state as Gson JSON under STATE_STADIUM.
 */
package ev.gu.ru.wc.tte.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.models.vo.StadiumVO;
import ev.gu.ru.wc.tte.utils.CommonUtils;

public class StadiumFanFestFragment extends Fragment {
    @BindView(R.id.img_fan_fest)
    ImageView imgFanFest;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_venue_capacity)
    TextView txtVenueCapacity;
    @BindView(R.id.txt_description)
    TextView txtDescription;

    /**
     * Null until setStadium or a restore sets it; while it is null, setUpUi leaves the views
     * untouched.
     */
    private StadiumVO stadium;
    private static final String STATE_STADIUM = "STATE_STADIUM";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets back the stadium that it showed.
        if (stadium == null && savedInstanceState != null) {
            stadium = new Gson().fromJson(savedInstanceState.getString(STATE_STADIUM), StadiumVO.class);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_STADIUM, new Gson().toJson(stadium));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stadium_fan_fest, container, false);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, because setUpUi needs the bound fields.
        setUpUi();
        return view;
    }

    /**
     * Calling this after onCreateView does not refresh the views.
     */
    public void setStadium(StadiumVO stadium) {
        this.stadium = stadium;
    }

    private void setUpUi() {
        if (stadium != null) {
            Picasso.with(getContext())
                    .load(stadium.getFanFestImgLink())
                    .into(imgFanFest);

            txtLocation.setText(stadium.getFanFestLocation());
            // getFanFestCapacity must not be null, as longValue is called on it; the count is
            // grouped by the default locale.
            txtVenueCapacity.setText(CommonUtils.getFormattedAmount(stadium.getFanFestCapacity().longValue()));
            txtDescription.setText(stadium.getFanFestDescription());
        }
    }
}
