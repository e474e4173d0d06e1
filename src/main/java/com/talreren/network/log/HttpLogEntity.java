/*
 * Pairs a request snapshot with a response snapshot and serializes both to JSON with Gson; each
 * record method replaces its snapshot with a newly built one.
 */
package com.talreren.network.log;

import com.google.gson.Gson;

import java.io.Serializable;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogEntity implements Serializable {

    public LogRequest request;
    public LogResponse response;

    public void recordRequest(Request request, Connection connection) {
        this.request = new LogRequest(request, connection);
    }

    public void recordResponse(Response response) {
        this.response = new LogResponse(response);
    }

    @Override
    public String toString() {
        // Returns null if Gson throws. A snapshot that was never recorded is left out of the JSON,
        // because Gson skips null fields by default.
        String gsonStr = null;
        try {
            Gson gson = new Gson();
            gsonStr = gson.toJson(this);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return gsonStr;
    }

}
