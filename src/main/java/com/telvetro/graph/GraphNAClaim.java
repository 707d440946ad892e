/*
 * Models an accident claim as a tree of Gson-exposed fields: a car, driver, e-slip driver, garage,
 * policy, repair, status and signature links, plus lists of claim items, damages and causes. Every
 * getter for a nested object creates and stores an empty instance on first read. That lets callers
 * chain calls such as getPolicy().getCar() without null checks; the policy then builds its own
 * car, which is separate from the claim's. Lists and strings are never defaulted and may come back
 * null.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GraphNAClaim {
    @Expose private GraphCar car;
    @Expose private String claimed;
    @Expose private String claimNo;
    @Expose private String created;
    @Expose private String occurrence;
    @Expose private GraphDriver driver;
    @Expose private List<GraphClaimItem> claimItem;
    @Expose private String footerEslip;
    @Expose private List<GraphDamage> damages;
    @Expose private GraphDriverESlip driverEslip;
    @Expose private List<GraphCause> cause;
    @Expose private String multicausedesc;
    @Expose private GraphGarage garage;
    @Expose private Long id;
    @Expose private String insuranceRemark;
    @Expose private String lastedUpdate;
    @Expose private int numberOfDamages;
    @Expose private GraphPolicy policy;
    @Expose private GraphRepair repair;
    @Expose private GraphLink signatureLinks;
    @Expose private GraphStatus status;

    /**
     * This is the only constructor, and it needs an id; the primitive is boxed into the Long
     * field, though setId can later store null.
     */
    public GraphNAClaim(long id) {
        this.id = id;
    }

    /**
     * Reading the car stores a new empty GraphCar. Gson omits null fields by default, so a claim
     * serialized after this call carries an empty car object instead of none.
     */
    public GraphCar getCar() {
        if (car == null) {
            car = new GraphCar();
        }
        return car;
    }

    public void setCar(GraphCar car) {
        this.car = car;
    }

    /**
     * The accessor names differ from the field, but Gson maps the field itself, so the JSON key
     * stays cause.
     */
    public List<GraphCause> getGraphCause()
    {
        return this.cause;
    }

    public void setGraphCause(List<GraphCause> cause) {this.cause = cause;}

    public String getClaimed() {
        return claimed;
    }

    public void setClaimed(String claimed) {
        this.claimed = claimed;
    }

    public List<GraphClaimItem> getClaimItem() {
        return claimItem;
    }

    public void setClaimItem(List<GraphClaimItem> claimItem) {
        this.claimItem = claimItem;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public List<GraphDamage> getDamages() {
        return damages;
    }

    public void setDamages(List<GraphDamage> damages) {
        this.damages = damages;
    }

    public GraphDriver getDriver() {
        if (driver == null) {
            driver = new GraphDriver();
        }

        return driver;
    }

    public void setDriver(GraphDriver driver) {
        this.driver = driver;
    }

    /**
     * Uses the same lazy creation as getCar; driverEslip is a separate object from driver and is
     * not filled from it.
     */
    public GraphDriverESlip getDriverEslip() {
        if (driverEslip == null) {
            driverEslip = new GraphDriverESlip();
        }
        return driverEslip;
    }

    public void setDriverEslip(GraphDriverESlip driverEslip){
        this.driverEslip = driverEslip;
    }

    public String getFooterEslip() {
        return footerEslip;
    }

    public void setFooterEslip(String footerEslip) {
        this.footerEslip = footerEslip;
    }

    public GraphGarage getGarage() {
        if (garage == null) {
            garage = new GraphGarage();
        }
        return garage;
    }

    public void setGarage(GraphGarage garage) {
        this.garage = garage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInsuranceRemark() {
        return insuranceRemark;
    }

    public void setInsuranceRemark(String insuranceRemark) {
        this.insuranceRemark = insuranceRemark;
    }

    public String getLastedUpdate() {
        return lastedUpdate;
    }

    public void setLastedUpdate(String lastedUpdate) {
        this.lastedUpdate = lastedUpdate;
    }

    /**
     * Stored independently of damages: setDamages does not update this count, so callers must keep
     * the two in step, for example 3 after setting a list of three.
     */
    public int getNumberOfDamages() {
        return numberOfDamages;
    }

    public void setNumberOfDamages(int numberOfDamages) {
        this.numberOfDamages = numberOfDamages;
    }

    public String getMulticausedesc() {
        return this.multicausedesc;
    }
    public void setMulticausedesc(String multicausedesc){
        this.multicausedesc = multicausedesc;
    }

    public String getOccurrence() {
        return occurrence;
    }

    public void setOccurrence(String occurrence) {
        this.occurrence = occurrence;
    }

    /**
     * The policy created here comes from GraphPolicy's no-argument constructor, so its id is null
     * until set; setPolicy replaces it.
     */
    public GraphPolicy getPolicy() {
        if (policy == null) {
            policy = new GraphPolicy();
        }
        return policy;
    }

    public void setPolicy(GraphPolicy policy) {
        this.policy = policy;
    }

    public GraphRepair getRepair() {
        if (repair == null) {
            repair = new GraphRepair();
        }
        return repair;
    }

    public void setRepair(GraphRepair repair) {
        this.repair = repair;
    }

    public GraphLink getSignatureLinks() {
        if (signatureLinks == null) {
            signatureLinks = new GraphLink();
        }
        return signatureLinks;
    }

    public void setSignatureLinks(GraphLink signatureLinks) {
        this.signatureLinks = signatureLinks;
    }

    /**
     * Also lazy, so reading the status of a fresh claim never yields null; setStatus(null) only
     * makes the next read create another empty one.
     */
    public GraphStatus getStatus() {
        if (status == null) {
            status = new GraphStatus();
        }
        return status;
    }

    public void setStatus(GraphStatus status) {
        this.status = status;
    }
}
