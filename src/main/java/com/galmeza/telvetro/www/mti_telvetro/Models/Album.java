/*
 * Sorts PartItem lists into four groups, around, knock, damage and fixing, each with a getter and
 * a setter. No list is created here, so each getter returns null until its setter has been called.
 */
package com.galmeza.telvetro.www.mti_telvetro.Models;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.PartItem;

import java.util.ArrayList;

public class Album {

    private ArrayList<PartItem> imageAround;
    private ArrayList<PartItem> imageKnock;
    private ArrayList<PartItem> imageDamage;
    private ArrayList<PartItem> imageFixing;

    public ArrayList<PartItem> getImageAround() {
        return imageAround;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through the getter; the other three setters work the same way.
     */
    public void setImageAround(ArrayList<PartItem> imageAround) {
        this.imageAround = imageAround;
    }

    public ArrayList<PartItem> getImageKnock() {
        return imageKnock;
    }

    public void setImageKnock(ArrayList<PartItem> imageKnock) {
        this.imageKnock = imageKnock;
    }

    public ArrayList<PartItem> getImageDamage() {
        return imageDamage;
    }

    public void setImageDamage(ArrayList<PartItem> imageDamage) {
        this.imageDamage = imageDamage;
    }

    public ArrayList<PartItem> getImageFixing() {
        return imageFixing;
    }

    public void setImageFixing(ArrayList<PartItem> imageFixing) {
        this.imageFixing = imageFixing;
    }

}
