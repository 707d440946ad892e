/*
 * Posts a text body to a URL on a background thread with Apache HttpClient and hands the response
 * body, or null on failure, to onPostExecute. The seven-argument constructor also shows a
 * DialogManager progress dialog in onPreExecute and hides it in onPostExecute. The five-argument
 * constructor shows no dialog. Callers subclass the task and override onPostExecute to read the
 * result, as SyncCarList does.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.galmeza.telvetro.www.mti_telvetro.Commons.DialogManager;

import java.io.IOException;
import java.net.SocketException;

import org.apache.http.HttpEntity;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class WebServiceRequestBlueprint extends AsyncTask<Void , Integer , String> {

    private Context context;
    private String strURL;
    private String strRequest;
    private String strHeader;
    /**
     * Used for both the connect timeout and the socket read timeout, in milliseconds.
     */
    private int TIMEOUT_MILLISEC;
    private DialogManager dialog;
    private String strDialogDesc;
    private String strDialogTitle;

    public WebServiceRequestBlueprint(Context context , String strHeader,String strURL , String strRequest , String strDialogTitle , String strDialogDesc , int TIMEOUT_MILLISEC){
        this.context = context;
        this.strHeader = strHeader;
        this.strURL = strURL;
        this.strRequest = strRequest;
        this.strDialogTitle = strDialogTitle;
        this.strDialogDesc = strDialogDesc;
        this.TIMEOUT_MILLISEC = TIMEOUT_MILLISEC;
        this.dialog = new DialogManager(this.context);
    }

    public WebServiceRequestBlueprint(Context context , String strHeader,String strURL , String strRequest , int TIMEOUT_MILLISEC ){
        this.context = context;
        this.strHeader = strHeader;
        this.strURL = strURL;
        this.strRequest = strRequest;
        this.TIMEOUT_MILLISEC = TIMEOUT_MILLISEC;
        // The dialog stays null with this constructor, so onPreExecute and onPostExecute skip it.
        Log.d("Request URL",strURL);
    }

    @Override
    protected String doInBackground(Void... voids) {
        String result = null;
        DefaultHttpClient httpClient = null;
        try{
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = TIMEOUT_MILLISEC;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = TIMEOUT_MILLISEC;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpClient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost;
            httpPost = new HttpPost(this.strURL);

            HttpEntity requestEntity;
            // Sends the request text as UTF-8 bytes, with strHeader, such as HEADER_JSON, as its
            // Content-type.
            requestEntity = new ByteArrayEntity(this.strRequest.getBytes("UTF8"));
            httpPost.setEntity(requestEntity);
            httpPost.setHeader("Content-type", this.strHeader);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler throws HttpResponseException, an IOException, for statuses of
            // 300 and above, so result stays null.
            result = httpClient.execute(httpPost, responseHandler);
        }catch(SocketException e){
            // onTimeOut runs on the background thread only for SocketException and its subclasses.
            // SocketTimeoutException and ConnectTimeoutException are InterruptedIOExceptions, so
            // they fall to the IOException branch.
            onTimeOut();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if(httpClient != null){
                // Shutting down the connection manager releases the connection whether the call
                // succeeded or threw.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(this.dialog != null) {
            this.dialog.showProgressDialog(this.strDialogTitle, this.strDialogDesc);
        }
    }

    @Override
    protected void onPostExecute(String s) {
        // A subclass that overrides this should call super when the dialog constructor was used,
        // or the dialog stays on screen.
        super.onPostExecute(s);
        if(dialog != null){
            this.dialog.hideProgressDialog();
        }
    }

    public String getStrURL() {
        return strURL;
    }

    public void setStrURL(String strURL) {
        this.strURL = strURL;
    }

    public String getStrRequest() {
        return strRequest;
    }

    public void setStrRequest(String strRequest) {
        this.strRequest = strRequest;
    }

    /**
     * Empty hook for subclasses; it is called from doInBackground, off the UI thread.
     */
    public void onTimeOut(){

    }

    /**
     * Timeouts in milliseconds, passed in as TIMEOUT_MILLISEC.
     */
    public static final int SHORT_TIMEOUT = 10000; //10 SECOND
    public static final int MEDIUM_TIMEOUT = 20000; //20 SECOND
    public static final int LONG_TIMEOUT = 50000; //50 SECOND


    public static final String HEADER_JSON = "application/json; charset=utf-8";
    public static final String HEADER_XML = "application/xml; charset=utf-8";

}
