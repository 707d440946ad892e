package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

/**
 * Pairs a damage entry with the photo that goes with it, for the damage requests of a claim.
 */
public class DamageAndImageMatching {

    private Damage damage;
    private Image image;

    public DamageAndImageMatching(Damage damage, Image image) {
        this.damage = damage;
        this.image = image;
    }

    public Damage getDamage() {
        return damage;
    }

    public Image getImage() {
        return image;
    }
}
