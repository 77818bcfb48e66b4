/*
 * Immutable holder of a saved position: longitude and latitude kept as strings, plus an address,
 * all set once in the constructor.
 */
package com.yh.elementstar.bean;

/**
 * 保存的定位信息
 */
public class Location {

    private String longitude;
    private String latitude;
    private String adress;

    public Location(String longitude, String latitude, String adress) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.adress = adress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAdress() {
        return adress;
    }
}
