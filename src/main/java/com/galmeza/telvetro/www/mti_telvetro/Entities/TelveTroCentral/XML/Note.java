/*
 * Holds a note's policy number, license plate and its province, a lert_by value and a phone
 * number. toString renders them as JSON-shaped text whose keys match the field names.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.XML;

public class Note {

    private String policy_no;
    private String license_plate;
    private String license_plate_province;
    private String lert_by;
    private String tel;

    public Note(String policy_no, String license_plate, String license_plate_province, String lert_by, String tel) {
        this.policy_no = policy_no;
        this.license_plate = license_plate;
        this.license_plate_province = license_plate_province;
        this.lert_by = lert_by;
        this.tel = tel;
    }

    public String getPolicy_no() {
        return policy_no;
    }

    public void setPolicy_no(String policy_no) {
        this.policy_no = policy_no;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getLicense_plate_province() {
        return license_plate_province;
    }

    public void setLicense_plate_province(String license_plate_province) {
        this.license_plate_province = license_plate_province;
    }

    public String getLert_by() {
        return lert_by;
    }

    public void setLert_by(String lert_by) {
        this.lert_by = lert_by;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Builds a single line by concatenation, giving each pair two leading spaces and a trailing
     * comma except tel, which closes the object. Values are inserted as stored, without escaping,
     * and a null field becomes the quoted text null. For example, policy_no P1 yields {
     * "policy_no" : "P1",  ... }.
     */
    public String toString(){
        String str="";
        str+="{";
        str+="  \"policy_no\" : \""+policy_no+"\",";
        str+="  \"license_plate\" : \""+license_plate+"\",";
        str+="  \"license_plate_province\" : \""+license_plate_province+"\",";
        str+="  \"lert_by\" : \""+lert_by+"\",";
        str+="  \"tel\" : \""+tel+"\"";
        str+="}";
        return str;
    }

}
