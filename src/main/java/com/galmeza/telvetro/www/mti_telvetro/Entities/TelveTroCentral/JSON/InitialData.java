package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import java.util.ArrayList;

/**
 * The content of the asset initial_data.json: the car brands and their models.
 */
public class InitialData {

    private ArrayList<CarBrand> brands;
    private ArrayList<Models> models;

    public ArrayList<CarBrand> getBrands() {
        return brands;
    }

    public ArrayList<Models> getModels() {
        return models;
    }
}
