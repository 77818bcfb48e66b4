/*
 * Holds the race list read from the data key; each race is an id and a name.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 种族列表
 */
public class RaceData extends Result {

    /**
     * The annotation maps the data key onto this differently named field.
     */
    @SerializedName("data")
    private List<RaceInfo> raceInfos;

    public List<RaceInfo> getRaceInfos() {
        return raceInfos;
    }

    public static class RaceInfo {
        private int id;
        private String raceName;

        public int getId() {
            return id;
        }

        public String getRaceName() {
            return raceName;
        }

        @Override
        public String toString() {
            return "RaceInfo{" +
                    "id=" + id +
                    ", raceName='" + raceName + '\'' +
                    '}';
        }
    }
}
