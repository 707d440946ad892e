/*
 * Describes one vehicle as Gson-exposed fields: identity numbers, brand, model, type, province,
 * owner, insurance, links, an image, and arrays of accessories, damages, parts and things. Four
 * constructors fill different subsets, and the two fullest also seed things with a single entry
 * while the others leave it null. Getters and setters read and replace fields directly, and arrays
 * and nested objects are shared by reference rather than copied.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Car {

    /**
     * Constructors that take no id leave this at 0, so such a car carries id 0 until setId is
     * called.
     */
    @Expose
    public int id;

    @Expose
    public CarBrand brand;
    @Expose
    public String chassisNo;
    @Expose
    public String engineNo;
    @Expose
    public Insurance insurance;
    @Expose
    public String licenseNo;

    /**
     * Link for the license number, taken only by the full constructor or setLicenseNoLinks.
     */
    @Expose
    public Link licenseNoLinks;
    /**
     * Link for the book, taken only by the full constructor or setBookLinks.
     */
    @Expose
    public Link bookLinks;

    /**
     * No constructor fills accessories, damages or parts, so they stay null unless a setter or
     * deserialization supplies them.
     */
    @Expose
    public Accessory[] accessories;
    @Expose
    public Damage[] damages;
    @Expose
    public Part[] parts;
    /**
     * The first two constructors replace this null default with a one-element array, and that
     * entry is then part of the car's exposed data.
     */
    @Expose
    public Things[] things;

    /**
     * Mileage is held as a string and passed through without parsing.
     */
    @Expose
    public String mile;

    @Expose
    public CarModel model;
    @Expose
    public Owner owner;
    @Expose
    public String policyNo;
    @Expose
    public Province province;
    @Expose
    public CarType type;
    @Expose
    public String year;
    @Expose
    public Image image;

    /**
     * Sets every scalar and nested field, then seeds things with one Things built from the string
     * car?fields=id. Accessories, damages and parts remain null.
     */
    public Car(int id, CarBrand brand, String chassisNo, String engineNo, Insurance insurance, String licenseNo,
               Link licenseNoLinks, Link bookLinks, String mile, CarModel model, Owner owner,
               String policyNo, Province province, CarType type, String year, Image image) {
        this.id = id;
        this.brand = brand;
        this.chassisNo = chassisNo;
        this.engineNo = engineNo;
        this.insurance = insurance;
        this.licenseNo = licenseNo;
        this.licenseNoLinks = licenseNoLinks;
        this.bookLinks = bookLinks;
        this.mile = mile;
        this.model = model;
        this.owner = owner;
        this.policyNo = policyNo;
        this.province = province;
        this.type = type;
        this.year = year;
        this.image = image;
        // A fresh array is created per instance, so cars never share the things array at
        // construction.
        this.things = new Things[]{new Things("car?fields=id")};
    }

    /**
     * Works like the full constructor without id and the two links: id stays 0 and both links stay
     * null, while things still gets the single entry.
     */
    public Car(CarBrand brand, String chassisNo, String engineNo, Insurance insurance, String licenseNo,
               String mile, CarModel model, Owner owner, String policyNo, Province province,
               CarType type, String year, Image image) {
        this.brand = brand;
        this.chassisNo = chassisNo;
        this.engineNo = engineNo;
        this.insurance = insurance;
        this.licenseNo = licenseNo;
        this.mile = mile;
        this.model = model;
        this.owner = owner;
        this.policyNo = policyNo;
        this.province = province;
        this.type = type;
        this.year = year;
        this.image = image;
        this.things = new Things[]{new Things("car?fields=id")};
    }

    /**
     * Works like the previous constructor minus the image, and it does not seed things, so things
     * stays null here.
     */
    public Car(CarBrand brand, String chassisNo, String engineNo, Insurance insurance, String licenseNo,
               String mile, CarModel model, Owner owner, String policyNo, Province province,
               CarType type, String year) {
        this.brand = brand;
        this.chassisNo = chassisNo;
        this.engineNo = engineNo;
        this.insurance = insurance;
        this.licenseNo = licenseNo;
        this.mile = mile;
        this.model = model;
        this.owner = owner;
        this.policyNo = policyNo;
        this.province = province;
        this.type = type;
        this.year = year;
    }

    /**
     * Sets only the id and leaves every other reference null. Gson omits null fields by default,
     * so a serialized car of this kind carries little more than its id.
     */
    public Car(int id) {
        this.id = id;
    }


    public CarBrand getBrand() {
        return brand;
    }

    public void setBrand(CarBrand brand) {
        this.brand = brand;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public Insurance getInsurance() {
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public CarModel getModel() {
        return model;
    }

    public void setModel(CarModel model) {
        this.model = model;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public CarType getType() {
        return type;
    }

    public void setType(CarType type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Link getLicenseNoLinks() {
        return licenseNoLinks;
    }

    public void setLicenseNoLinks(Link licenseNoLinks) {
        this.licenseNoLinks = licenseNoLinks;
    }

    public Link getBookLinks() {
        return bookLinks;
    }

    public void setBookLinks(Link bookLinks) {
        this.bookLinks = bookLinks;
    }

    /**
     * Returns the array itself, so edits to its elements change this car.
     */
    public Accessory[] getAccessories() {
        return accessories;
    }

    public void setAccessories(Accessory[] accessories) {
        this.accessories = accessories;
    }

    public Damage[] getDamages() {
        return damages;
    }

    public void setDamages(Damage[] damages) {
        this.damages = damages;
    }

    public Part[] getParts() {
        return parts;
    }

    public void setParts(Part[] parts) {
        this.parts = parts;
    }

    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }
}
