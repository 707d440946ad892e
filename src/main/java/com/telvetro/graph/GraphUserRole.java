/*
 * Holds a user role: a numeric id, a name and five boolean flags, all exposed to Gson. Gson takes
 * JSON keys from the field names, so the keys keep the is prefix, such as isActive. The Java
 * accessors are isActive() and setIsActive(), so JavaBeans introspection would see a read-only
 * active and a separate write-only isActive.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphUserRole {

    /**
     * A primitive, so when no id is given it reads as 0 rather than null.
     */
    @Expose private long id;
    @Expose private boolean isActive;
    @Expose private boolean isBike;
    @Expose private boolean isCar;
    @Expose private boolean isIncome;
    @Expose private boolean isIsp;
    @Expose private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isBike() {
        return isBike;
    }

    public void setIsBike(boolean isBike) {
        this.isBike = isBike;
    }

    public boolean isCar() {
        return isCar;
    }

    public void setIsCar(boolean isCar) {
        this.isCar = isCar;
    }

    public boolean isIncome() {
        return isIncome;
    }

    public void setIsIncome(boolean isIncome) {
        this.isIncome = isIncome;
    }

    public boolean isIsp() {
        return isIsp;
    }

    public void setIsIsp(boolean isIsp) {
        this.isIsp = isIsp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
