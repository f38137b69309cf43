/*
 * Gson model of one fixture: home and away team ids, goals, stadium, group, match stage and two
 * time strings. Fields are boxed, so absent keys or unset scores arrive as null, and the class
 * holds values without checking them.
 */
package ev.gu.ru.wc.tte.models;

import com.google.gson.annotations.SerializedName;

import ev.gu.ru.wc.tte.data.MatchType;

public class Matches {
    /**
     * No SerializedName, so Gson reads this from the key "id" itself.
     */
    private Long id;
    @SerializedName("hI")
    private Long homeId;
    @SerializedName("aI")
    private Long awayId;
    @SerializedName("hG")
    private Integer homeGoals;
    @SerializedName("aG")
    private Integer awayGoals;
    @SerializedName("sI")
    private Long stadiumId;
    /**
     * Kept as text; nothing here parses these times or relates the two.
     */
    @SerializedName("tS")
    private String timeStr;
    @SerializedName("lTS")
    private String localTimeStr;
    /**
     * Boxed, so a payload without this key leaves it null.
     */
    @SerializedName("gI")
    private Long groupId;
    /**
     * Gson maps the value to a MatchType by constant name; a name not in the enum gives null
     * rather than an error.
     */
    @SerializedName("mT")
    private MatchType matchType;

    public void setAwayGoals(Integer awayGoals) {
        this.awayGoals = awayGoals;
    }

    public void setAwayId(Long awayId) {
        this.awayId = awayId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setHomeGoals(Integer homeGoals) {
        this.homeGoals = homeGoals;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalTimeStr(String localTimeStr) {
        this.localTimeStr = localTimeStr;
    }

    public void setMatchType(MatchType matchType) {
        this.matchType = matchType;
    }

    public void setStadiumId(Long stadiumId) {
        this.stadiumId = stadiumId;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public Long getId() {
        return id;
    }

    public Long getHomeId() {
        return homeId;
    }

    public Long getAwayId() {
        return awayId;
    }

    public Integer getHomeGoals() {
        return homeGoals;
    }

    public Integer getAwayGoals() {
        return awayGoals;
    }

    public Long getStadiumId() {
        return stadiumId;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getLocalTimeStr() {
        return localTimeStr;
    }

    public Long getGroupId() {
        return groupId;
    }

    public MatchType getMatchType() {
        return matchType;
    }
}
