/*
 * Wraps the car endpoints. Each public method builds a CarRequest carrying the device instance and
 * current authentication, fills in the car or search criteria and the fields the reply should
 * contain, and sends it through BaseModel.sendRequest to domain plus a UrlHelper path. Add, attach
 * book and get share sendCarRequest and return one GraphCar; listing returns a page of cars with a
 * more flag and criteria; delete and the duplicate check only report success or failure.
 */
package com.telvetro.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvetro.BaseCallback;
import com.telvetro.Callback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphCar;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphImage;
import com.telvetro.graph.GraphProvince;
import com.telvetro.graph.GraphThings;
import com.telvetro.internal.UrlHelper;
import com.telvetro.request.CarRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.CarResponse;
import com.telvetro.response.CarsResponse;
import com.telvetro.response.EmptyResponse;

import java.util.List;

public class CarModel extends BaseModel {
    public CarModel(Context context) {
        super(context);
    }

    // -------------------- Add car --------------------
    public void addCar(GraphCar car, Bitmap image, final CarCallback callback) {
        // Every method here starts with this same request setup; only the car, image, criteria and
        // field list differ.
        CarRequest request = new CarRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setCar(car);
        // The bitmap is wrapped as the request image and sent together with the new car.
        request.setImage(new GraphImage(image));
        // The field list limits the car in the reply to its id.
        request.setThings(new GraphThings[]{
                new GraphThings("car?fields=id"),
        });

        sendCarRequest(request, domain + UrlHelper.ADD_CAR, callback);
    }

    // -------------------- Attach car book --------------------
    public void addCarBook(long carId, Bitmap image, final CarCallback callback) {
        CarRequest request = new CarRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        // Only the id is set; it tells the server which existing car the book image is attached
        // to.
        request.setCar(new GraphCar(carId));
        request.setImage(new GraphImage(image));
        request.setThings(new GraphThings[]{
                new GraphThings("car?fields=id"),
        });

        sendCarRequest(request, domain + UrlHelper.ADD_CAR_BOOK, callback);
    }

    // -------------------- Get car --------------------
    public void getCar(long carId, final CarCallback callback) {
        CarRequest request = new CarRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setCar(new GraphCar(carId));
        // The wildcard field list requests every car field, unlike the id-only lists used by add
        // and attach.
        request.setThings(new GraphThings[]{
                new GraphThings("car?fields=*"),
        });

        sendCarRequest(request, domain + UrlHelper.GET_CAR, callback);
    }

    // -------------------- Get cars --------------------
    public void getCars(String criteria, final CarsCallback carsCallback) {
        CarRequest request = new CarRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        // Criteria goes out as given; the reply's own criteria string and haveMore flag are passed
        // to CarsCallback unchanged.
        request.setCriteria(criteria);
        // Names the fields each listed car should carry, a narrower set than the wildcard used by
        // getCar.
        request.setThings(new GraphThings[]{
                new GraphThings("car?fields=id,licenseNo,brand,model,policyNo,insurance,province,owner,chassisNo,engineNo,year,type"),
        });

        // Calls sendRequest directly because CarsResponse carries a list, a flag and criteria
        // rather than one car.
        sendRequest(request, new Response<>(CarsResponse.class), domain + UrlHelper.GET_CARS, carsCallback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                // The cast matches the CarsResponse class given to the Response above.
                CarsResponse data = (CarsResponse) response;
                carsCallback.onSuccess(data.getCars(), data.isHaveMore(), data.getCriteria());
            }
        });
    }

    // -------------------- Delete car --------------------
    public void deleteCar(long carId, final Callback callback) {
        CarRequest request = new CarRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setCar(new GraphCar(carId));

        // No fields are requested and the reply is an EmptyResponse, so success only triggers the
        // plain Callback.onSuccess().
        sendRequest(request, new Response<>(EmptyResponse.class), domain + UrlHelper.DELETE_CAR, callback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                callback.onSuccess();
            }
        });
    }

    // -------------------- Check duplicated car --------------------
    public void checkDuplicateCar(String licenseNo, GraphProvince province, final Callback callback) {
        CarRequest request = new CarRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));

        // The car is identified by licence number and province rather than by id.
        GraphCar car = new GraphCar();
        car.setLicenseNo(licenseNo);
        car.setProvince(province);
        request.setCar(car);
        request.setThings(new GraphThings[]{
                new GraphThings("car?fields=id"),
        });

        // The reply body is not read; the outcome is reported only as onSuccess or onFailure.
        sendRequest(request, new Response<>(EmptyResponse.class), domain + UrlHelper.CHECK_DUPLICATED_CAR, callback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                callback.onSuccess();
            }
        });
    }

    // -------------------- HELPER METHOD --------------------
    private void sendCarRequest(CarRequest request, String urlStr, final CarCallback carCallback) {
        // Shared by add, attach and get: parses a CarResponse and hands its single car to
        // CarCallback.
        sendRequest(request, new Response<>(CarResponse.class), urlStr, carCallback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                CarResponse data = (CarResponse) response;
                carCallback.onSuccess(data.getCar());
            }
        });
    }

    /**
     * Receives the one car from a CarResponse.
     */
    public interface CarCallback extends BaseCallback {
        void onSuccess(GraphCar car);
    }

    /**
     * Receives one page of cars together with the server's haveMore flag and criteria string.
     */
    public interface CarsCallback extends BaseCallback {
        void onSuccess(List<GraphCar> cars, boolean haveMore, String criteria);
    }
}
