/*
 * Mutable bag of request parameters: a locale string plus stadium and team ids. Nothing is
 * validated, and each field stays null until its setter is called, so readers must handle null.
 */
package ev.gu.ru.wc.tte.data;

public class DataRequest {
    private String locale;
    private Long stadiumId;
    private Long teamId;

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setStadiumId(Long stadiumId) {
        this.stadiumId = stadiumId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getLocale() {
        return locale;
    }

    public Long getStadiumId() {
        return stadiumId;
    }

    public Long getTeamId() {
        return teamId;
    }
}
