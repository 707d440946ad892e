/*
 * Pairs a part name with an active flag, both set at construction, plus a damage level. The level
 * stays null until setLevelDamage or deserialization fills it, and all three fields are exposed to
 * Gson.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class ClaimItem {

    @Expose
    private String part;
    @Expose
    private boolean active;
    @Expose
    private String levelDamage;

    /**
     * Leaves levelDamage null.
     */
    public ClaimItem(String part, boolean active) {
        this.part = part;
        this.active = active;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLevelDamage() {
        return levelDamage;
    }

    public void setLevelDamage(String levelDamage) {
        this.levelDamage = levelDamage;
    }
}
