package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * Base of the master-data rows: an id, a name and an active flag.
 */
public class BaseLookupGraph {

    @Expose
    protected String id;

    @Expose
    protected String name;

    @Expose
    public boolean isActive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
}
