/*
 * Request carrying a claim, a damage, an image, a criteria string and an array of things alongside
 * the inherited device and authentication. Only device and authentication are set at construction,
 * and the rest are null until set. Every field is marked with @Expose, so a Gson instance that
 * honors the annotation includes them all.
 */
package com.telvetro.request;

import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDamage;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphImage;
import com.telvetro.graph.GraphNAClaim;
import com.telvetro.graph.GraphThings;
import com.google.gson.annotations.Expose;

/**
 * Class object for NAC request.
 */
public class NAClaimRequest extends BaseRequest {
    @Expose
    private GraphThings[] things;

    @Expose
    private String criteria;

    @Expose
    private GraphDamage damage;

    @Expose
    private GraphImage image;

    @Expose
    private GraphNAClaim claim;

    /**
     * Both arguments are stored as given without any check, so a null argument leaves that part of
     * the request null.
     */
    public NAClaimRequest(GraphDevice device, GraphAuthentication authentication) {
        super.setDevice(device);
        super.setAuth(authentication);
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public GraphDamage getDamage() {
        return damage;
    }

    public void setDamage(GraphDamage damage) {
        this.damage = damage;
    }

    public GraphImage getImage() {
        return image;
    }

    public void setImage(GraphImage image) {
        this.image = image;
    }

    public GraphNAClaim getClaim() {
        return claim;
    }

    public void setClaim(GraphNAClaim claim) {
        this.claim = claim;
    }

    public GraphThings[] getThings() {
        return things;
    }

    public void setThings(GraphThings[] things) {
        this.things = things;
    }

}
