/*
 * A mutable request body that setters fill and Gson serializes. Most fields are write-only; only
 * the plate halves, the fault id and the task id have getters. String fields stay out of the JSON
 * until set. The int, long and boolean fields are always sent, as 0, 0 and false when untouched,
 * so the server sees them in every call.
 */
package com.galmeza.knockv2.v2library.request;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the k4k/* and validate_k4k_profile posts. One object serves every call; each call
 * sets the fields it needs (Gson leaves out the null ones).
 */
public class K4KRequest {
    @SerializedName("account_id")
    private String accountId;
    /**
     * An int, unlike the string ids around it, so the JSON carries it as a number.
     */
    @SerializedName("user_id")
    private int userId;
    @SerializedName("car_id")
    private long carId;
    @SerializedName("driver_first_name")
    private String driverFirstName;
    @SerializedName("driver_last_name")
    private String driverLastName;
    @SerializedName("driver_number")
    private String driverNumber;
    @SerializedName("regis_front")
    private String regisFront;
    @SerializedName("regis_back")
    private String regisBack;
    /**
     * The province goes by name here, whereas GraphCar nests a whole province object.
     */
    @SerializedName("regis_province_name")
    private String regisProvinceName;
    /**
     * The fault id is a string, like the id of GraphPartyFault.
     */
    @SerializedName("party_fault_id")
    private String partyFaultId;
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("ins_id")
    private String insId;
    /**
     * Coordinates are sent as strings, so the caller chooses their formatting and precision; a
     * double would go out as a JSON number.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("my_token")
    private String myToken;
    @SerializedName("party_token")
    private String partyToken;
    @SerializedName("my_token_id")
    private String myTokenId;
    /**
     * Always sent, so false goes out both for a refusal and for a call that never set it.
     */
    @SerializedName("accept")
    private boolean accept;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public String getRegisFront() {
        return regisFront;
    }

    public void setRegisFront(String regisFront) {
        this.regisFront = regisFront;
    }

    public String getRegisBack() {
        return regisBack;
    }

    public void setRegisBack(String regisBack) {
        this.regisBack = regisBack;
    }

    public void setRegisProvinceName(String regisProvinceName) {
        this.regisProvinceName = regisProvinceName;
    }

    public String getPartyFaultId() {
        return partyFaultId;
    }

    public void setPartyFaultId(String partyFaultId) {
        this.partyFaultId = partyFaultId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMyToken(String myToken) {
        this.myToken = myToken;
    }

    public void setPartyToken(String partyToken) {
        this.partyToken = partyToken;
    }

    public void setMyTokenId(String myTokenId) {
        this.myTokenId = myTokenId;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }
}
