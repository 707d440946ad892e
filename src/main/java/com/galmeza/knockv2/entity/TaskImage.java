/*
 * Realm-stored image record with location, approval state, review comment, parent id, ordering,
 * damage details and an image type kept only as its id string. toGraph and toRealm convert between
 * this stored form and GraphTaskImage, so a GraphTaskImage can be persisted and later rebuilt.
 * Picture links to one of these and converts it through toGraph. Conversion in both directions
 * copies the same set of fields, and one field is left out of both.
 */
package com.galmeza.knockv2.entity;

import android.support.annotation.Nullable;

import com.galmeza.knockv2.v2library.graph.BaseLookupGraph;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TaskImage extends RealmObject {

    /**
     * Primary key, copied unchanged in both directions by toGraph and toRealm, so two graphs with
     * the same id map to the same stored row.
     */
    @PrimaryKey
    private long id;
    private String name;
    /**
     * Read and written by neither toGraph nor toRealm; only setDamagePartId changes it, so it does
     * not survive a round trip through GraphTaskImage.
     */
    private String damagePartId;
    private String description;
    /**
     * Boxed and nullable, so it can hold true, false or null; it starts as false for new objects.
     */
    private @Nullable Boolean isApproved = false;
    private double latitude;
    private double longitude;
    private String rejectComment;
    private long parentId;
    private String path;
    private int seq;
    private String damage_level_code;
    private String picture_token;
    private String imageTypeId;
    private long pictureId;


    /**
     * Sets isApproved to false again, as the field initializer does, so a fresh object starts with
     * false rather than null.
     */
    public TaskImage() {
        isApproved = false;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * May return null once setApproved(null) has been called, so callers that unbox it must check
     * first.
     */
    public @Nullable Boolean getApproved() {
        return isApproved;
    }

    public void setApproved(@Nullable Boolean approved) {
        isApproved = approved;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRejectComment() {
        return rejectComment;
    }

    public void setRejectComment(String rejectComment) {
        this.rejectComment = rejectComment;
    }


    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDamagePartId() {
        return damagePartId;
    }

    public void setDamagePartId(String damagePartId) {
        this.damagePartId = damagePartId;
    }

    public String getDamage_level_code() {
        return damage_level_code;
    }

    public void setDamage_level_code(String damage_level_code) {
        this.damage_level_code = damage_level_code;
    }

    public String getPicture_token() {
        return picture_token;
    }

    public void setPicture_token(String picture_token) {
        this.picture_token = picture_token;
    }

    public String getImageTypeId() {
        return imageTypeId;
    }

    public void setImageTypeId(String imageTypeId) {
        this.imageTypeId = imageTypeId;
    }

    public long getPictureId() {
        return pictureId;
    }

    public void setPictureId(long pictureId) {
        this.pictureId = pictureId;
    }

    /**
     * Copies every stored field except damagePartId into a new GraphTaskImage. The image type
     * comes back as a new BaseLookupGraph that holds only the stored id.
     */
    public GraphTaskImage toGraph(){
        GraphTaskImage graphTaskImage = new GraphTaskImage();
        graphTaskImage.setId(this.getId());
        graphTaskImage.setLatitude(this.getLatitude());
        graphTaskImage.setLongitude(this.getLongitude());
        graphTaskImage.setIsApproved(this.getApproved());
        graphTaskImage.setRejectComment(this.getRejectComment());
        graphTaskImage.setParentId(this.getParentId());
        graphTaskImage.setPath(this.getPath());
        graphTaskImage.setSeq(this.getSeq());
        graphTaskImage.setDescription(this.getDescription());
        graphTaskImage.setPicture_token(this.getPicture_token());
        graphTaskImage.setDamage_level_code(this.getDamage_level_code());
        graphTaskImage.setName(this.getName());
        graphTaskImage.setPictureId(this.getPictureId());
        // A BaseLookupGraph is attached on every call, even when imageTypeId is null; in that case
        // its id is set to null.
        BaseLookupGraph baseLookupGraph = new BaseLookupGraph();
        baseLookupGraph.setId(this.getImageTypeId());
        graphTaskImage.setType(baseLookupGraph);
        return graphTaskImage;
    }

    /**
     * Builds a new TaskImage that Realm does not manage yet, so it has to be written inside a
     * Realm transaction before it is stored. A null argument throws NullPointerException at the
     * first getter call.
     */
    public static TaskImage toRealm(GraphTaskImage graphTaskImage){
        TaskImage taskImage = new TaskImage();
        taskImage.setId(graphTaskImage.getId());
        taskImage.setLatitude(graphTaskImage.getLatitude());
        taskImage.setLongitude(graphTaskImage.getLongitude());
        taskImage.setApproved(graphTaskImage.isApproved());
        taskImage.setRejectComment(graphTaskImage.getRejectComment());
        taskImage.setParentId(graphTaskImage.getParentId());
        taskImage.setPath(graphTaskImage.getPath());
        taskImage.setSeq(graphTaskImage.getSeq());
        taskImage.setDescription(graphTaskImage.getDescription());
        taskImage.setPicture_token(graphTaskImage.getPicture_token());
        taskImage.setDamage_level_code(graphTaskImage.getDamage_level_code());
        taskImage.setName(graphTaskImage.getName());
        taskImage.setPictureId(graphTaskImage.getPictureId());
        // Without a type, imageTypeId stays null, and a later toGraph then yields a type object
        // whose id is null rather than no type at all.
        if(graphTaskImage.getType() != null)
            taskImage.setImageTypeId(graphTaskImage.getType().getId());
        return taskImage;
    }
}
