/*
 * Extends the match record with four display names: the away team, the group, the home team and
 * the stadium. Gson fills them from the short JSON keys on each field, and the accessors only
 * store and return them.
 */
package ev.gu.ru.wc.tte.models.vo;

import com.google.gson.annotations.SerializedName;

import ev.gu.ru.wc.tte.models.Matches;

public class MatchesVO extends Matches {

    @SerializedName("aN")
    private String awayName;    // Away team name

    @SerializedName("gN")
    private String groupName;   // Group name

    @SerializedName("hN")
    private String homeName;    // Home team name

    @SerializedName("sN")
    private String stadiumName; // Stadium name

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public String getGroupName() {
        return groupName;
    }
}
