/*
 * Sends one Request as an HTTP POST off the main thread. doInBackground turns the request data
 * into JSON and passes it to sendJSONRequest, which posts it and reads the whole reply as text.
 * onPostExecute then gives that text and any caught error to Request.handleResponse on the main
 * thread. The error field carries failures from the background step to the main-thread step.
 */
package com.telvetro;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class RequestAsyncTask extends AsyncTask<Void, Void, String> {

    //region Initialize
    private static final int CONNECTION_TIMEOUT = 6 * 1000;

    public RequestAsyncTask(Request request) {
        this.request = request;
    }

    //endregion

    //region BaseTask
    @Override
    protected String doInBackground(Void... voids) {
        String response = null;
        try {
            // Only @Expose fields are written, so unannotated fields of the data object never
            // reach the server.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            String requestData = gson.toJson(this.request.getData());
            response = sendJSONRequest(this.request.getUrl(),
                    requestData);

        } catch (Exception ex) {
            // sendJSONRequest catches its own failures, so failures while serializing land here.
            ex.printStackTrace();
            this.error = new TelveTroError(ex.getMessage());
        }
        return response;
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        // Runs on the main thread; handleResponse ignores the text whenever error is set.
        this.request.handleResponse(responseString, error);
    }

    private String sendJSONRequest(String uri, String data) {
        String response = null;
        URLConnection connection = null;
        try {
            connection = new URL(uri).openConnection();
            // Connecting and each read may wait up to 6000 ms before failing with a timeout
            // exception.
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setReadTimeout(CONNECTION_TIMEOUT);
            // This sets a system property for the whole process, not only for this connection.
            System.setProperty("http.keepAlive", "false");

            // A URL whose connection is not HTTP makes this cast throw, and the catch below turns
            // that into an error.
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            // getBytes uses the default charset, which is UTF-8 on Android, so the length counts
            // bytes: {"a":"é"} is 9 characters but 10 bytes.
            byte[] dataBytes = data.getBytes();
            httpConnection.setRequestProperty("Content-Length", String.valueOf(dataBytes.length));
            httpConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            httpConnection.setRequestMethod("POST");
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);
            Log.d("Reqest-Address", uri);
            // The body may carry credentials, so only its size is logged
            Log.d("Reqest-Data", "length=" + dataBytes.length);

            OutputStream output = httpConnection.getOutputStream();
            output.write(dataBytes);
            output.close();


            // For a status of 400 or above, getInputStream throws IOException, so such replies
            // become an error carrying the exception message.
            InputStreamReader inputStreamReader = new InputStreamReader(httpConnection.getInputStream());
            BufferedReader reader = new BufferedReader(inputStreamReader);

            StringBuilder responseBuilder = new StringBuilder();
            String readResult;
            // readLine drops line breaks, so a multi-line reply is joined with nothing between the
            // lines.
            while ((readResult = reader.readLine()) != null) {
                responseBuilder.append(readResult);
            }
            response = responseBuilder.toString();
            Log.d("Response", response);
            reader.close();
            inputStreamReader.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            this.error = new TelveTroError(ex.getMessage());
        } finally {
            // Also disconnects after failures; if openConnection threw, connection is still null
            // and the check skips it.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        return response;
    }

    private Request request;
    /**
     * Set by either catch and read in onPostExecute.
     */
    private TelveTroError error;
    //endregion
}
