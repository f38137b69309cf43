/*
 * Gson model of one team's row in a group table, keyed by group and team id, holding win, loss and
 * draw counts, goals for and against, matches played, points and rank. All fields are boxed, so a
 * key missing from the JSON leaves null rather than 0. The class only stores values; nothing here
 * derives points or rank from the other counts.
 */
package ev.gu.ru.wc.tte.models;

import com.google.gson.annotations.SerializedName;

public class GroupTeamResult {
    /**
     * Short JSON keys map to fields through SerializedName; renaming a Java field is harmless, but
     * changing a key string breaks parsing of incoming data.
     */
    @SerializedName("gI")
    private Long groupId;
    @SerializedName("tI")
    private Long teamId;
    @SerializedName("w")
    private Integer win;
    @SerializedName("l")
    private Integer loss;
    @SerializedName("d")
    private Integer draw;
    @SerializedName("gF")
    private Integer goalsFor;
    @SerializedName("gA")
    private Integer goalsAgainst;
    @SerializedName("mP")
    private Integer matchesPlayed;
    @SerializedName("p")
    private Integer points;
    /**
     * Taken as sent; no ordering or tie rule is applied here.
     */
    @SerializedName("r")
    private Integer rank;

    public void setDraw(Integer draw) {
        this.draw = draw;
    }

    public void setGoalsAgainst(Integer goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public void setGoalsFor(Integer goalsFor) {
        this.goalsFor = goalsFor;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setLoss(Integer loss) {
        this.loss = loss;
    }

    public void setMatchesPlayed(Integer matchesPlayed) {
        this.matchesPlayed = matchesPlayed;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setWin(Integer win) {
        this.win = win;
    }

    /**
     * Builds the text from the getters; null fields print as "null", so a fresh object shows
     * win=null.
     */
    @Override
    public String toString() {
        return "GroupTeamResult(" +
                "groupId=" + getGroupId() +
                ", teamId=" + getTeamId() +
                ", win=" + getWin() +
                ", loss=" + getLoss() +
                ", draw=" + getDraw() +
                ", goalsFor=" + getGoalsFor() +
                ", goalsAgainst=" + getGoalsAgainst() +
                ", matchesPlayed=" + getMatchesPlayed() +
                ", points=" + getPoints() +
                ", rank=" + getRank() +
                ")";
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Integer getWin() {
        return win;
    }

    public Integer getLoss() {
        return loss;
    }

    public Integer getDraw() {
        return draw;
    }

    public Integer getGoalsFor() {
        return goalsFor;
    }

    public Integer getGoalsAgainst() {
        return goalsAgainst;
    }

    public Integer getMatchesPlayed() {
        return matchesPlayed;
    }

    public Integer getPoints() {
        return points;
    }

    public Integer getRank() {
        return rank;
    }
}
