/*
 * Groups five exposed String values (finish, formNo, note, requested and start) and stores them
 * unchanged. The fields are public and also have getters and setters.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Repair {

    /**
     * No time or format check is applied; each value is kept exactly as passed.
     */
    @Expose
    public String finish;
    @Expose
    public String formNo;
    @Expose
    public String note;
    @Expose
    public String requested;
    @Expose
    public String start;

    /**
     * The first parameter, finalTime, is stored in finish. The order is finish, formNo, note,
     * requested, start, all Strings, so the compiler cannot flag a swap.
     */
    public Repair(String finalTime, String formNo, String note, String requested, String start) {
        this.finish = finalTime;
        this.formNo = formNo;
        this.note = note;
        this.requested = requested;
        this.start = start;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getFormNo() {
        return formNo;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRequested() {
        return requested;
    }

    public void setRequested(String requested) {
        this.requested = requested;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

}
