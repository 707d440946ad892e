package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * A cause of a non-accident claim. isActive marks the causes the user has ticked.
 */
public class Cause {

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private boolean isActive;

    public Cause() {
    }

    public Cause(String id, String name, boolean isActive) {
        this.id = id;
        this.name = name;
        this.isActive = isActive;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
