package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

/**
 * Garage of a claim. The app reads none of its fields.
 */
public class Garage {
}
