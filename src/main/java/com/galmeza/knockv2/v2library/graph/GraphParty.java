/*
 * A read-only holder that Gson fills for one side of a match. token_id identifies that side, and
 * the fault and car nest as GraphPartyFault and GraphCar. The keys here are first_name, last_name
 * and phone_number, not the driver_* keys of GraphCarOwner.
 */
package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

/**
 * One side of a knock-for-knock match: its token, driver, fault and car.
 */
public class GraphParty {
    @SerializedName("token_id")
    private String tokenId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("party_fault")
    private GraphPartyFault partyFault;
    @SerializedName("car_info")
    private GraphCar carInfo;

    public String getTokenId() {
        return tokenId;
    }

    public String getFisrtName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public GraphPartyFault getPartyFault() {
        return partyFault;
    }

    public GraphCar getCarInfo() {
        return carInfo;
    }
}
