/*
 * Checks MyApp.initialize on a fresh install: the lookup lists and adapters it builds from the
 * shipped database and address files, and how setAmphur and setTambol fill a province with its
 * amphurs and an amphur with its tambols. Flow.reset runs before each initialize, so each test
 * opens its own database file.
 */
package com.galmeza.telvetro.www.mti_telvetro;

import static org.junit.Assert.assertEquals;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Amphur;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Province;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Tambol;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MyApp.initialize over the shipped database and address files. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    private MyApp app;

    @Before
    public void initialize() throws Exception {
        // A fresh install: the database helper singleton of an earlier test holds that test's file.
        Flow.reset();
        app = (MyApp) RuntimeEnvironment.getApplication();
        app.initialize();
    }

    @Test
    public void listsComeFromTheShippedDatabase() {
        List<String> provinces = new ArrayList<>();
        for (Province province : app.getListProvince()) {
            provinces.add(province.getName());
        }
        // Province names come back in the database's row order, and the province adapter shows the
        // same names by position, so index 1 is the second name.
        assertEquals(Arrays.asList("กรุงเทพมหานคร", "นนทบุรี", "ชลบุรี", "เชียงใหม่", "ภูเก็ต"), provinces);
        assertEquals("นนทบุรี", app.getAdapterProvince().getItem(1));
        assertEquals(3, app.getListCarType().size());
        // insurer 32 is moved up to the eighth place; index 44 is the app's own insurer
        assertEquals(45, app.getListInsurance().size());
        assertEquals("Insurer 32", app.getListInsurance().get(7).getName());
        assertEquals("MTI Insurance", app.getListInsurance().get(44).getName());
        assertEquals(7, app.getListRelation().size());
        assertEquals("ผู้เอาประกันภัย", app.getAdapterRelation().getItem(0));
    }

    @Test
    public void amphursOfAProvinceAndTambolsOfAnAmphurWithTheirPostcodes() {
        // setAmphur returns the province with its amphur list filled; index 1 is the second
        // province listed above.
        Province nonthaburi = app.setAmphur(app.getListProvince().get(1));
        List<String> amphurs = new ArrayList<>();
        for (Amphur amphur : nonthaburi.getAmphurs()) {
            amphurs.add(amphur.getName());
        }
        assertEquals(Arrays.asList("เมืองนนทบุรี", "บางกรวย", "บางใหญ่", "ปากเกร็ด"), amphurs);

        // The first amphur of the first province has id 1001, and its 12 tambols run from 100101
        // to 100112: the amphur id followed by a two-digit number.
        Amphur phraNakhon = app.setAmphur(app.getListProvince().get(0)).getAmphurs().get(0);
        assertEquals("1001", phraNakhon.getId());
        ArrayList<Tambol> tambols = app.setTambol(phraNakhon).getTambols();
        assertEquals(12, tambols.size());
        // Tambol fields are read through Gson's JSON tree by their serialized names, not through
        // getters.
        JsonObject first = new Gson().toJsonTree(tambols.get(0)).getAsJsonObject();
        assertEquals("100101", first.get("id").getAsString());
        assertEquals("พระบรมมหาราชวัง", first.get("name").getAsString());
        assertEquals("10200", first.get("postcode").getAsString());
        JsonObject last = new Gson().toJsonTree(tambols.get(11)).getAsJsonObject();
        assertEquals("100112", last.get("id").getAsString());
    }
}
