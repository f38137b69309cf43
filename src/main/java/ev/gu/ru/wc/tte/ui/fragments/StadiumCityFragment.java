/*
 * Shows facts about a stadium's city (founding, population, distance and description) from a
 * StadiumVO passed in through setStadium. The object is saved as Gson JSON in the instance state
 * and read back in onCreate, so a recreated fragment shows the same stadium. The views are filled
 * only once, in onCreateView, so setStadium must be called before the view is created for its
 * values to appear.
 */
package ev.gu.ru.wc.tte.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.models.vo.StadiumVO;
import ev.gu.ru.wc.tte.utils.CommonUtils;

public class StadiumCityFragment extends Fragment {

    @BindView(R.id.video_city)
    VideoView videoCity;

    @BindView(R.id.txt_founded_in)
    TextView txtFoundedIn;

    @BindView(R.id.txt_population)
    TextView txtPopulation;

    @BindView(R.id.txt_distance)
    TextView txtDistance;

    @BindView(R.id.txt_description)
    TextView txtDescription;

    /**
     * Kept in the saved state, not in the arguments. When it is null, setUpUi leaves the views as
     * inflated.
     */
    private StadiumVO stadium;
    /**
     * Bundle key for the JSON form of stadium.
     */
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
        // A null stadium is written too; Gson turns it into "null", which reads back as null.
        outState.putString(STATE_STADIUM, new Gson().toJson(stadium));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stadium_city, container, false);
        ButterKnife.bind(this, view);

        setUpUi();

        return view;
    }


    /**
     * Only stores the object; views that already exist are not refreshed.
     */
    public void setStadium(StadiumVO stadium) {
        this.stadium = stadium;
    }


    private void setUpUi() {

        if (stadium != null) {
            txtFoundedIn.setText(stadium.getCityFoundedIn());
            // Population and distance are passed to getFormattedAmount as longs, so any fraction
            // is cut off, and the distance gets a " km" suffix.
            txtPopulation.setText(CommonUtils.getFormattedAmount(stadium.getCityPopulation().longValue()));
            txtDistance.setText(CommonUtils.getFormattedAmount(stadium.getCityDistance().longValue()) + " km");
            txtDescription.setText(stadium.getDescription());
        }

    }


}
