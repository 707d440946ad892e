/*
 * Carries one position fix as plain values: latitude and longitude, a satellite count and three
 * accuracy figures. The constructor stores all six exactly as given, and the setters replace them
 * one at a time with no range check.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.XML;

public class Location {

    private double latitude;
    private double longitude;
    private int satelliteNumber;
    /**
     * The three accuracy fields are stored independently and nothing here converts between them,
     * so a caller that changes one must update the others itself to keep them consistent.
     */
    private double accuracy;
    private double accuracyMeters;
    private double accuracyYards;

    public Location(double latitude, double longitude, int satelliteNumber, double accuracy, double accuracyMeters, double accuracyYards) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.satelliteNumber = satelliteNumber;
        this.accuracy = accuracy;
        this.accuracyMeters = accuracyMeters;
        this.accuracyYards = accuracyYards;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getAccuracyMeters() {
        return accuracyMeters;
    }

    public void setAccuracyMeters(double accuracyMeters) {
        this.accuracyMeters = accuracyMeters;
    }

    public double getAccuracyYards() {
        return accuracyYards;
    }

    public void setAccuracyYards(double accuracyYards) {
        this.accuracyYards = accuracyYards;
    }

}
