/*
 * Gson maps the car keys onto these fields, and the lookups nest as whole objects. Brand and model
 * each bring an id, name, active flag and logo, and policy brings the owner and insurer. Only the
 * id, the plate halves and the policy have setters; province, brand and model come from JSON
 * alone.
 */
package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

/**
 * A car in the knock-for-knock flow: the plate in two parts, its province, brand, model and policy.
 */
public class GraphCar {
    /**
     * A primitive long, so a missing car_id reads as 0 rather than null.
     */
    @SerializedName("car_id")
    private long carId;
    @SerializedName("regis_front")
    private String regisFront;
    @SerializedName("regis_back")
    private String regisBack;
    @SerializedName("province")
    private GraphProvince province;
    @SerializedName("brand")
    private BaseLookupGraph brand;
    @SerializedName("model")
    private BaseLookupGraph model;
    @SerializedName("policy")
    private GraphPolicy policy;

    public GraphCar() {
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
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

    public GraphProvince getProvince() {
        return province;
    }

    public BaseLookupGraph getBrand() {
        return brand;
    }

    public BaseLookupGraph getModel() {
        return model;
    }

    public GraphPolicy getPolicy() {
        return policy;
    }

    /**
     * Replaces the whole nested policy, whereas GraphPolicy.setInsurer changes only its insurer.
     */
    public void setPolicy(GraphPolicy policy) {
        this.policy = policy;
    }
}
