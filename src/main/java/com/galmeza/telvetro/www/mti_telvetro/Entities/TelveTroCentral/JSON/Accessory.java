package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

/**
 * Accessory of a car or an inspection. The app reads none of its fields.
 */
public class Accessory {
}
