package com.zenviren.kaushalya.Others;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterfaces. Its calls pass full urls (@Url), so the base url
 * only has to be a valid one. The JSON answers are read into the response models (for example
 * HolidayRetrofitModel) by Gson, which fills their fields by name.
 */
public class ApiClient {

    private Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Urls.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
