/*
 * Holds one task row read from JSON by Gson, with each field bound to a snake_case key through
 * @SerializedName. Renaming a Java field is harmless, but changing an annotation value breaks the
 * mapping. Every value, ids and dates included, stays a String, and the class does no parsing,
 * validation or conversion. Getters return exactly what was deserialized or last set, and any key
 * missing from the JSON leaves its field null.
 */
package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

public class GraphTaskList {
    /**
     * Ids are held as strings, so Gson turns a numeric JSON id into its text form; for example, 42
     * becomes "42".
     */
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("task_type_id")
    private String taskTypeId;
    @SerializedName("task_process_name")
    private String taskProcessName;
    @SerializedName("task_process_id")
    private String taskProcessId;
    @SerializedName("car_brand_name")
    private String carBrandName;
    @SerializedName("car_model_name")
    private String carModelName;
    @SerializedName("insurer_name")
    private String insurerName;
    /**
     * The font and back parts are kept as two separate strings from two keys, and nothing here
     * joins them.
     */
    @SerializedName("car_regis_font")
    private String carRegisFont;
    @SerializedName("car_regis_back")
    private String carRegisBack;
    @SerializedName("car_regis_province_name")
    private String carRegisProvinceName;
    /**
     * accidentDateTime, accidentDate and accidentTime come from independent keys, and the class
     * never derives one from the others. Setting one leaves the other two unchanged, so they can
     * disagree.
     */
    @SerializedName("accident_date_time")
    private String accidentDateTime;
    @SerializedName("accident_date")
    private String accidentDate;
    @SerializedName("accident_time")
    private String accidentTime;

    public String getAccidentDate() {
        return accidentDate;
    }

    public void setAccidentDate(String accidentDate) {
        this.accidentDate = accidentDate;
    }

    public String getAccidentDateTime() {
        return accidentDateTime;
    }

    public void setAccidentDateTime(String accidentDateTime) {
        this.accidentDateTime = accidentDateTime;
    }

    public String getAccidentTime() {
        return accidentTime;
    }

    public void setAccidentTime(String accidentTime) {
        this.accidentTime = accidentTime;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCarRegisBack() {
        return carRegisBack;
    }

    public void setCarRegisBack(String carRegisBack) {
        this.carRegisBack = carRegisBack;
    }

    public String getCarRegisFont() {
        return carRegisFont;
    }

    public void setCarRegisFont(String carRegisFont) {
        this.carRegisFont = carRegisFont;
    }

    public String getCarRegisProvinceName() {
        return carRegisProvinceName;
    }

    public void setCarRegisProvinceName(String carRegisProvinceName) {
        this.carRegisProvinceName = carRegisProvinceName;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskProcessId() {
        return taskProcessId;
    }

    public void setTaskProcessId(String taskProcessId) {
        this.taskProcessId = taskProcessId;
    }

    public String getTaskProcessName() {
        return taskProcessName;
    }

    public void setTaskProcessName(String taskProcessName) {
        this.taskProcessName = taskProcessName;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }
}
