/*
 * Retrofit service that declares two GET calls, for holiday data and the school profile. The full
 * address is passed with each call through @Url, and each method returns a Call that has not yet
 * run.
 */
package com.zenviren.kaushalya.Others;

import com.zenviren.kaushalya.Models.HolidayRetrofitModel;
import com.zenviren.kaushalya.Models.SchoolProfileRetrofitModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterfaces
{

    @GET
    Call<HolidayRetrofitModel> getHollydayData(@Url String url);

    @GET
    Call<SchoolProfileRetrofitModel> getSchoolProfile(@Url String url);


}
