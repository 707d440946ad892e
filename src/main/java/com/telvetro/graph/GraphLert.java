/*
 * Holds a lert as three Gson-exposed values: an image string, a GraphLocation and a note. Only
 * location and note have getters and setters, so image is read and written through reflection such
 * as Gson. The nested classes are separate holders; no field of GraphLert refers to any of them.
 * Each one sets its fields through its constructor.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphLert {

    @Expose private String image;
    @Expose private GraphLocation location;
    @Expose private String note;


    public GraphLocation getLocation() {
        return location;
    }

    public void setLocation(GraphLocation location) {
        this.location = location;
    }

    public String getNote() {return note;}

    public void setNote(String note) {this.note = note;}

    public static class GraphNote {
        private double longitude, latitude;
        private String lert_by, license_plate_province, license_plate, policy_no, tel;

        /**
         * Latitude comes first in the parameter list even though longitude is declared first, so
         * callers must pass latitude and then longitude.
         */
        public GraphNote(double latitude, double longitude, String lert_by, String license_plate_province, String license_plate, String policy_no, String tel) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.lert_by = lert_by;
            this.license_plate_province = license_plate_province;
            this.license_plate = license_plate;
            this.policy_no = policy_no;
            this.tel = tel;
        }
    }

    /**
     * Both share flags start false, but the constructor always overwrites them with its arguments.
     */
    private static class GraphSocial {
        @Expose private boolean shareToFacebook = false;
        @Expose private boolean shareToTwitter = false;


        public GraphSocial(boolean shareToFacebook, boolean shareToTwitter) {
            this.shareToFacebook = shareToFacebook;
            this.shareToTwitter = shareToTwitter;
        }

        public boolean isShareToFacebook() {
            return shareToFacebook;
        }

        public void setShareToFacebook(boolean shareToFacebook) {
            this.shareToFacebook = shareToFacebook;
        }

        public boolean isShareToTwitter() {
            return shareToTwitter;
        }

        public void setShareToTwitter(boolean shareToTwitter) {
            this.shareToTwitter = shareToTwitter;
        }
    }

    /**
     * Wraps a single exposed flag; as with the share flags, the constructor argument replaces the
     * initializer value.
     */
    private static class All {
        @Expose private boolean all = false;
        public All(boolean all) {
            this.all = all;
        }

        public boolean isAll() {
            return all;
        }

        public void setAll(boolean all) {
            this.all = all;
        }
    }

}
