package com.valvatec.mod_for_mine12.Utils;

import android.util.Base64;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.UnsupportedEncodingException;

/**
 * Builds one shared Retrofit instance with a Gson converter on first use and returns that instance
 * afterwards.
 */
public class RetrofitClient {
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() throws UnsupportedEncodingException {
        if (retrofit == null) {
            // The base URL is stored Base64-encoded and decoded as UTF-8, which is why this method
            // declares UnsupportedEncodingException. The system property adconfig.url, when set,
            // points it at another server.
            String baseUrl = "aHR0cDovL255c3Ryb21pbmZvdGVjaC5jby5pbgo=";
            byte[] baseUrlByte = Base64.decode(baseUrl, Base64.DEFAULT);
            baseUrl = System.getProperty("adconfig.url", new String(baseUrlByte, "UTF-8"));

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
