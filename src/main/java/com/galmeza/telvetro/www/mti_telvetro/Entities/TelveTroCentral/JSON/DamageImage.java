/*
 * Groups one damage with two Image objects, named for a size below and above 1M. All three are
 * passed through the single constructor and can be replaced through setters. The fields carry no
 * @Expose, so Gson skips them when built to require it.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

public class DamageImage {

    public Damage damage;
    public Image imageLessThan1M;
    public Image imageMoreThan1M;

    public DamageImage(Damage damage, Image imageLessThan1M, Image imageMoreThan1M) {
        this.damage = damage;
        this.imageLessThan1M = imageLessThan1M;
        this.imageMoreThan1M = imageMoreThan1M;
    }

    public Damage getDamage() {
        return damage;
    }

    public void setDamage(Damage damage) {
        this.damage = damage;
    }

    public Image getImageLessThan1M() {
        return imageLessThan1M;
    }

    public void setImageLessThan1M(Image imageLessThan1M) {
        this.imageLessThan1M = imageLessThan1M;
    }

    public Image getImageMoreThan1M() {
        return imageMoreThan1M;
    }

    public void setImageMoreThan1M(Image imageMoreThan1M) {
        this.imageMoreThan1M = imageMoreThan1M;
    }
}
