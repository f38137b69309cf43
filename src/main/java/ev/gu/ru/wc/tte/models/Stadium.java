/*
 * Gson model of a venue with three groups of data: the stadium itself (name, English description,
 * image link, capacity, location, project, home team), its host city (name, link strings, founding
 * text, population, distance) and the nearby fan fest (location, capacity, English description,
 * image link). Every field has a plain setter and getter, with no checks or derived values. JSON
 * keys are short abbreviations bound by SerializedName, so any key change must match the incoming
 * data.
 */
package ev.gu.ru.wc.tte.models;

import com.google.gson.annotations.SerializedName;

public class Stadium {
    /**
     * Unannotated, so bound to the JSON key "id"; it is the only field whose key equals its name.
     */
    private Long id;
    /**
     * Gson fills fields by key, not order; an absent key leaves the field null.
     */
    @SerializedName("n")
    private String name;
    @SerializedName("dE")
    private String descriptionEn;
    /**
     * Links are plain strings; nothing here checks that they are well-formed.
     */
    @SerializedName("iL")
    private String imgLink;
    @SerializedName("c")
    private String city;
    @SerializedName("cYL")
    private String cityYoutubeLink;
    /**
     * Founding information is text, not a number, so it can hold any wording the data uses.
     */
    @SerializedName("cFI")
    private String cityFoundedIn;
    @SerializedName("cIL")
    private String cityImgLink;
    /**
     * Population and distance are Long; the unit of distance is not given here, so don't assume
     * one when displaying it.
     */
    @SerializedName("cP")
    private Long cityPopulation;
    @SerializedName("cD")
    private Long cityDistance;
    @SerializedName("p")
    private String project;
    /**
     * Boxed Long; unboxing it to a long while null throws NullPointerException, so check before
     * arithmetic.
     */
    @SerializedName("ca")
    private Long capacity;
    @SerializedName("lo")
    private String location;
    /**
     * Home team is a name string, not a team id, so it does not link to Team records by key.
     */
    @SerializedName("hT")
    private String homeTeam;
    @SerializedName("fFL")
    private String fanFestLocation;
    /**
     * Follows the same boxed Long rule as capacity.
     */
    @SerializedName("fFC")
    private Long fanFestCapacity;
    @SerializedName("fFDE")
    private String fanFestDescriptionEn;
    @SerializedName("fFIL")
    private String fanFestImgLink;

    public void setCapacity(Long capacity) {
        this.capacity = capacity;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityDistance(Long cityDistance) {
        this.cityDistance = cityDistance;
    }

    public void setCityFoundedIn(String cityFoundedIn) {
        this.cityFoundedIn = cityFoundedIn;
    }

    public void setCityImgLink(String cityImgLink) {
        this.cityImgLink = cityImgLink;
    }

    public void setCityPopulation(Long cityPopulation) {
        this.cityPopulation = cityPopulation;
    }

    public void setCityYoutubeLink(String cityYoutubeLink) {
        this.cityYoutubeLink = cityYoutubeLink;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setFanFestCapacity(Long fanFestCapacity) {
        this.fanFestCapacity = fanFestCapacity;
    }

    public void setFanFestDescriptionEn(String fanFestDescriptionEn) {
        this.fanFestDescriptionEn = fanFestDescriptionEn;
    }

    public void setFanFestImgLink(String fanFestImgLink) {
        this.fanFestImgLink = fanFestImgLink;
    }

    public void setFanFestLocation(String fanFestLocation) {
        this.fanFestLocation = fanFestLocation;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getCity() {
        return city;
    }

    public String getCityYoutubeLink() {
        return cityYoutubeLink;
    }

    public String getCityFoundedIn() {
        return cityFoundedIn;
    }

    public String getCityImgLink() {
        return cityImgLink;
    }

    public Long getCityPopulation() {
        return cityPopulation;
    }

    public Long getCityDistance() {
        return cityDistance;
    }

    public String getProject() {
        return project;
    }

    public Long getCapacity() {
        return capacity;
    }

    public String getLocation() {
        return location;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getFanFestLocation() {
        return fanFestLocation;
    }

    public Long getFanFestCapacity() {
        return fanFestCapacity;
    }

    public String getFanFestDescriptionEn() {
        return fanFestDescriptionEn;
    }

    public String getFanFestImgLink() {
        return fanFestImgLink;
    }
}
