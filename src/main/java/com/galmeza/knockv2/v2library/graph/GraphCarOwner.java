/*
 * A read-only holder that Gson fills from one side of a task detail. The fault and the car nest as
 * GraphPartyFault and GraphCar. With no setters, the values change only through deserialization.
 * GraphCarParties reuses these same keys by extending the class.
 */
package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

/**
 * The task owner's side of a knock-for-knock task detail: driver, fault and car.
 */
public class GraphCarOwner {
    @SerializedName("driver_first_name")
    private String driverFirstName;
    @SerializedName("driver_last_name")
    private String driverLastName;
    @SerializedName("driver_number")
    private String driverNumber;
    @SerializedName("party_fault")
    private GraphPartyFault partyFault;
    @SerializedName("car_info")
    private GraphCar carInfo;

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public GraphPartyFault getPartyFault() {
        return partyFault;
    }

    public GraphCar getCarInfo() {
        return carInfo;
    }
}
