package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.XML;

/**
 * Part of the XML alert model (see Share and Result). The app reads none of its fields.
 */
public class Lert {
}
