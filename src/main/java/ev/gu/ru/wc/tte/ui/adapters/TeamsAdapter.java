/*
 * Shows teams with a flag, a name and a favorite star, and supports search and a favorites-only
 * filter. teamList is the full set, with favorites moved to the front by setData. displayTeamList
 * is what the RecyclerView shows, and searchTeam rebuilds it from teamList. Favorite state is read
 * from and written to TeamFavoriteService. Tapping a row sends the team id to
 * TeamsActivity.showTeamDetail through a weak reference, while tapping the star toggles the
 * favorite in place.
 */
package ev.gu.ru.wc.tte.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.models.vo.TeamVO;
import ev.gu.ru.wc.tte.ui.activities.TeamsActivity;
import ev.gu.ru.wc.tte.utils.CommonUtils;
import ev.gu.ru.wc.tte.utils.TeamFavoriteService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.ViewHolder> {

    private Context context;

    private TeamFavoriteService teamFavoriteService;

    private List<TeamVO> teamList;
    /**
     * Filled only from teamList, and binding and getItemCount read only this list.
     */
    private List<TeamVO> displayTeamList;

    /**
     * The last text passed to searchTeam, used during binding to build the name text.
     */
    private String searchString;
    private boolean showFavoritesOnly = false;

    private WeakReference<TeamsActivity> teamActivityRef;


    public TeamsAdapter(Context context, TeamsActivity teamsActivity) {
        this.context = context;
        this.teamActivityRef = new WeakReference<>(teamsActivity);

        this.teamList = new ArrayList<>();
        this.displayTeamList = new ArrayList<>();

        teamFavoriteService = new TeamFavoriteService(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_team, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamVO teamVO = displayTeamList.get(position);

        //set flag
        int id = context.getResources().getIdentifier("flag_" + teamVO.getId(), "drawable", context.getPackageName());

        // getIdentifier returns 0 when no drawable named flag_<id> exists, which falls back to the
        // white flag.
        if (id > 0) {
            Picasso.with(context).load(id).into(holder.imgFlag);
        } else {
            Picasso.with(context).load(R.drawable.flag_white).into(holder.imgFlag);
        }
        // Non-empty search text sends the name through CommonUtils.getMatchSpanText together with
        // that text.
        if (searchString != null && searchString.length() > 0) {
            holder.txtTeam.setText(CommonUtils.getMatchSpanText(context, searchString, teamVO.getName()));
        } else {
            holder.txtTeam.setText(teamVO.getName());
        }

        holder.container.setTag(teamVO.getId());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes back from the tag as text, so it must parse as a long.
                Long teamId = Long.valueOf(v.getTag().toString());

                TeamsActivity teamsActivity = teamActivityRef.get();

                if (teamsActivity != null) {
                    teamsActivity.showTeamDetail(teamId);
                }
            }
        });

        //team favorite
        setFavoriteIcon(teamVO.getId(), holder.imgStar);
        holder.imgStar.setTag(teamVO.getId());
        holder.imgStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Long teamId = Long.valueOf(v.getTag().toString());
                // Toggling updates the service and this star only. The row keeps its place in both
                // lists until setData or searchTeam runs again, so in favorites-only mode an
                // unstarred team stays visible.
                if (teamFavoriteService.isFavorite(teamId)) {
                    teamFavoriteService.removeFavorite(teamId);
                } else {
                    teamFavoriteService.addFavorite(teamId);
                }
                setFavoriteIcon(teamId, holder.imgStar);
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayTeamList != null ? displayTeamList.size() : 0;
    }

    /**
     * Favorites are inserted at index 0 one by one, so they end up ahead of the rest in reverse
     * input order: A (favorite), B, C (favorite) becomes C, A, B. Non-favorites keep their input
     * order.
     */
    public void setData(List<TeamVO> teamVOList) {

        if (teamList != null) {
            teamList.clear();
        } else {
            teamList = new ArrayList<>();
        }

        //put favorites to top
        for (TeamVO vo : teamVOList) {
            if (teamFavoriteService.isFavorite(vo.getId())) {
                teamList.add(0, vo);
            } else {
                teamList.add(vo);
            }
        }

        // A copy, so searchTeam can later clear displayTeamList without touching teamList.
        displayTeamList = new ArrayList<>(teamList);
        notifyDataSetChanged();
    }

    /**
     * A team is kept only if it passes both tests: it must be a favorite when isFavoriteOnly is
     * set, and its name must contain searchTxt, ignoring case, when searchTxt is non-empty. Null
     * or empty text with isFavoriteOnly false shows every team in teamList order.
     */
    public void searchTeam(String searchTxt, boolean isFavoriteOnly) {
        this.searchString = searchTxt;
        this.showFavoritesOnly = isFavoriteOnly;

        displayTeamList.clear();

        for (TeamVO teamVO : teamList) {
            boolean displayTeam = true;
            if (isFavoriteOnly) {
                if (!teamFavoriteService.isFavorite(teamVO.getId())) {
                    displayTeam = false;
                }
            }

            if (searchTxt != null && searchTxt.length() > 0) {
                if (displayTeam) {
                    if (!teamVO.getName().toLowerCase().contains(searchTxt.toLowerCase())) {
                        displayTeam = false;
                    }
                }
            }

            if (displayTeam) {
                displayTeamList.add(teamVO);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reads the current state from the service and picks the gold star for a favorite, the outline
     * star otherwise.
     */
    private void setFavoriteIcon(Long teamId, ImageView imgStar) {
        if (teamFavoriteService.isFavorite(teamId)) {
            Picasso.with(context).load(R.drawable.star_gold).into(imgStar);
        } else {
            Picasso.with(context).load(R.drawable.star_border).into(imgStar);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgFlag;
        ImageView imgStar;
        TextView txtTeam;
        RelativeLayout container;

        public ViewHolder(View view) {
            super(view);
            imgFlag = view.findViewById(R.id.img_flag);
            imgStar = view.findViewById(R.id.img_favorite_star);
            txtTeam = view.findViewById(R.id.txt_team);
            container = view.findViewById(R.id.container);
        }
    }
}
