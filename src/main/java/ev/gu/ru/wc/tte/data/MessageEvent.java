/*
 * Result object for one data task: a success flag, the raw response text and up to four parsed
 * lists. Every list starts null, so a consumer should check the one it expects rather than assume
 * it was filled.
 */
package ev.gu.ru.wc.tte.data;

import ev.gu.ru.wc.tte.models.vo.GroupTeamResultVO;
import ev.gu.ru.wc.tte.models.vo.MatchesVO;
import ev.gu.ru.wc.tte.models.vo.StadiumVO;
import ev.gu.ru.wc.tte.models.vo.TeamVO;

import java.util.List;

public class MessageEvent {
    private String rawResponse;
    /**
     * Defaults to false, so an event never marked successful reads as failed.
     */
    private boolean taskSuccess = false;
    /**
     * Null means not set; setters store the given list itself, so later changes to that list show
     * through the getters.
     */
    private List<GroupTeamResultVO> groupTeamResults = null;
    private List<MatchesVO> matches = null;
    private List<StadiumVO> stadiums = null;
    private List<TeamVO> teams = null;

    public void setGroupTeamResults(List<GroupTeamResultVO> groupTeamResults) {
        this.groupTeamResults = groupTeamResults;
    }

    public void setMatches(List<MatchesVO> matches) {
        this.matches = matches;
    }

    public void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public void setStadiums(List<StadiumVO> stadiums) {
        this.stadiums = stadiums;
    }

    public void setTaskSuccess(boolean taskSuccess) {
        this.taskSuccess = taskSuccess;
    }

    public void setTeams(List<TeamVO> teams) {
        this.teams = teams;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public boolean isTaskSuccess() {
        return taskSuccess;
    }

    public List<GroupTeamResultVO> getGroupTeamResults() {
        return groupTeamResults;
    }

    public List<MatchesVO> getMatches() {
        return matches;
    }

    public List<StadiumVO> getStadiums() {
        return stadiums;
    }

    public List<TeamVO> getTeams() {
        return teams;
    }
}
