/*
 * Models a claim as Gson-exposed fields: causes, claim items, damages, driver, garage, policy,
 * repair, status, e-slip texts and an optional car, plus timestamps held as strings. Nine
 * constructors fill different subsets, from every field down to just an id, a policy or a car, and
 * anything not passed stays null or zero. A private isClaim flag carries no @Expose, so it lives
 * in memory and is read and written through isClaim and setClaim. Accessors share arrays and
 * nested objects by reference.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Claim {

    /**
     * No constructor sets claim items, the e-slip text or the insurance remark; only setters or
     * deserialization fill them.
     */
    @Expose
    public ClaimItem[] claimItem;
    @Expose
    public String eslip;
    @Expose
    public String insuranceRemark;
    @Expose
    public Cause[] cause;
    @Expose
    public String claimed;
    @Expose
    public String claimNo;
    @Expose
    public String created;
    @Expose
    public Damage[] damages;
    @Expose
    public Driver driver;
    @Expose
    public Garage garage;
    @Expose
    public int id;
    /**
     * This timestamp is kept as a string in whatever format arrives, and nothing here parses it.
     */
    @Expose
    public String lastedUpdate;
    /**
     * This count is stored apart from damages, and no code here ties it to damages.length.
     */
    @Expose
    public int numberOfDamages;
    @Expose
    public String occurrence;
    @Expose
    public Policy policy;
    @Expose
    public Repair repair;
    @Expose
    public Link signatureLinks;
    /**
     * Status is a nested object, and a claim made by the short constructors has none until it is
     * set.
     */
    @Expose
    public Status status;
    @Expose
    public String multicausedesc;
    /**
     * Only the two longest constructors or the setters fill driverEslip and footerEslip.
     */
    @Expose
    public DriverESlip driverEslip;
    @Expose
    public String footerEslip;
    /**
     * Only the full constructor, Claim(Car) or setCar fill the car.
     */
    @Expose
    public Car car;

    private boolean isClaim;


    /**
     * Creates an empty claim for Gson or setters to fill, with every field null, zero or false.
     */
    public Claim() {
    }

    /**
     * Assigns every exposed field except claimItem, eslip and insuranceRemark, including the car.
     * The parameter driverESlip is stored in driverEslip.
     */
    public Claim(Cause[] cause, String claimed, String claimNo, String created, Damage[] damages,
                 Driver driver, Garage garage, int id, String lastedUpdate, int numberOfDamages,
                 String occurrence, Policy policy, Repair repair, Link signatureLinks, Status status, String multicausedesc, DriverESlip driverESlip, String footerEslip, Car car) {
        this.cause = cause;
        this.claimed = claimed;
        this.claimNo = claimNo;
        this.created = created;
        this.damages = damages;
        this.driver = driver;
        this.garage = garage;
        this.id = id;
        this.lastedUpdate = lastedUpdate;
        this.numberOfDamages = numberOfDamages;
        this.occurrence = occurrence;
        this.policy = policy;
        this.repair = repair;
        this.signatureLinks = signatureLinks;
        this.status = status;
        this.multicausedesc = multicausedesc;
        this.driverEslip = driverESlip;
        this.footerEslip = footerEslip;
        this.car = car;
    }

    /**
     * Works like the full constructor without the car, which stays null.
     */
    public Claim(Cause[] cause, String claimed, String claimNo, String created, Damage[] damages,
                 Driver driver, Garage garage, int id, String lastedUpdate, int numberOfDamages,
                 String occurrence, Policy policy, Repair repair, Link signatureLinks, Status status, String multicausedesc, DriverESlip driverESlip, String footerEslip) {
        this.cause = cause;
        this.claimed = claimed;
        this.claimNo = claimNo;
        this.created = created;
        this.damages = damages;
        this.driver = driver;
        this.garage = garage;
        this.id = id;
        this.lastedUpdate = lastedUpdate;
        this.numberOfDamages = numberOfDamages;
        this.occurrence = occurrence;
        this.policy = policy;
        this.repair = repair;
        this.signatureLinks = signatureLinks;
        this.status = status;
        this.multicausedesc = multicausedesc;
        this.driverEslip = driverESlip;
        this.footerEslip = footerEslip;
    }

    /**
     * Sets only causes, driver, occurrence and policy, and id stays 0.
     */
    public Claim(Cause[] cause, Driver driver, String occurrence, Policy policy) {
        this.cause = cause;
        this.driver = driver;
        this.occurrence = occurrence;
        this.policy = policy;
    }

    /**
     * Works like the previous constructor but without an occurrence.
     */
    public Claim(Cause[] cause, Driver driver, Policy policy) {
        this.cause = cause;
        this.driver = driver;
        this.policy = policy;
    }

    /**
     * Adds the multi-cause description, and its parameter order differs from the others, with
     * occurrence last.
     */
    public Claim(Cause[] cause, String multicausedesc,  Driver driver, Policy policy, String occurrence) {
        this.cause = cause;
        this.multicausedesc = multicausedesc;
        this.driver = driver;
        this.policy = policy;
        this.occurrence = occurrence;
    }


    /**
     * Sets id to 0 explicitly, which matches the int default, and attaches only the car.
     */
    public Claim(Car car) {
        this.id = 0;
        this.car = car;
    }

    /**
     * Sets only the policy, and sets isClaim to false, the same value a new object already has.
     */
    public Claim(Policy policy){
        this.policy = policy;
        isClaim = false;
    }

    /**
     * Holds only the id and leaves every reference null.
     */
    public Claim(int id) {
        this.id = id;
    }

    public Cause[] getCause() {
        return cause;
    }

    public void setCause(Cause[] cause) {
        this.cause = cause;
    }

    public String getClaimed() {
        return claimed;
    }

    public void setClaimed(String claimed) {
        this.claimed = claimed;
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

    public Damage[] getDamages() {
        return damages;
    }

    public void setDamages(Damage[] damages) {
        this.damages = damages;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Garage getGarage() {
        return garage;
    }

    public void setGarage(Garage garage) {
        this.garage = garage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastedUpdate() {
        return lastedUpdate;
    }

    public void setLastedUpdate(String lastedUpdate) {
        this.lastedUpdate = lastedUpdate;
    }

    public int getNumberOfDamages() {
        return numberOfDamages;
    }

    public void setNumberOfDamages(int numberOfDamages) {
        this.numberOfDamages = numberOfDamages;
    }

    public String getOccurrence() {
        return occurrence;
    }

    public void setOccurrence(String occurrence) {
        this.occurrence = occurrence;
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public Repair getRepair() {
        return repair;
    }

    public void setRepair(Repair repair) {
        this.repair = repair;
    }

    public Link getSignatureLinks() {
        return signatureLinks;
    }

    public void setSignatureLinks(Link signatureLinks) {
        this.signatureLinks = signatureLinks;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getMulticausedesc() {
        return multicausedesc;
    }

    public void setMulticausedesc(String multicausedesc) {
        this.multicausedesc = multicausedesc;
    }

    public DriverESlip getDriverEslip() {
        return driverEslip;
    }

    public void setDriverEslip(DriverESlip driverEslip) {
        this.driverEslip = driverEslip;
    }

    public String getFooterEslip() {
        return footerEslip;
    }

    public void setFooterEslip(String footerEslip) {
        this.footerEslip = footerEslip;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    /**
     * Reads the in-memory flag, which is not part of the exposed data.
     */
    public boolean isClaim() {
        return isClaim;
    }

    /**
     * The parameter claim sets isClaim and touches no exposed field.
     */
    public void setClaim(boolean claim) {
        isClaim = claim;
    }

    public String getInsuranceRemark() {
        return insuranceRemark;
    }
    public void setInsuranceRemark(String insuranceRemark) {
        this.insuranceRemark = insuranceRemark;
    }

    public ClaimItem[] getClaimItem() {
        return claimItem;
    }

    public void setClaimItem(ClaimItem[] claimItem) {
        this.claimItem = claimItem;
    }

    public String getEslip() {
        return eslip;
    }

    public void setEslip(String eslip) {
        this.eslip = eslip;
    }
}
