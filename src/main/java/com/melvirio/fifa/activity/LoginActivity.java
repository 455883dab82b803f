/*
 * Logs a user in, optionally for an event passed in as "event_details", and routes onward from the
 * server's reply. The next button sends the login id, password, event id and amount. On status "0"
 * the first user record decides the route: OTP confirmation when its OTP flag check matches;
 * otherwise the record is stored under "userdetails" and the user goes to opt-in, payment or
 * landing depending on the payment flag and whether an event is present. Each route finishes this
 * screen.
 */
package com.melvirio.fifa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvirio.fifa.R;
import com.melvirio.fifa.constant.Constants;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.model.LoginReqDO;
import com.melvirio.fifa.model.LoginResDO;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.RestClient;
import com.melvirio.fifa.utils.SharedPreference;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

  EditText etvLoginId, etvPass;
  TextView signUp;
  ImageView next;
  /**
   * Null when the screen is opened without an event, for example from the top-bar user icon;
   * nearly every routing branch depends on it.
   */
  private EventListResDO.EventDetail eventDetail;
  private UserDetail userdetails;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.next_main);
    initViews();

    // get the data from intent
    eventDetail = (EventListResDO.EventDetail) getIntent().getSerializableExtra("event_details");
    signUp = findViewById(R.id.signUp);
    next = findViewById(R.id.next);
    next.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        requestLogin();
      }
    });
    // sign up is hidden when logging in for an event

    if (null != eventDetail ) {
      signUp.setVisibility(View.INVISIBLE);
    }else{
      signUp.setVisibility(View.VISIBLE);
    }

    signUp.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent signUpIntent = new Intent(LoginActivity.this, RegistrationActivity.class);
        signUpIntent.putExtra("event_details", eventDetail);
        signUpIntent.putExtra("registration_type", Constants.MEMBER_REGISTRATION);
        startActivity(signUpIntent);
        // Finishing means Back from registration does not return to this screen; the event, if
        // any, is passed on.
        finish();
      }
    });
  }

  //  getting the views
  private void initViews() {
    etvLoginId = findViewById(R.id.etv_loginid);
    etvPass = findViewById(R.id.etvpwd);
  }

  private void requestLogin() {
    RestClient.GitApiInterface service = RestClient.getClient(this, null, false);
    if (service != null) {

      LoginReqDO loginReqDO = new LoginReqDO();
      loginReqDO.setReqid(String.valueOf(Constants.REQID_LOGIN));
      loginReqDO.setLoginid(String.valueOf(etvLoginId.getText()));
      loginReqDO.setPwd(String.valueOf(etvPass.getText()));
      // The amount sent is memrate alone, without tax, while the payment screen later receives
      // memrate plus memratetax; without an event, the event id is "" and the amount is "0".
      if (null != eventDetail) {
        loginReqDO.setEventid(eventDetail.getEid());
        loginReqDO.setAmount(eventDetail.getMemrate());
      } else {
        loginReqDO.setEventid("");
        loginReqDO.setAmount("0");
      }

      // Request to log the user in
      Call<LoginResDO> loginResDOCall = service.requestLogin(loginReqDO);

      loginResDOCall.enqueue(new Callback<LoginResDO>() {
        @Override public void onResponse(Call<LoginResDO> call, Response<LoginResDO> response) {
          if (null != response) {
            LoginResDO loginResDO = response.body();

            if (null != loginResDO) {
              if (loginResDO.getStatus().equals(String.valueOf(0))) {
                Gson gson = new Gson();
                UserDetail userdetail = loginResDO.getData().get(0);
                // if user details otp flag is -1 then
                if (userdetail.getOtpFlg().equals(-1)) {
                  // The OTP route takes precedence over the payment checks, and launchfrom tells
                  // the OTP screen whether an event is present and, if so, whether the payment
                  // flag is "-1".
                  int launchfrom;
                  if (null != eventDetail) {
                    if (userdetail.getPaymentFlg().equals(String.valueOf(-1))) {
                      launchfrom = Constants.LAUNCH_FROM_LOGIN_WITH_EVENT_PAYMENT_FLAG_FAIL;
                    } else {
                      launchfrom = Constants.LAUNCH_FROM_LOGIN_WITH_EVENT_PAYMENT_FLAG_SUCCESS;
                    }
                  } else {
                    launchfrom = Constants.LAUNCH_FROM_LOGIN_WITHOUT_EVENT;
                  }

                  Intent otpIntent = new Intent(LoginActivity.this, OtpConfirmationActivity.class);
                  otpIntent.putExtra("user_details", userdetail);
                  otpIntent.putExtra("userid", userdetail.getEnid());
                  otpIntent.putExtra("event_details", eventDetail);
                  otpIntent.putExtra("launchfrom", launchfrom);
                  startActivity(otpIntent);
                  finish();
                } else if (userdetail.getPaymentFlg().equals(String.valueOf(-1))) {

                  // Details are saved only on the non-OTP routes, so an account sent to OTP
                  // confirmation is not stored here.
                  String json = gson.toJson(userdetail);
                  SharedPreference.getInstance(LoginActivity.this)
                      .setStringValue("userdetails", json);

                  // Guest user checking event opt or not//
                  if (null != eventDetail) {
                    // An unpaid member flag with an event falls back to opting in as a non-member.
                    Toast.makeText(LoginActivity.this, "Payment Yet to Received." +
                        "Please Continue With Registration for event only. ",Toast.LENGTH_LONG).show();
                    Intent optinIntent = new Intent(LoginActivity.this, OptInActivity.class);
                    optinIntent.putExtra("event_details", eventDetail);
                    startActivity(optinIntent);
                    finish();
                  }else{
                    Intent landingIntent = new Intent(LoginActivity.this, LandingActivity.class);
                    startActivity(landingIntent);
                    finish();
                  }
                } else {
                  String json = gson.toJson(userdetail);
                  SharedPreference.getInstance(LoginActivity.this)
                      .setStringValue("userdetails", json);

                  // Guest user checking event opt or not//
                  if (null != eventDetail) {
                    // Amount as in the landing screen: memrate "250" with memratetax "45" gives
                    // 295.0.
                    Intent confirmPageIntent =
                        new Intent(LoginActivity.this, PaymentActivity.class);
                    confirmPageIntent.putExtra("user_details", userdetail);
                    confirmPageIntent.putExtra("event_details", eventDetail);
                    confirmPageIntent.putExtra("launchfrom", Constants.LAUNCH_FROM_LOGIN_WITH_EVENT_PAYMENT_FLAG_SUCCESS);
                    confirmPageIntent.putExtra("userid", userdetail.getEnid());
                    confirmPageIntent.putExtra("registration_amt",Double.parseDouble(eventDetail.getMemrate())+
                        Double.parseDouble(eventDetail.getMemratetax()));
                    startActivity(confirmPageIntent);
                    finish();
                  } else {
                    Intent landingIntent = new Intent(LoginActivity.this, LandingActivity.class);
                    startActivity(landingIntent);
                    finish();
                  }
                }
              }else {

                // A non-zero status gets a toast, while a null body falls through with no message.
                Toast.makeText(LoginActivity.this, "Failed to get Response", Toast.LENGTH_LONG).show();
              }
            }
          }
        }

        // Network or parsing failures show the same toast and leave the user on this screen.
        @Override public void onFailure(Call<LoginResDO> call, Throwable t) {
          Toast.makeText(LoginActivity.this, "Failed to get Response", Toast.LENGTH_LONG).show();
        }
      });
    }
  }
}
