/*
 * Builds a Retrofit client for the app's JSON API: each method of GitApiInterface posts its
 * request object as a Gson-written body to the same path, api, under the base URL, and Gson parses
 * the reply into the method's response class. getClient makes a new Retrofit and OkHttp client on
 * each call and delivers callbacks on the main thread, so screens can update views from onResponse
 * and onFailure.
 */
package com.melvirio.fifa.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvirio.fifa.model.DropDownReqDO;
import com.melvirio.fifa.model.DropDownResDO;
import com.melvirio.fifa.model.EventListReqDO;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.model.LoginReqDO;
import com.melvirio.fifa.model.LoginResDO;
import com.melvirio.fifa.model.OtpVerifyReqDO;
import com.melvirio.fifa.model.PaymentReqDO;
import com.melvirio.fifa.model.RegistrationReqDO;
import com.melvirio.fifa.model.RegistrationResDO;
import com.melvirio.fifa.model.SampleResDO;
import com.melvirio.fifa.model.SilentReqDO;
import com.melvirio.fifa.model.TermAmtReqDO;
import com.melvirio.fifa.model.TermAmtResDO;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class RestClient {
    // The server's address is a setting: the system property fifa.server.url
    public static final String BASE_URL = System.getProperty("fifa.server.url", "http://localhost:8080/");
    public static final String IMG_UPLOAD_URL = BASE_URL + "upload";

    // Every request carries its reqid, and the server dispatches on it
    private static final String ENDPOINT = "api";

    /**
     * A null baseUrl falls back to BASE_URL. Each call builds a new OkHttpClient, so calls made
     * through different clients share no connection pool.
     */
    public static GitApiInterface getClient(Context context, String baseUrl, boolean retryOnFailure) {
        // Callbacks are posted through this handler, so onResponse runs only after the UI work
        // already queued on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // GsonConverterFactory.create() uses a plain Gson, which ignores @Expose unless
        // excludeFieldsWithoutExposeAnnotation is set, so every field of the model classes is read
        // and written.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : BASE_URL)
                .client(new OkHttpClient.Builder().retryOnConnectionFailure(retryOnFailure).build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        // The returned proxy only builds Call objects; nothing reaches the network until the
        // caller enqueues or executes one.
        return retrofit.create(GitApiInterface.class);
    }

    /**
     * The request class decides the JSON body and the response class decides how the answer is
     * read: login and silent login share LoginResDO, while OTP and payment share SampleResDO.
     */
    public interface GitApiInterface {
        @POST(ENDPOINT)
        Call<EventListResDO> requestEventlist(@Body EventListReqDO req);

        @POST(ENDPOINT)
        Call<LoginResDO> requestLogin(@Body LoginReqDO req);

        @POST(ENDPOINT)
        Call<LoginResDO> requestSilentLogin(@Body SilentReqDO req);

        @POST(ENDPOINT)
        Call<SampleResDO> requestOtp(@Body OtpVerifyReqDO req);

        @POST(ENDPOINT)
        Call<DropDownResDO> requestDropDown(@Body DropDownReqDO req);

        @POST(ENDPOINT)
        Call<RegistrationResDO> requestRegistration(@Body RegistrationReqDO req);

        @POST(ENDPOINT)
        Call<TermAmtResDO> requestTermAmt(@Body TermAmtReqDO req);

        @POST(ENDPOINT)
        Call<SampleResDO> requestPayment(@Body PaymentReqDO req);
    }
}
