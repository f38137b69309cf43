/*
 * Gson model of a national team: id, English name, continentId, fifaId, profile photo link and
 * intro text, plus appearance, title, ranking and photo data. Values come straight from JSON keys
 * bound by SerializedName, with no checks or defaults. Several number-like values are stored as
 * strings, so numeric sorting or comparison needs parsing first.
 */
package ev.gu.ru.wc.tte.models;

import com.google.gson.annotations.SerializedName;

public class Team {
    /**
     * Unannotated, so read from the JSON key "id".
     */
    private Long id;
    @SerializedName("nE")
    private String nameEn;
    /**
     * A bare id; nothing here resolves it to a name.
     */
    @SerializedName("cI")
    private Long continentId;
    @SerializedName("fI")
    private Long fifaId;
    @SerializedName("pPU")
    private String profilePhotoUrl;
    @SerializedName("pIE")
    private String profileIntroEn;
    /**
     * appearances, titleCount and fifaRanking are Strings, so as text "10" sorts before "9".
     */
    @SerializedName("a")
    private String appearances;
    @SerializedName("tC")
    private String titleCount;
    @SerializedName("fR")
    private String fifaRanking;
    /**
     * A single String despite the plural name; this class does not split it into separate links.
     */
    @SerializedName("pU")
    private String photoUrls;

    public void setAppearances(String appearances) {
        this.appearances = appearances;
    }

    public void setContinentId(Long continentId) {
        this.continentId = continentId;
    }

    public void setFifaId(Long fifaId) {
        this.fifaId = fifaId;
    }

    public void setFifaRanking(String fifaRanking) {
        this.fifaRanking = fifaRanking;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setPhotoUrls(String photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setProfileIntroEn(String profileIntroEn) {
        this.profileIntroEn = profileIntroEn;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public void setTitleCount(String titleCount) {
        this.titleCount = titleCount;
    }

    /**
     * Prints every field through its getter; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "Team(" +
                "id=" + getId() +
                ", nameEn=" + getNameEn() +
                ", continentId=" + getContinentId() +
                ", fifaId=" + getFifaId() +
                ", profilePhotoUrl=" + getProfilePhotoUrl() +
                ", profileIntroEn=" + getProfileIntroEn() +
                ", appearances=" + getAppearances() +
                ", titleCount=" + getTitleCount() +
                ", fifaRanking=" + getFifaRanking() +
                ", photoUrls=" + getPhotoUrls() +
                ")";
    }

    public Long getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public Long getContinentId() {
        return continentId;
    }

    public Long getFifaId() {
        return fifaId;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public String getProfileIntroEn() {
        return profileIntroEn;
    }

    public String getAppearances() {
        return appearances;
    }

    public String getTitleCount() {
        return titleCount;
    }

    public String getFifaRanking() {
        return fifaRanking;
    }

    public String getPhotoUrls() {
        return photoUrls;
    }
}
