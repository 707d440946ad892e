/*
 * Refreshes reference data in one call. sync sends a MasterDataRequest with the caller's criteria
 * and a list of nine tables, each with the fields wanted from it, then hands the whole
 * MasterDataResponse to MasterDataCallback.
 */
package com.telvetro.model;

import android.content.Context;

import com.telvetro.BaseCallback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphThings;
import com.telvetro.internal.UrlHelper;
import com.telvetro.request.MasterDataRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.MasterDataResponse;

public class MasterDataModel extends BaseModel {

    public MasterDataModel(Context context) {
        super(context);
    }

    // -------------------- Re-Sync master data --------------------
    public void sync(String criteria, final MasterDataCallback masterDataCallback) {
        MasterDataRequest request = new MasterDataRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        // The criteria string goes out unchanged.
        request.setCriteria(criteria);

        // Each entry names one table and its fields in the form table?fields=a,b; every table
        // includes id and isActive, so inactive records can be told apart from active ones.
        request.setThings(new GraphThings[]{
                new GraphThings("brand?fields=id,isActive,name,logo"),
                new GraphThings("cause?fields=id,isActive,name,status"),
                new GraphThings("document?fields=id,isActive,name,type"),
                new GraphThings("insurance?fields=id,isActive,name,phone,isISP,isContact,section,isK4K,isNA,isILertU,logo,isILertUCall"),
                new GraphThings("model?fields=id,isActive,name,brandId,size,year"),
                new GraphThings("province?fields=id,isActive,name,acronym"),
                new GraphThings("relation?fields=id,isActive,name,sort"),
                new GraphThings("status?fields=id,isActive,name,type,isEditable"),
                new GraphThings("type?fields=id,isActive,name,logo"),
        });

        sendRequest(request, new Response<>(MasterDataResponse.class), domain + UrlHelper.SYNC_MASTER_DATA, masterDataCallback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                MasterDataResponse data = (MasterDataResponse) response;
                // No fields are extracted here; the callback gets the whole response.
                masterDataCallback.onSuccess(data);
            }
        });
    }

    public interface MasterDataCallback extends BaseCallback {
        void onSuccess(MasterDataResponse result);
    }
}
