/*
 * Response holding reference lists from master data: car brands, causes, insurance companies, car
 * models, provinces, relations, statuses, car types and documents, plus a criteria string. Each
 * list is a plain field with a getter and a setter, so any list that is never set stays null and
 * callers must check for null before iterating. The getters return the stored list itself, so
 * changes made through them affect this object.
 */
package com.telvetro.response;

import com.telvetro.graph.GraphCarBrand;
import com.telvetro.graph.GraphCarModel;
import com.telvetro.graph.GraphCarType;
import com.telvetro.graph.GraphCause;
import com.telvetro.graph.GraphDocument;
import com.telvetro.graph.GraphInsuranceCompany;
import com.telvetro.graph.GraphProvince;
import com.telvetro.graph.GraphRelation;
import com.telvetro.graph.GraphStatus;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Class for master data response entry.
 */
public class MasterDataResponse extends BaseResponse {

    @Expose
    private String criteria;

    /**
     * Like every list below, this is exposed to Gson and is not defaulted to an empty list.
     */
    @Expose
    private List<GraphCarBrand> brands;

    @Expose
    private List<GraphCause> causes;

    @Expose
    private List<GraphInsuranceCompany> insurances;

    @Expose
    private List<GraphCarModel> models;

    @Expose
    private List<GraphProvince> provinces;

    @Expose
    private List<GraphRelation> relations;

    @Expose
    private List<GraphStatus> statuses;

    @Expose
    private List<GraphCarType> types;

    @Expose
    private List<GraphDocument> documents;

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    /**
     * Returns the stored reference with no null check and no copy.
     */
    public List<GraphCarBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<GraphCarBrand> brands) {
        this.brands = brands;
    }

    public List<GraphCause> getCauses() {
        return causes;
    }

    public void setCauses(List<GraphCause> causes) {
        this.causes = causes;
    }

    public List<GraphInsuranceCompany> getInsurances() {
        return insurances;
    }

    public void setInsurances(List<GraphInsuranceCompany> insurances) {
        this.insurances = insurances;
    }

    public List<GraphCarModel> getModels() {
        return models;
    }

    public void setModels(List<GraphCarModel> models) {
        this.models = models;
    }

    public List<GraphProvince> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<GraphProvince> provinces) {
        this.provinces = provinces;
    }

    public List<GraphRelation> getRelations() {
        return relations;
    }

    public void setRelations(List<GraphRelation> relations) {
        this.relations = relations;
    }

    public List<GraphStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<GraphStatus> statuses) {
        this.statuses = statuses;
    }

    public List<GraphCarType> getTypes() {
        return types;
    }

    public void setTypes(List<GraphCarType> types) {
        this.types = types;
    }

    /**
     * The documents list follows the same rules as the others: it is null until set and is
     * returned without a copy.
     */
    public List<GraphDocument> getDocuments() {
        return documents;
    }

    /**
     * Replaces the reference, so passing null clears the documents list.
     */
    public void setDocuments(List<GraphDocument> documents) {
        this.documents = documents;
    }

}
