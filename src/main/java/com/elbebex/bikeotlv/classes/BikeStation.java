/*
 * A plain value holder for one station. The constructor sets everything except the favourite flag,
 * which starts false and is set afterwards, as LocalDB does when it restores a saved station.
 */
package com.elbebex.bikeotlv.classes;

/**
 * A bike-sharing station as the stations page lists it.
 */
public class BikeStation {

    private String id;
    private String name;
    private String address;
    private double lat;
    private double longt;
    /**
     * Shown before polesAmount in the row's bikes text.
     */
    private int availableBikes;
    private int polesAmount;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean isActive;
    /**
     * Distance from the user in metres, -1 while unknown.
     */
    private int distance;
    /**
     * Not a constructor argument; setIsFav is the only way to change it.
     */
    private boolean isFav;

    public BikeStation(String id, String name, String address, double lat, double longt, int availableBikes, int polesAmount, Boolean isActive, int distance) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.longt = longt;
        this.availableBikes = availableBikes;
        this.polesAmount = polesAmount;
        this.isActive = isActive;
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLongt() {
        return longt;
    }

    public int getAvailableBikes() {
        return availableBikes;
    }

    public int getPolesAmount() {
        return polesAmount;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }
}
