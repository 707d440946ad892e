/*
 * Request carrying a policy with its damage, part, accessory and image objects, plus a criteria
 * string and an array of things, on top of the inherited device and authentication. The
 * constructor stores those two through the base setters. Each other field stays null until its
 * setter runs, and no setter here validates or copies its argument.
 */
package com.telvetro.request;

import com.telvetro.graph.GraphAccessory;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDamage;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphImage;
import com.telvetro.graph.GraphPart;
import com.telvetro.graph.GraphPolicy;
import com.telvetro.graph.GraphThings;
import com.google.gson.annotations.Expose;

public class PolicyRequest extends BaseRequest {

    @Expose
    private GraphThings[] things;

    @Expose
    private String criteria;

    @Expose
    private GraphPolicy policy;

    @Expose
    private GraphDamage damage;

    @Expose
    private GraphPart part;

    @Expose
    private GraphAccessory accessory;

    @Expose
    private GraphImage image;

    /**
     * Stores both arguments as given, so a null argument leaves that part of the request null.
     */
    public PolicyRequest(GraphDevice device, GraphAuthentication authentication) {
        super.setDevice(device);
        super.setAuth(authentication);
    }

    public GraphAccessory getAccessory() {
        return accessory;
    }

    public void setAccessory(GraphAccessory accessory) {
        this.accessory = accessory;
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

    public GraphPart getPart() {
        return part;
    }

    public void setPart(GraphPart part) {
        this.part = part;
    }

    public GraphPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(GraphPolicy policy) {
        this.policy = policy;
    }

    public GraphThings[] getThings() {
        return things;
    }

    /**
     * Holds the caller's array reference, so edits made to that array after this call also change
     * the request.
     */
    public void setThings(GraphThings[] things) {
        this.things = things;
    }

}
