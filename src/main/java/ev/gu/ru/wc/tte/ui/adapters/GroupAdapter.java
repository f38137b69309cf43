/*
 * Shows the group-stage tables, one RecyclerView row per group with four team lines. setData cuts
 * a flat team list into groups of four and rebinds everything. onBindViewHolder then fills each
 * line through view ids built at runtime from a column prefix and the team's slot, 0 to 3.
 */
package ev.gu.ru.wc.tte.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.models.vo.GroupTeamResultVO;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    /**
     * Null until setData runs, and getItemCount treats null as no rows.
     */
    private List<List<GroupTeamResultVO>> resultList;
    private Context context;

    public GroupAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_result, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<GroupTeamResultVO> groupResult = resultList.get(position);

        //set group
        TextView groupNameTxt = holder.itemView.findViewById(R.id.txt_group_name);
        // The header takes the group name from the group's first team.
        groupNameTxt.setText(context.getResources().getString(R.string.group_title, groupResult.get(0).getGroupName()));

        // Slot i fills the views suffixed _i, so slot 2 fills img_flag_2, txt_team_2 and
        // txt_pts_2.
        for (int i = 0; i < 4; i++) {
            GroupTeamResultVO teamResultVO = groupResult.get(i);

            ImageView imgFlag = holder.itemView.findViewById(getId("img_flag_", i));
            // The flag drawable is found by name, flag_<teamId>, in this app's package.
            int id = context.getResources().getIdentifier("flag_" + teamResultVO.getTeamId(), "drawable", context.getPackageName());
            Picasso.with(context).load(id).into(imgFlag);

            setText(holder, "txt_team_", i, teamResultVO.getTeamName());
            setText(holder, "txt_mp_", i, String.valueOf(teamResultVO.getMatchesPlayed()));
            setText(holder, "txt_w_", i, String.valueOf(teamResultVO.getWin()));
            setText(holder, "txt_d_", i, String.valueOf(teamResultVO.getDraw()));
            setText(holder, "txt_l_", i, String.valueOf(teamResultVO.getLoss()));
            setText(holder, "txt_gf_", i, String.valueOf(teamResultVO.getGoalsFor()));
            setText(holder, "txt_ga_", i, String.valueOf(teamResultVO.getGoalsAgainst()));
            setText(holder, "txt_goal_diff_", i, String.valueOf(teamResultVO.getGoalsDiff()));
            setText(holder, "txt_pts_", i, String.valueOf(teamResultVO.getPoints()));
        }
    }

    @Override
    public int getItemCount() {
        return resultList != null ? resultList.size() : 0;
    }

    /**
     * Group i takes entries 4i to 4i+3, so group 2 holds entries 8 to 11. The list needs at least
     * 32 entries or get throws IndexOutOfBoundsException, and any entries beyond 32 are ignored.
     */
    public void setData(List<GroupTeamResultVO> teamResultList) {
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        // Clearing the reused list makes a second call replace the groups rather than append to
        // them.
        resultList.clear();

        for (int i = 0; i < 8; i++) {
            List<GroupTeamResultVO> groupTeamResultList = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                groupTeamResultList.add(teamResultList.get(i * 4 + j));
            }
            resultList.add(groupTeamResultList);
        }

        notifyDataSetChanged();
    }

    /**
     * Resolves a view id by name: txt_w_ with 1 gives txt_w_1. getIdentifier returns 0 when no
     * such id exists.
     */
    private int getId(String prefix, int i) {
        return context.getResources().getIdentifier(prefix + i, "id", context.getPackageName());
    }

    /**
     * A view that is not found is skipped, so the layout may leave out any column.
     */
    private void setText(@NonNull ViewHolder holder, String baseId, int i, String text) {
        TextView textView = holder.itemView.findViewById(getId(baseId, i));
        if (textView != null)
            textView.setText(text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
