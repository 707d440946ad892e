/*
 * Holds one task picture's data (file path, sequence, status, flags and its GraphTaskImage) and
 * moves it between layers in two ways. toRealm copies it into a Picture, and the Parcelable
 * methods flatten it so it can travel in Android Intents or Bundles. writeToParcel and the Parcel
 * constructor must handle the same twelve fields in the same order, and CREATOR ties that
 * constructor to the framework.
 */
package com.galmeza.knockv2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galmeza.knockv2.v2library.graph.GraphTaskImage;

public class TaskPicture implements Parcelable {

    private long id;
    private GraphTaskImage taskImage;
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

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    /**
     * Writes the same field as setIsPlusPicture, so either setter gives the same result.
     */
    public void setPlusPicture(boolean plusPicture) {
        isPlusPicture = plusPicture;
    }

    /**
     * Leaves every field at its Java default: null references, zero numbers and false flags.
     */
    public TaskPicture() {
    }

    public TaskPicture(String seqDesc) {
        this.seqDesc = seqDesc;
    }

    public int getResIdSample() {
        return resIdSample;
    }

    public void setResIdSample(int resIdSample) {
        this.resIdSample = resIdSample;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSeqDesc() {
        return seqDesc;
    }

    public void setSeqDesc(String seqDesc) {
        this.seqDesc = seqDesc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public boolean isPlusPicture() {
        return isPlusPicture;
    }

    public void setIsPlusPicture(boolean plusPicture) {
        isPlusPicture = plusPicture;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setIsEdited(boolean edited) {
        isEdited = edited;
    }

    public long getCarPartyId() {
        return carPartyId;
    }

    public void setCarPartyId(long carPartyId) {
        this.carPartyId = carPartyId;
    }

    public GraphTaskImage getTaskImage() {
        return taskImage;
    }

    public void setTaskImage(GraphTaskImage taskImage) {
        this.taskImage = taskImage;
    }

    /**
     * Copies all twelve fields into a new Picture, with the GraphTaskImage converted by
     * TaskImage.toRealm; src must be non-null because its getters are called directly.
     */
    public static Picture toRealm(TaskPicture src) {
        Picture dest = new Picture();
        dest.setId(src.getId());
        dest.setTaskImage(TaskImage.toRealm(src.getTaskImage()));
        dest.setTaskId(src.getTaskId());
        dest.setPath(src.getPath());
        dest.setSeqDesc(src.getSeqDesc());
        dest.setResIdSample(src.getResIdSample());
        dest.setSeq(src.getSeq());
        dest.setStatus(src.getStatus());
        dest.setSave(src.isSave);
        dest.setPlusPicture(src.isPlusPicture);
        dest.setEdited(src.isEdited);
        dest.setCarPartyId(src.getCarPartyId());
        return dest;
    }

    public enum TaskPictureFieldName {
        id,
        taskId,
        imageTypeId
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format, and the Parcel constructor reads in
        // exactly this sequence; a field added or moved in only one of the two places shifts every
        // later value into the wrong field.
        dest.writeLong(this.id);
        dest.writeParcelable(this.taskImage, flags);
        dest.writeString(this.taskId);
        dest.writeString(this.path);
        dest.writeString(this.seqDesc);
        dest.writeInt(this.resIdSample);
        dest.writeInt(this.seq);
        dest.writeString(this.status);
        // Each boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isSave ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlusPicture ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdited ? (byte) 1 : (byte) 0);
        dest.writeLong(this.carPartyId);
    }

    /**
     * Rebuilds a picture from a parcel produced by writeToParcel; CREATOR calls it.
     */
    protected TaskPicture(Parcel in) {
        this.id = in.readLong();
        // Passing the GraphTaskImage class loader lets the framework find that class when it
        // unmarshals the nested object.
        this.taskImage = in.readParcelable(GraphTaskImage.class.getClassLoader());
        this.taskId = in.readString();
        this.path = in.readString();
        this.seqDesc = in.readString();
        this.resIdSample = in.readInt();
        this.seq = in.readInt();
        this.status = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isSave = in.readByte() != 0;
        this.isPlusPicture = in.readByte() != 0;
        this.isEdited = in.readByte() != 0;
        this.carPartyId = in.readLong();
    }

    /**
     * Required by the Parcelable contract: the framework uses it to recreate TaskPicture objects,
     * and typed arrays of them, from parcels.
     */
    public static final Parcelable.Creator<TaskPicture> CREATOR = new Parcelable.Creator<TaskPicture>() {
        @Override
        public TaskPicture createFromParcel(Parcel source) {
            return new TaskPicture(source);
        }

        @Override
        public TaskPicture[] newArray(int size) {
            return new TaskPicture[size];
        }
    };
}
