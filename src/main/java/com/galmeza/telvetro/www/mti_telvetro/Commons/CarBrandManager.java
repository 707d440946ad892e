/*
 * Builds the list of car brands once, at construction, from the bundled initial_data.json asset.
 * Each brand is paired with an icon bitmap loaded from car_brand_icons/<lowercased id>.png, and
 * the list is then sorted by name. Callers read it through getCarBrandList until clearCarBrandList
 * drops it.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarBrand;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.InitialData;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class CarBrandManager {

    private DatabaseManager mLocalDB;
    private Context mContext;
    private ArrayList<CarBrand> mListCarBrand;

    public CarBrandManager(Context context) {
        mContext = context;
        mLocalDB = new DatabaseManager(mContext);
        initialize();
    }

    private void initialize() {

        mListCarBrand = new ArrayList<>();

        // Any failure from here on is only logged, so the list keeps whatever brands were added
        // before it, unsorted.
        try {

            String json = Utilities
                    .convertStreamToString(mContext.getAssets().open("initial_data.json"));
            InitialData data = new Gson().fromJson(json, InitialData.class);

            for (int i = 0; i < data.getBrands().size(); i++) {
                // Locale.ROOT keeps the lowercased icon file name independent of the device
                // language.
                mListCarBrand.add(
                        new CarBrand(
                                data.getBrands().get(i).getId(),
                                data.getBrands().get(i).getName(),
                                ImageProcess.getBitmapFromAsset(mContext, "car_brand_icons/"+ data.getBrands().get(i).getId().toLowerCase(Locale.ROOT) + ".png")
                        )
                );
            }

            Collections.sort(mListCarBrand, new Comparator<CarBrand>() {
                @Override
                public int compare(final CarBrand object1, final CarBrand object2) {
                    // String.compareTo orders by character code, so uppercase names sort before
                    // lowercase ones, e.g. "Zeta" before "alpha".
                    return object1.getName().compareTo(object2.getName());
                }
            });


        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public ArrayList<CarBrand> getCarBrandList() {
        return mListCarBrand;
    }

    public void clearCarBrandList(){
        if (mListCarBrand != null){
            mListCarBrand.clear();
            // Because the field is nulled, later getCarBrandList calls return null, not an empty
            // list.
            mListCarBrand = null;
            System.gc();
        }
    }
}
