/*
 * Renders one row per MatchesVO with kick-off time, stadium, both teams' flags and names, the
 * score and a localized stage label. setData swaps in the list and changeUseLocalTime switches the
 * time display, and each triggers a full rebind. The time comes either from the match's prepared
 * local-time string or from its UTC string converted into the device's default time zone with the
 * same CommonConstants.DATE_TIME_FORMAT pattern. Flags come from drawables named flag_<teamId>,
 * with flag_white used when none exists.
 */
package ev.gu.ru.wc.tte.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.CommonConstants;
import ev.gu.ru.wc.tte.data.MatchType;
import ev.gu.ru.wc.tte.models.vo.MatchesVO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.ViewHolder> {
    private String TAG = this.getClass().getName();

    private Context context;
    private List<MatchesVO> matchesList;
    /**
     * When true, rows show getLocalTimeStr as given. When false, getTimeStr is read as UTC and
     * converted to device time.
     */
    private boolean useLocalTime = false;


    public MatchesAdapter(Context context, boolean useLocalTime) {
        this.context = context;
        this.useLocalTime = useLocalTime;
    }

    @NonNull
    @Override
    public MatchesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_match, parent, false);
        return new MatchesAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchesAdapter.ViewHolder holder, int position) {
        MatchesVO matchesVO = matchesList.get(position);

        // setText time
        if (useLocalTime) {
            // Only the text :00:00 is collapsed, so 18:00:00 becomes 18:00 while 18:30:00 is left
            // as is.
            String localTimeStr = matchesVO.getLocalTimeStr().replace(":00:00", ":00");
            holder.txtTime.setText(localTimeStr);
        } else {
            //convert UTC time to user time

            SimpleDateFormat fAPI = new SimpleDateFormat(CommonConstants.DATE_TIME_FORMAT);
            // The parser reads the API string as UTC, and the formatter below writes the same
            // instant in the device zone. With the device at UTC+3, a 15:00 value shows as 18:00.
            fAPI.setTimeZone(TimeZone.getTimeZone("UTC"));

            DateFormat f = new SimpleDateFormat(CommonConstants.DATE_TIME_FORMAT);
            f.setTimeZone(TimeZone.getDefault());

            // On a parse failure the error is only logged and txtTime is not set, so a recycled
            // row keeps its earlier time text.
            try {
                Date d = fAPI.parse(matchesVO.getTimeStr());
                holder.txtTime.setText(f.format(d));
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        //setText stadium
        holder.txtStadium.setText(matchesVO.getStadiumName());

        //fill home team data
        int id = context.getResources().getIdentifier("flag_" + matchesVO.getHomeId(), "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable is named flag_<homeId>, and that case selects
        // the white flag.
        if (id > 0) {
            Picasso.with(context).load(id).into(holder.imgHomeFlag);
        } else {
            //fall back to white flag
            Picasso.with(context).load(R.drawable.flag_white).into(holder.imgHomeFlag);
        }

        holder.txtHomeName.setText(matchesVO.getHomeName());

        //fill away team data
        int awayId = context.getResources().getIdentifier("flag_" + matchesVO.getAwayId(), "drawable", context.getPackageName());
        if (awayId > 0) {
            Picasso.with(context).load(awayId).into(holder.imgAwayFlag);
        } else {
            Picasso.with(context).load(R.drawable.flag_white).into(holder.imgAwayFlag);
        }
        holder.txtAwayName.setText(matchesVO.getAwayName());

        //fill home and away score
        if (matchesVO.getHomeGoals() != null) {
            holder.txtHomeGoals.setText(String.valueOf(matchesVO.getHomeGoals()));
        } else {
            holder.txtHomeGoals.setText("-");
        }

        if (matchesVO.getAwayGoals() != null) {
            holder.txtAwayGoals.setText(String.valueOf(matchesVO.getAwayGoals()));
        } else {
            holder.txtAwayGoals.setText("-");
        }

        //fill match type

        String matchType = "";
        if (MatchType.group.equals(matchesVO.getMatchType())) {
            // Group matches put the group name into the group_match format string, and the other
            // stages use fixed strings.
            matchType = context.getResources().getString(R.string.group_match, matchesVO.getGroupName());
        } else if (MatchType.round16.equals(matchesVO.getMatchType())) {
            matchType = context.getResources().getString(R.string.round_16);
        } else if (MatchType.quarter.equals(matchesVO.getMatchType())) {
            matchType = context.getResources().getString(R.string.quarter_final);
        } else if (MatchType.semi.equals(matchesVO.getMatchType())) {
            matchType = context.getResources().getString(R.string.semi_final);
        } else if (MatchType.third.equals(matchesVO.getMatchType())) {
            matchType = context.getResources().getString(R.string.match_third);
        } else if (MatchType.finall.equals(matchesVO.getMatchType())) {
            matchType = context.getResources().getString(R.string.final_match);
        }

        holder.txtMatchType.setText(matchType);
    }

    @Override
    public int getItemCount() {
        return matchesList != null ? matchesList.size() : 0;
    }

    public void setData(List<MatchesVO> matches) {
        // Keeps the caller's list itself, so later changes to that list show only after another
        // notify.
        this.matchesList = matches;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so all times switch display mode at once.
     */
    public void changeUseLocalTime(boolean useLocalTime) {
        this.useLocalTime = useLocalTime;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once at creation, so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTime;
        public TextView txtStadium;
        public TextView txtMatchType;

        public ImageView imgHomeFlag;
        public TextView txtHomeName;

        public ImageView imgAwayFlag;
        public TextView txtAwayName;

        public TextView txtHomeGoals;
        public TextView txtAwayGoals;

        public ViewHolder(View itemView) {
            super(itemView);

            txtTime = itemView.findViewById(R.id.txt_time);
            txtStadium = itemView.findViewById(R.id.txt_stadium);
            txtMatchType = itemView.findViewById(R.id.txt_match_type);

            imgHomeFlag = itemView.findViewById(R.id.img_home_flag);
            txtHomeName = itemView.findViewById(R.id.txt_home_team);

            imgAwayFlag = itemView.findViewById(R.id.img_away_flag);
            txtAwayName = itemView.findViewById(R.id.txt_away_team);

            txtHomeGoals = itemView.findViewById(R.id.txt_home_goals);
            txtAwayGoals = itemView.findViewById(R.id.txt_away_goals);
        }
    }
}
