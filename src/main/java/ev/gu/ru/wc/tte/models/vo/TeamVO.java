/*
 * Extends the team record with data that Gson fills from short JSON keys: a continent name, the
 * team's group standing as a GroupTeamResultVO, its list of MatchesVO entries, a name and a
 * profile intro. The nested objects are parsed with the same key mapping their own classes
 * declare.
 */
package ev.gu.ru.wc.tte.models.vo;

import com.google.gson.annotations.SerializedName;

import ev.gu.ru.wc.tte.models.Team;

import java.util.List;

public class TeamVO extends Team {

    @SerializedName("cN")
    private String continentName;

    @SerializedName("gr")
    private GroupTeamResultVO groupResult;

    /**
     * Stays null when the JSON has no "m" key; the setter stores the given list itself.
     */
    @SerializedName("m")
    private List<MatchesVO> matches;

    @SerializedName("n")
    private String name;

    @SerializedName("pI")
    private String profileIntro;

    public void setContinentName(String continentName) {
        this.continentName = continentName;
    }

    public void setGroupResult(GroupTeamResultVO groupResult) {
        this.groupResult = groupResult;
    }

    public void setMatches(List<MatchesVO> matches) {
        this.matches = matches;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileIntro(String profileIntro) {
        this.profileIntro = profileIntro;
    }

    public String getName() {
        return name;
    }

    public String getContinentName() {
        return continentName;
    }

    public List<MatchesVO> getMatches() {
        return matches;
    }

    public String getProfileIntro() {
        return profileIntro;
    }

    public GroupTeamResultVO getGroupResult() {
        return groupResult;
    }
}
