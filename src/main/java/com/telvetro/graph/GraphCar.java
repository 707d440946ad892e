/*
 * Car record exchanged as JSON through Gson, with every field marked @Expose. Getters for nested
 * objects create and keep an empty object when the field is null, while the list and string
 * getters return null as stored. Calling a nested getter therefore changes what Gson writes, since
 * Gson omits null fields but writes the created ones.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GraphCar {

    //region Properties
    @Expose
    private List<GraphAccessory> accessories;

    /**
     * Both link fields use GraphLink and the same create-on-read getter.
     */
    @Expose
    private GraphLink bookLinks;

    @Expose
    private GraphCarBrand brand;

    @Expose
    private String carColor;

    @Expose
    private String chassisNo;

    @Expose
    private List<GraphDamage> damages;

    @Expose
    private String engineNo;

    /**
     * Stays 0 when the JSON has no id.
     */
    @Expose
    private long id;

    @Expose
    private GraphImage image;

    @Expose
    private GraphInsuranceCompany insurance;

    @Expose
    private String licenseNo;

    @Expose
    private GraphLink licenseNoLinks;

    /**
     * mile and year are strings, so no numeric range or format is checked here.
     */
    @Expose
    private String mile;

    @Expose
    private GraphCarModel model;

    @Expose
    private GraphCarOwner owner;

    @Expose
    private List<GraphPart> parts;

    @Expose
    private String policyNo;

    @Expose
    private GraphProvince province;

    @Expose
    private GraphCarType type;

    @Expose
    private String year;
    //endregion

    //region Getter/Setter
    public List<GraphAccessory> getAccessories() {
        // Returns null, not an empty list, when accessories were never set or were absent from the
        // JSON.
        return accessories;
    }

    public void setAccessories(List<GraphAccessory> accessories) {
        this.accessories = accessories;
    }

    public GraphLink getBookLinks() {
        // After this call the field is non-null, so a car that had no bookLinks now serializes
        // one.
        if (this.bookLinks == null) {
            this.bookLinks = new GraphLink();
        }
        return bookLinks;
    }

    public void setBookLinks(GraphLink bookLinks) {
        this.bookLinks = bookLinks;
    }

    public GraphCarBrand getBrand() {
        if (this.brand == null) {
            this.brand = new GraphCarBrand();
        }
        return brand;
    }

    public void setBrand(GraphCarBrand brand) {
        this.brand = brand;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    /**
     * Like getAccessories, may return null.
     */
    public List<GraphDamage> getDamages() {
        return damages;
    }

    public void setDamages(List<GraphDamage> damages) {
        this.damages = damages;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * When no image is set, creates an empty GraphImage whose type and text stay null.
     */
    public GraphImage getImage() {
        if (this.image == null) {
            this.image = new GraphImage();
        }
        return image;
    }

    public void setImage(GraphImage image) {
        this.image = image;
    }

    public GraphInsuranceCompany getInsurance() {
        if (this.insurance == null) {
            this.insurance = new GraphInsuranceCompany();
        }
        return insurance;
    }

    public void setInsurance(GraphInsuranceCompany insurance) {
        this.insurance = insurance;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public GraphLink getLicenseNoLinks() {
        if (this.licenseNoLinks == null) {
            this.licenseNoLinks = new GraphLink();
        }
        return licenseNoLinks;
    }

    public void setLicenseNoLinks(GraphLink licenseNoLinks) {
        this.licenseNoLinks = licenseNoLinks;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    /**
     * Example: on a car parsed without a model, this call adds a model entry to the next
     * serialized request.
     */
    public GraphCarModel getModel() {
        if (this.model == null) {
            this.model = new GraphCarModel();
        }
        return model;
    }

    public void setModel(GraphCarModel model) {
        this.model = model;
    }

    public GraphCarOwner getOwner() {
        if (this.owner == null) {
            this.owner = new GraphCarOwner();
        }
        return owner;
    }

    public void setOwner(GraphCarOwner owner) {
        this.owner = owner;
    }

    public List<GraphPart> getParts() {
        return parts;
    }

    public void setParts(List<GraphPart> parts) {
        this.parts = parts;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public GraphProvince getProvince() {
        if (this.province == null) {
            this.province = new GraphProvince();
        }
        return province;
    }

    public void setProvince(GraphProvince province) {
        this.province = province;
    }

    public GraphCarType getType() {
        if (this.type == null) {
            this.type = new GraphCarType();
        }
        return type;
    }

    public void setType(GraphCarType type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }
    //endregion

    public GraphCar() {
    }

    /**
     * Builds a car that carries only an id; because Gson omits nulls by default, new GraphCar(42)
     * serializes as {"id":42} until a nested getter fills in more.
     */
    public GraphCar(long id) {
        this.id = id;
    }
}
