/*
 * Sends garage lookups for an insurer and an optional position, either a keyword search with
 * criteria or a nearby lookup. Both methods build a GarageRequest with the same field list and
 * pass it to sendGaragesRequest. That method parses a GaragesResponse and picks the callback
 * signature by the callback's runtime type.
 */
package com.telvetro.model;

import android.content.Context;

import com.telvetro.BaseCallback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphGarage;
import com.telvetro.graph.GraphInsuranceCompany;
import com.telvetro.graph.GraphLocation;
import com.telvetro.graph.GraphThings;
import com.telvetro.internal.UrlHelper;
import com.telvetro.request.GarageRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.GaragesResponse;

import java.util.List;

public class GarageModel extends BaseModel {

    public GarageModel(Context context) {
        super(context);
    }

    // -------------------- Get garages --------------------
    public void getGarages(String criteria, String iCode, String search, Double lat, Double lon, final GaragesCallback garageCallback) {
        GarageRequest request = new GarageRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setCriteria(criteria);
        // iCode is always wrapped, so the insurer object is set on the request even when the code
        // is null.
        request.setInsurance(new GraphInsuranceCompany(iCode));
        request.setKeyword(search);
        // Location is only attached when both coordinates are given; a single null coordinate
        // drops the position entirely.
        if (lat != null && lon != null) {
            request.setLocation(new GraphLocation(lat.doubleValue(), lon.doubleValue()));
        }

        request.setThings(new GraphThings[]{
                new GraphThings("garage?fields=address,distance,id,location,name,phone")
        });

        sendGaragesRequest(request, domain + UrlHelper.GET_GARAGES, garageCallback);
    }

    // -------------------- Get nearby garages --------------------
    public void getNearbyGarages(String iCode, Double lat, Double lon, final NearbyGaragesCallback garageCallback) {
        // Unlike getGarages, no criteria or keyword is set, and the callback receives the garages
        // only.
        GarageRequest request = new GarageRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setInsurance(new GraphInsuranceCompany(iCode));
        if (lat != null && lon != null) {
            request.setLocation(new GraphLocation(lat.doubleValue(), lon.doubleValue()));
        }

        request.setThings(new GraphThings[]{
                new GraphThings("garage?fields=address,distance,id,location,name,phone")
        });

        sendGaragesRequest(request, domain + UrlHelper.GET_NEARBY_GARAGES, garageCallback);
    }

    /**
     * Generic so both callback interfaces share one request path; BaseModel still routes failures
     * to onFailure for either type.
     */
    private <T extends BaseCallback> void sendGaragesRequest(GarageRequest request, String urlStr, final T callback) {
        sendRequest(request, new Response<>(GaragesResponse.class), urlStr, callback, new OnSuccessfullyCompleted() {
            @Override
            public <U extends BaseResponse> void onSuccess(U response) {
                GaragesResponse data = (GaragesResponse) response;
                // The first matching interface wins, so a callback implementing both gets the
                // three-argument form, and one implementing neither gets no success call at all.
                if (callback instanceof GaragesCallback) {
                    ((GaragesCallback) callback).onSuccess(data.getGarages(), data.isHaveMore(), data.getCriteria());
                } else if (callback instanceof NearbyGaragesCallback) {
                    ((NearbyGaragesCallback) callback).onSuccess(data.getGarages());
                }
            }
        });
    }

    public interface GaragesCallback extends BaseCallback {
        void onSuccess(List<GraphGarage> garages, boolean haveMore, String criteria);
    }

    public interface NearbyGaragesCallback extends BaseCallback {
        void onSuccess(List<GraphGarage> garages);
    }
}
