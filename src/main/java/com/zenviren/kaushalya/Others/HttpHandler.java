package com.zenviren.kaushalya.Others;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Plain HTTP calls for the screens that read the school's web server. Parameters travel in the
 * query string of the url, so neither call sends a body. Both return the response body as text,
 * or null when the request fails or the response has no body.
 */
public class HttpHandler {

    public String makeServiceCall(String url) {
        return execute(new HttpGet(url));
    }

    public String makePostServiceCall(String url) {
        return execute(new HttpPost(url));
    }

    private String execute(HttpUriRequest request) {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();
            // The charset of the Content-Type header wins; UTF-8 is used when it names none.
            return entity != null ? EntityUtils.toString(entity, "UTF-8") : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
