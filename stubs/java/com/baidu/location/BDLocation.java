// Stand-in for com.baidu.location.BDLocation (Baidu location SDK, served by no registry here): one
// location fix. A failed fix has latitude and longitude Double.MIN_VALUE.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** accuracy in metres */
    public float getRadius() {
        return radius;
    }
}
