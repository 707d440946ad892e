/*
 * Describes an insurance policy: compulsory and voluntary numbers, types and date strings, the
 * insured car, creator, insurer, appointment address and time, location, status and signature
 * links. Dates and times are stored as plain strings, with no parsing or checks. Every getter for
 * a nested object builds and stores an empty instance on first read, the same pattern GraphNAClaim
 * uses, so a policy obtained from GraphNAClaim.getPolicy can be filled through chained calls.
 * owner is the one field without @Expose, so a Gson that requires the annotation skips it.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphPolicy {

    @Expose private String appointAddress;
    @Expose private String appointDateTime;
    @Expose private GraphCar car;
    @Expose private String compulsoryExpiration;
    @Expose private String compulsoryNo;
    @Expose private String compulsoryStart;
    @Expose private String coverageType;
    @Expose private String created;
    @Expose private GraphCreator creator;
    @Expose private GraphInsuranceCompany insurance;
    @Expose private Long id;
    @Expose private String lastedUpdate;
    @Expose private GraphLocation location;
    @Expose private String mile;
    /**
     * Left out of Gson input and output when only exposed fields are used, although its getter and
     * setter still work from Java.
     */
    private String owner;
    @Expose private String policyNote;
    @Expose private String policyStatus;
    @Expose private String reference1;
    @Expose private String reference2;
    @Expose private String remark;
    @Expose private GraphLink signatureLinks;
    @Expose private GraphStatus status;
    @Expose private String type;
    @Expose private String voluntaryExpiration;
    @Expose private String voluntaryNo;
    @Expose private String voluntaryStart;
    @Expose private String voluntaryType;

    /**
     * GraphNAClaim's lazy getPolicy uses this constructor; it leaves id null until setId is
     * called.
     */
    public GraphPolicy() {
    }

    /**
     * Boxes the primitive id, so a policy made this way always starts with a non-null id.
     */
    public GraphPolicy(long id) {
        this.id = id;
    }

    /**
     * The car created here belongs to this policy alone; it is a different object from the claim's
     * car unless a caller passes one instance to both setters.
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

    public String getCompulsoryExpiration() {
        return compulsoryExpiration;
    }

    public void setCompulsoryExpiration(String compulsoryExpiration) {
        this.compulsoryExpiration = compulsoryExpiration;
    }

    public String getCompulsoryNo() {
        return compulsoryNo;
    }

    public void setCompulsoryNo(String compulsoryNo) {
        this.compulsoryNo = compulsoryNo;
    }

    public String getCompulsoryStart() {
        return compulsoryStart;
    }

    public void setCompulsoryStart(String compulsoryStart) {
        this.compulsoryStart = compulsoryStart;
    }

    public String getCoverageType() {
        return coverageType;
    }

    public void setCoverageType(String coverageType) {
        this.coverageType = coverageType;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Lazy like getCar; after setCreator(null), the next read creates a fresh empty creator again.
     */
    public GraphCreator getCreator() {
        if (creator == null) {
            creator = new GraphCreator();
        }
        return creator;
    }

    public void setCreator(GraphCreator graphCreator) {
        this.creator = graphCreator;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Always returns an insurer object, creating an empty one when none was set or deserialized.
     */
    public GraphInsuranceCompany getInsurance() {
        if (insurance == null) {
            insurance = new GraphInsuranceCompany();
        }
        return insurance;
    }

    public void setInsurance(GraphInsuranceCompany insurance) {
        this.insurance = insurance;
    }

    /**
     * A raw string like created; nothing checks that it comes after created.
     */
    public String getLastedUpdate() {
        return lastedUpdate;
    }

    public void setLastedUpdate(String lastedUpdate) {
        this.lastedUpdate = lastedUpdate;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getPolicyNote() {
        return policyNote;
    }

    public void setPolicyNote(String policyNote) {
        this.policyNote = policyNote;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getReference1() {
        return reference1;
    }

    public void setReference1(String reference1) {
        this.reference1 = reference1;
    }

    public String getReference2() {
        return reference2;
    }

    public void setReference2(String reference2) {
        this.reference2 = reference2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Signature links and status follow the same lazy pattern, so reading either adds an empty
     * object to later serialized output.
     */
    public GraphLink getSignatureLinks() {
        if (signatureLinks == null) {
            signatureLinks = new GraphLink();
        }
        return signatureLinks;
    }

    public void setSignatureLinks(GraphLink signatureLinks) {
        this.signatureLinks = signatureLinks;
    }

    public GraphStatus getStatus() {
        if (status == null) {
            status = new GraphStatus();
        }
        return status;
    }

    public void setStatus(GraphStatus status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoluntaryExpiration() {
        return voluntaryExpiration;
    }

    public void setVoluntaryExpiration(String voluntaryExpiration) {
        this.voluntaryExpiration = voluntaryExpiration;
    }

    public String getVoluntaryNo() {
        return voluntaryNo;
    }

    public void setVoluntaryNo(String voluntaryNo) {
        this.voluntaryNo = voluntaryNo;
    }

    public String getVoluntaryStart() {
        return voluntaryStart;
    }

    public void setVoluntaryStart(String voluntaryStart) {
        this.voluntaryStart = voluntaryStart;
    }

    public String getVoluntaryType() {
        return voluntaryType;
    }

    public void setVoluntaryType(String voluntaryType) {
        this.voluntaryType = voluntaryType;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAppointDateTime() {
        return appointDateTime;
    }

    public void setAppointDateTime(String appointDateTime) {
        this.appointDateTime = appointDateTime;
    }

    /**
     * Because of lazy creation, a policy read here and then serialized gains an empty location
     * even if none was ever given.
     */
    public GraphLocation getLocation() {
        if (location == null) {
            location = new GraphLocation();
        }
        return location;
    }

    public void setLocation(GraphLocation location) {
        this.location = location;
    }

    public String getAppointAddress() {
        return appointAddress;
    }

    public void setAppointAddress(String appointAddress) {
        this.appointAddress = appointAddress;
    }
}
