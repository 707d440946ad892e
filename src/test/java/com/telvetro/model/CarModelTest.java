/*
 * Exercises the car model against a freshly signed-in SDK: adding with a photo, fetching, paging,
 * deleting, the duplicate check and attaching a car book. Cars are created through Calls.addCar,
 * so each test works from the server's stored copy with its id.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.graph.GraphCar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class CarModelTest {

    private TelveTroSDK sdk;

    @Before
    public void setUp() {
        sdk = Calls.signedIn();
    }

    @Test
    public void addedCarCanBeFetchedWithItsPhoto() {
        GraphCar added = Calls.addCar(sdk, "กข 1001", null);

        Calls.Car get = new Calls.Car();
        sdk.getCarModel().getCar(added.getId(), get);

        assertEquals("กข 1001", get.get().getLicenseNo());
        // The photo uploaded by addCar comes back as a source link.
        assertNotNull(get.get().getLicenseNoLinks().getSource());
    }

    @Test
    public void listIsPagedWithCriteria() {
        // Eleven cars, licences "กข 2000" to "กข 2010"; the counts of 10 then 1 below hold only if
        // the list starts empty, with pages of ten.
        for (int i = 0; i < 11; i++) Calls.addCar(sdk, "กข " + (2000 + i), null);

        Calls.Cars first = new Calls.Cars();
        sdk.getCarModel().getCars("", first);
        assertEquals(10, first.get().items.size());
        assertTrue(first.get().haveMore);
        Calls.Cars second = new Calls.Cars();
        // The first page's criteria is fed back to get the rest; the one remaining car is the last
        // added, from i = 10.
        sdk.getCarModel().getCars(first.get().criteria, second);

        assertEquals(1, second.get().items.size());
        assertFalse(second.get().haveMore);
        assertEquals("กข 2010", second.get().items.get(0).getLicenseNo());
    }

    @Test
    public void deletedCarIsGone() {
        GraphCar car = Calls.addCar(sdk, "กข 3000", null);

        Calls.Done delete = new Calls.Done();
        sdk.getCarModel().deleteCar(car.getId(), delete);
        delete.get();
        Calls.Car get = new Calls.Car();
        sdk.getCarModel().getCar(car.getId(), get);

        // After deletion the fetch fails with cause "404" instead of returning a car.
        assertEquals("404", get.error().getCause());
    }

    @Test
    public void sameLicenceInTheSameProvinceIsADuplicate() {
        GraphCar car = Calls.addCar(sdk, "กข 4000", null);

        Calls.Done check = new Calls.Done();
        // The hyphenated licence still counts as "กข 4000" in the same province and fails with
        // "409"; a different number passes.
        sdk.getCarModel().checkDuplicateCar("กข-4000", car.getProvince(), check);
        assertEquals("409", check.error().getCause());
        Calls.Done other = new Calls.Done();
        sdk.getCarModel().checkDuplicateCar("กข 4001", car.getProvince(), other);
        other.get();
    }

    @Test
    public void carBookIsAttached() {
        GraphCar car = Calls.addCar(sdk, "กข 5000", null);

        Calls.Car attach = new Calls.Car();
        sdk.getCarModel().addCarBook(car.getId(), Calls.bitmap(), attach);

        // The updated car comes back with a source link for the uploaded book.
        assertNotNull(attach.get().getBookLinks().getSource());
    }
}
