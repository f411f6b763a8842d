/*
 * Builds a Retrofit client for the server's images and videos lists and runs its calls
 * asynchronously, passing the outcome to a ConnectionCallBack. Because api() reads baseUrl each
 * time, a value set before the call applies to every client made afterwards.
 */
package com.telleto.utils;

import android.app.Activity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * Calls the app's server; answers come back on the main thread.
 */
public class RetrofitHelper {
    /** The server's base URL: the stand-in server on this machine unless set otherwise. */
    public static String baseUrl = System.getProperty("telleto.baseUrl", "http://localhost:8080/");

    public interface Api {
        @GET("images")
        Call<ResponseBody> getImages();

        @GET("videos")
        Call<ResponseBody> getVideos();
    }

    public interface ConnectionCallBack {
        void onSuccess(Response<ResponseBody> response);

        void onError(int statusCode, String error);
    }

    public Api api() {
        // No converter factory is added, so the endpoints can only return raw ResponseBody;
        // baseUrl must end in a slash for Retrofit to accept it.
        return new Retrofit.Builder().baseUrl(baseUrl).build().create(Api.class);
    }

    public void callApi(final Activity activity, final Call<ResponseBody> call, final ConnectionCallBack callBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Every HTTP answer arrives here, a 500 as well as a 200, so onSuccess must check
                // response.code().
                callBack.onSuccess(response);
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                // A network failure has no response, so the status code passed on is 0.
                callBack.onError(0, t.toString());
            }
        });
    }
}
