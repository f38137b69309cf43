/*
 * Shows one stadium's photo, city, project, capacity, location, home team and description in views
 * that ButterKnife binds from the fragment_stadium_detail layout. A caller hands the stadium over
 * with setStadium, and onCreateView fills the views from it once, right after binding. The stadium
 * is also kept across recreation as Gson JSON in the saved state, which onCreate reads back.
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

public class StadiumDetailFragment extends Fragment {
    @BindView(R.id.img_stadium)
    ImageView imgStadium;
    @BindView(R.id.txt_host_city)
    TextView txtHostCity;
    @BindView(R.id.txt_stadium_project)
    TextView txtProject;
    @BindView(R.id.txt_stadium_capacity)
    TextView txtCapacity;
    @BindView(R.id.txt_stadium_location)
    TextView txtLocation;
    @BindView(R.id.txt_stadium_home_team)
    TextView txtHomeTeam;
    @BindView(R.id.txt_description)
    TextView txtDescription;

    /**
     * Holds the stadium to show; it stays null until setStadium is called or saved state restores
     * it, and while it is null the views keep their layout defaults.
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
        // Saves the whole stadium as a JSON string under STATE_STADIUM so onCreate can rebuild it
        // with the same Gson mapping.
        outState.putString(STATE_STADIUM, new Gson().toJson(stadium));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stadium_detail, container, false);
        // Binding must come before setUpUi, which writes into the bound fields.
        ButterKnife.bind(this, view);

        setUpUi();
        return view;
    }

    /**
     * Must be called before the view is created: setUpUi runs only from onCreateView, so a later
     * call changes no shown text.
     */
    public void setStadium(StadiumVO stadium) {
        this.stadium = stadium;
    }

    private void setUpUi() {
        if (stadium != null) {
            Picasso.with(getContext())
                    .load(stadium.getImgLink())
                    .into(imgStadium);

            txtHostCity.setText(stadium.getCity());
            txtProject.setText(stadium.getProject());
            // getCapacity must not be null here, since longValue is called on it; a capacity of
            // 45000 shows as 45,000 under an English default locale.
            txtCapacity.setText(CommonUtils.getFormattedAmount(stadium.getCapacity().longValue()));
            txtLocation.setText(stadium.getLocation());
            txtHomeTeam.setText(stadium.getHomeTeam());
            txtDescription.setText(stadium.getDescription());
        }
    }
}
