/*
 * Extends the group standing record with a group name and a team name, which Gson reads from the
 * JSON keys "gN" and "tN", and derives the goal difference from the inherited goal totals.
 */
package ev.gu.ru.wc.tte.models.vo;

import com.google.gson.annotations.SerializedName;

import ev.gu.ru.wc.tte.models.GroupTeamResult;

public class GroupTeamResultVO extends GroupTeamResult {

    @SerializedName("gN")
    private String groupName;   // Group name

    @SerializedName("tN")
    private String teamName;    // Team name

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public String toString() {
        return "GroupTeamResultVO(groupName=" + this.getGroupName() + ", teamName=" + this.getTeamName() + ")";
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Goals for minus goals against: for example, 5 scored and 2 conceded gives 3, and 1 scored
     * and 4 conceded gives -3.
     */
    public Integer getGoalsDiff() {
        return getGoalsFor() - getGoalsAgainst();
    }
}
