/*
 * Realm-stored picture row for a task, keyed by a numeric id and linked to one TaskImage. Plain
 * getters and setters hold its fields. toGraph copies them into a new TaskPicture and converts the
 * linked TaskImage with that class's own toGraph. TaskPictureDB queries these rows and hands
 * callers the converted objects.
 */
package com.galmeza.knockv2.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Picture extends RealmObject {

    /**
     * Primary key; TaskPictureDB.saveTaskPicture assigns the next free value when it is zero, and
     * an update with the same id replaces the stored row.
     */
    @PrimaryKey
    private long id;
    /**
     * Link to a separately stored TaskImage; toGraph calls into it without a null check, so it
     * must be set before conversion.
     */
    private TaskImage taskImage;
    private String taskId;
    private String path;
    private String seqDesc;
    private int resIdSample;
    private int seq;
    private String status;
    private boolean isSave;
    private boolean isPlusPicture;
    private boolean isEdited;

    private long carPartyId;
    public Picture() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TaskImage getTaskImage() {
        return taskImage;
    }

    public void setTaskImage(TaskImage taskImage) {
        this.taskImage = taskImage;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSeqDesc() {
        return seqDesc;
    }

    public void setSeqDesc(String seqDesc) {
        this.seqDesc = seqDesc;
    }

    public int getResIdSample() {
        return resIdSample;
    }

    public void setResIdSample(int resIdSample) {
        this.resIdSample = resIdSample;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public boolean isPlusPicture() {
        return isPlusPicture;
    }

    public void setPlusPicture(boolean plusPicture) {
        isPlusPicture = plusPicture;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public long getCarPartyId() {
        return carPartyId;
    }

    public void setCarPartyId(long carPartyId) {
        this.carPartyId = carPartyId;
    }

    /**
     * Not read by toGraph, so this value does not carry over into the TaskPicture that toGraph
     * builds.
     */
    private long pictureId;

    public long getPictureId() {
        return pictureId;
    }

    public void setPictureId(long pictureId) {
        this.pictureId = pictureId;
    }

    /**
     * Builds a new TaskPicture that Realm does not manage, field by field; changes to the result
     * are not stored until they pass through TaskPictureDB.saveTaskPicture again.
     */
    public TaskPicture toGraph(){
        TaskPicture taskPicture = new TaskPicture();
        taskPicture.setId(this.getId());
        taskPicture.setTaskImage(this.getTaskImage().toGraph());
        taskPicture.setTaskId(this.getTaskId());
        taskPicture.setPath(this.getPath());
        taskPicture.setSeqDesc(this.getSeqDesc());
        taskPicture.setResIdSample(this.getResIdSample());
        taskPicture.setSeq(this.getSeq());
        taskPicture.setStatus(this.getStatus());
        taskPicture.setSave(this.isSave());
        taskPicture.setPlusPicture(this.isPlusPicture());
        taskPicture.setIsEdited(this.isEdited());
        taskPicture.setCarPartyId(this.getCarPartyId());
        return taskPicture;
    }
}
