/*
 * Posts a raw request body to the config endpoint; Gson parses the reply into AdConfig.
 */
package com.valvatec.mod_for_mine12.Utils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdService {
    @POST("addmob_admin/api.php")
    Call<AdConfig> postAdConfig(@Body RequestBody body);
}
