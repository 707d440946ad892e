/*
 * Sends one SOAP 1.1 call off the UI thread with ksoap2 and returns the reply as text. The
 * constructor or the setters supply the endpoint URL, the SOAP action and the request object.
 * doInBackground wraps the object in an envelope, posts it and passes the result string to
 * onPostExecute. Callers read that string by overriding onPostExecute.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions;

import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ASMXWebServiceRequestBlueprint extends AsyncTask<Void , Void , String> {

    private String strURL;
    private String strAction;
    private SoapObject soapObject;

    public ASMXWebServiceRequestBlueprint(String strURL , String strAction , SoapObject soapObject){
        this.strAction = strAction;
        this.strURL = strURL;
        this.soapObject = soapObject;
    }

    @Override
    protected String doInBackground(Void... voids) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Puts the envelope into ksoap2's .NET mode so that an ASMX service can read the
        // parameters.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE transport = new HttpTransportSE(strURL, 60000);
        String _data = null;
        try {
            transport.call(strAction, envelope);
            // Any failure, including a call that runs past the 60000 ms timeout, leaves _data
            // null, so the task result is null.
            _data = envelope.getResponse().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _data;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    public String getStrURL() {
        return strURL;
    }

    public void setStrURL(String strURL) {
        this.strURL = strURL;
    }

    public String getStrAction() {
        return strAction;
    }

    public void setStrAction(String strAction) {
        this.strAction = strAction;
    }

    public SoapObject getSoapObject() {
        return soapObject;
    }

    public void setSoapObject(SoapObject soapObject) {
        this.soapObject = soapObject;
    }
}
