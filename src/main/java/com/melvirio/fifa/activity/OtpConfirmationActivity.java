/*
 * Checks the one-time password the user enters, refreshes the stored user through a silent login,
 * and then opens the login, opt-in or payment screen. getIntentData fills the fields from the
 * intent extras, and it falls back to the "userinfo" default preference for the user.
 * requestVerifyOtp posts the code through Retrofit; on status "0" it calls requestSilentLogin with
 * a Runnable that does the navigation. requestSilentLogin saves the first returned user under
 * "userdetails" and then runs that Runnable whether the login succeeded or failed, so the next
 * screen opens only after the save has been tried.
 */
package com.melvirio.fifa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melvirio.fifa.R;
import com.melvirio.fifa.constant.Constants;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.model.LoginResDO;
import com.melvirio.fifa.model.OtpVerifyReqDO;
import com.melvirio.fifa.model.SampleResDO;
import com.melvirio.fifa.model.SilentReqDO;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.RestClient;
import com.melvirio.fifa.utils.SharedPreference;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpConfirmationActivity extends BaseActivity {

    private Button mbtnVerify;
    private EditText etvOtp;
    private String userid;
    private EventListResDO.EventDetail eventDetail;
    private double totalAmt;
    /**
     * Stays -1 when the "launchfrom" extra is absent, which makes the navigation take its final
     * else branch unless a constant happens to equal -1.
     */
    private int launchFrom=-1;
    private String registrationType;
    private UserDetail userdetails=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_confirmation);
        // The extras are read before initViews, so userid and the other fields are set before the
        // verify button can be pressed.
        getIntentData(getIntent());



        initViews();

        currenactivity=this;
        setSearch(false);
        setElementVisible();
        setTitle(getString(R.string.confirm_otp));

    }

    /**
     * Each field is assigned only when its key is present; absent keys leave the defaults (null,
     * 0.0 or -1). Values are read through getIntent(), which onCreate also passes in.
     */
    private void getIntentData(Intent intent) {
        if(intent!=null) {
            Bundle bundle=intent.getExtras();
            if(bundle!=null) {
                if(bundle.containsKey("userid")) {
                    userid = getIntent().getStringExtra("userid");
                }if(bundle.containsKey("registration_amt")) {
                    totalAmt = getIntent().getDoubleExtra("registration_amt",0.0);
                }
                if(bundle.containsKey("event_details")) {
                    eventDetail = (EventListResDO.EventDetail) getIntent().getSerializableExtra("event_details");
                }
                if(bundle.containsKey("registration_type")) {
                    registrationType = getIntent().getStringExtra("registration_type");
                }
                if(bundle.containsKey("launchfrom")) {
                    launchFrom = getIntent().getIntExtra("launchfrom", -1);
                }

                if(bundle.containsKey("user_details")) {
                    userdetails= (UserDetail)getIntent().getSerializableExtra("user_details");
                }

            }
        }

        // With no "user_details" extra, the user is parsed from "userinfo" in the default shared
        // preferences, not from the "userdetails" key that the silent login writes.
        if(userdetails==null) {

            String loginDetails = PreferenceManager.getDefaultSharedPreferences(this).
                    getString("userinfo", null);
            Gson gson = new Gson();
             userdetails=gson.fromJson(loginDetails,UserDetail.class);

        }

    }

    private void initViews() {

        mbtnVerify=findViewById(R.id.btn_verify);
        etvOtp=findViewById(R.id.etv_otp);
        mbtnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyOtp();
            }
        });
    }

    /**
     * Sends REQID_VERIFY_OTP as a string together with the typed code and the userid. enqueue runs
     * the call asynchronously, and Retrofit on Android delivers the callbacks on the main thread,
     * which the toasts rely on.
     */
    private void requestVerifyOtp() {
        RestClient.GitApiInterface service =
                RestClient.getClient(this,null,false);

        OtpVerifyReqDO req=new OtpVerifyReqDO();
        req.setReqid(String.valueOf(Constants.REQID_VERIFY_OTP));
        req.setOtp(etvOtp.getText().toString());
        req.setUserid(userid);
        // If getClient returns null, nothing is sent and the button press has no effect.
        if(service != null) {
            Call<SampleResDO> call = service.requestOtp(req);
            call.enqueue(new Callback<SampleResDO>() {
                @Override
                public void onResponse(Call<SampleResDO> call, Response<SampleResDO> response) {
                    if (response != null) {
                       SampleResDO res = response.body();
                        if (res != null) {
                            // Success is the status string "0"; any other status shows the
                            // server's message.
                            if(res.getStatus().equals(String.valueOf(0))) {
                                // continue once the silent login has stored the user, or has failed
                                requestSilentLogin(new Runnable() {
                                @Override
                                public void run() {
                                // launchFrom decides where to continue after a verified OTP
                                if(launchFrom==Constants.LAUNCH_FROM_LOGIN_WITHOUT_EVENT) {

                                    Intent intent = new Intent(OtpConfirmationActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else if(launchFrom==Constants.LAUNCH_FROM_LOGIN_WITH_EVENT_PAYMENT_FLAG_FAIL) {

                                    // Returns to the opt-in screen with the same event.
                                    Intent intent=new Intent(OtpConfirmationActivity.this,OptInActivity.class);
                                    intent.putExtra("event_details",eventDetail);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    // Payment receives the amount, registration type and launch
                                    // source exactly as they arrived in this activity's intent.
                                    Intent intent = new Intent(OtpConfirmationActivity.this, PaymentActivity.class);
                                    intent.putExtra("userid", userid);
                                    intent.putExtra("event_details", eventDetail);
                                    intent.putExtra("registration_amt", totalAmt);
                                    intent.putExtra("registration_type", registrationType);
                                    intent.putExtra("launchfrom", launchFrom);
                                    startActivity(intent);
                                    finish();
                                }
                                }
                                });
                            } else {
                                Toast.makeText(OtpConfirmationActivity.this, res.getStatusMsg(), Toast.LENGTH_SHORT).show();
                            }
                            // Returning here keeps the log line below for the case where there is
                            // no response body.
                            return;
                        }

                    }
                    System.out.println("failed to get data");
                }

                @Override
                public void onFailure(Call<SampleResDO> call, Throwable t) {
                    System.out.println("failure");
                    Toast.makeText(OtpConfirmationActivity.this, "Failed to get Response", Toast.LENGTH_LONG).show();

                }
            });
        }
    }

    /**
     * next is run from both callbacks, so the caller's navigation goes ahead even when the silent
     * login fails.
     */
    private void requestSilentLogin(final Runnable next) {

        RestClient.GitApiInterface service =
                RestClient.getClient(this,null,false);

        if(service != null) {
            SilentReqDO req=new SilentReqDO();
            req.setReqid(String.valueOf(Constants.REQID_SILENT_LOGIN));
            req.setUserid(userid);
            Call<LoginResDO> call = service.requestSilentLogin(req);
            call.enqueue(new Callback<LoginResDO>() {
                @Override
                public void onResponse(Call<LoginResDO> call, Response<LoginResDO> response) {


                    if (response != null) {
                        LoginResDO res = response.body();
                        if (res != null) {

                           // Only the first element of the data list is stored, as JSON under
                           // "userdetails", the key that OptInActivity reads in onCreate.
                           if(res.getStatus().equals(String.valueOf(0))) {
                               Gson gson = new Gson();
                               String values=gson.toJson(res.getData().get(0));
                               SharedPreference.getInstance(OtpConfirmationActivity.this).setStringValue("userdetails",values);
                           }

                        }

                    }
                    // Runs for every response, including a non-zero status or an empty body, after
                    // any save has been done.
                    next.run();


                }

                @Override
                public void onFailure(Call<LoginResDO> call, Throwable t) {
                    Toast.makeText(OtpConfirmationActivity.this, "Failed to get Response", Toast.LENGTH_LONG).show();
                    // A network failure shows a toast and still continues to the next screen.
                    next.run();
                }
            });
        }

    }


}
