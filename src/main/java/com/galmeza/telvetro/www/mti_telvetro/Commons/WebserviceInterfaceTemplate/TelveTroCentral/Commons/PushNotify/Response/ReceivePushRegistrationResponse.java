/*
 * Holds the reply to a push-notification registration: a Result and the subscription, stored as a
 * Device. Both are filled from JSON keys named exactly after the fields.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.PushNotify.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

public class ReceivePushRegistrationResponse {
    @Expose
    private Result result;
    /**
     * The JSON key is "subscription" even though its content maps onto a Device.
     */
    @Expose
    private Device subscription;

    public ReceivePushRegistrationResponse(Result result, Device subscription) {
        this.result = result;
        this.subscription = subscription;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Device getSubscription() {
        return subscription;
    }

    public void setSubscription(Device subscription) {
        this.subscription = subscription;
    }
}
