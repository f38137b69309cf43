/*
 * Adds a stadium description and a fan-fest description to the stadium record, which Gson reads
 * from the JSON keys "d" and "fFD"; the class only stores and returns the two strings.
 */
package ev.gu.ru.wc.tte.models.vo;

import com.google.gson.annotations.SerializedName;

import ev.gu.ru.wc.tte.models.Stadium;

public class StadiumVO  extends Stadium {

    @SerializedName("d")
    private String description;

    @SerializedName("fFD")
    private String fanFestDescription;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFanFestDescription(String fanFestDescription) {
        this.fanFestDescription = fanFestDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getFanFestDescription() {
        return fanFestDescription;
    }
}
