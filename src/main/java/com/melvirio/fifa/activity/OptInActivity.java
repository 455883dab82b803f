/*
 * Shows an event's fee, tax and total and sends the user on to payment, login or registration,
 * depending on the options chosen. onCreate reads the stored user from JSON saved under
 * "userdetails" and the event from the launching intent before initViews wires the continue
 * button. The two public radio handlers update the userType and registrationType fields and redraw
 * the fees. The continue button later reads the radio state and those fields to build the next
 * intent.
 */
package com.melvirio.fifa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvirio.fifa.R;
import com.melvirio.fifa.constant.Constants;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.SharedPreference;
import com.google.gson.Gson;

public class OptInActivity extends BaseActivity {

    private Button btnContinue;
    private RadioButton RadioBtnRegUsers,RadioBtnNonRegUsers;
    private RelativeLayout rlNonRegUser,rlRegUsers,rlradioTop;
    /**
     * Starts as the registered type, which matches the registered radio button that initViews
     * checks.
     */
    private String userType=Constants.USER_TYPE_REGISTER;
    private TextView tveventrate, tvdesciption,tvtaxval,tvtotalval,tvLabelReg,tveventname;
    private EventListResDO.EventDetail eventDetail;
    private UserDetail userDetail;
    private String registrationType=Constants.EVENT_REGISTRATION;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt_in);
        // userDetail can end up null, and the continue handler checks for that before using it.
        String loginDetails=SharedPreference.getInstance(this).getStringValue("userdetails", "");
        Gson gson = new Gson();
        userDetail=gson.fromJson(loginDetails,UserDetail.class);
        currenactivity=this;
        setSearch(false);
        setElementVisible();

        // The extra may be missing, so onCreate fills in the fee and name views only when
        // eventDetail is non-null.
        eventDetail=(EventListResDO.EventDetail) getIntent().getSerializableExtra("event_details");

        initViews();

        if(eventDetail!=null) {
            setEventDetails(eventDetail.getMemrate(),eventDetail.getMemratetax());
            tveventname.setText(eventDetail.getEname());
        }
        setTitle(getString(R.string.confirm_registration));

    }

    /**
     * Both strings must parse as doubles, or parseDouble throws; for example, rate "100" and tax
     * "18" show a total of "118.0".
     */
    private void setEventDetails(String rate,String taxval) {
        tveventrate.setText(rate);
        tvtaxval.setText(taxval);
        double totalval=Double.parseDouble(rate)+Double.parseDouble(taxval);
        tvtotalval.setText(String.valueOf(totalval));
    }

    private void initViews() {

        RadioBtnRegUsers=findViewById(R.id.radio_regUser);
        RadioBtnNonRegUsers=findViewById(R.id.radio_nonRegUser);
        rlNonRegUser=findViewById(R.id.rl_radiobtn_nonreguser);

        tveventrate=findViewById(R.id.tv_event_rate);
        tvtaxval=findViewById(R.id.tv__taxval);
        tvdesciption=findViewById(R.id.tv_desc);
        tvtotalval=findViewById(R.id.tv__totalval);
        // Checks the registered option in code, so it is the selected option when the screen
        // opens.
        RadioBtnRegUsers.setChecked(true);
        tvLabelReg=findViewById(R.id.tv_label_reg);
        tveventname=findViewById(R.id.tv_eventname);

        btnContinue=findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RadioBtnRegUsers.isChecked()) {
                    // A non-empty enid counts as logged in; otherwise the user is sent to
                    // LoginActivity below.
                    if(userDetail!=null&&userDetail.getEnid()!=null&&!userDetail.getEnid().isEmpty()) {
                        // Flag "0" goes to payment and "-1" shows a toast; any other flag leaves
                        // the screen as it is.
                        if (userDetail.getPaymentFlg().equals("0")) {
                            Intent intent = new Intent(OptInActivity.this, PaymentActivity.class);
                            intent.putExtra("userid", userDetail.getEnid());
                            intent.putExtra("event_details",eventDetail);
                            // The amount is always recomputed from the member rate plus tax,
                            // whatever fees are on screen, and is passed as a double.
                            double registration_fee=Double.parseDouble(eventDetail.getMemrate())+Double.parseDouble(eventDetail.getMemratetax());
                            intent.putExtra("registration_amt", registration_fee);
                            intent.putExtra("registration_type", registrationType);
                            intent.putExtra("launchfrom",Constants.LAUNCH_FROM_LOGIN_WITH_EVENT_PAYMENT_FLAG_SUCCESS);
                            startActivity(intent);
                            // Finishing removes this screen, so Back from payment does not return
                            // here.
                            finish();
                        }else if(userDetail.getPaymentFlg().equals("-1")){
                            Toast.makeText(OptInActivity.this, "Sorry For inconvenience..Your member confirmation fees yet to received. please continue with non-register option.", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        // This screen stays open under the login screen, which receives the event
                        // so it can carry on with it.
                        Intent intent = new Intent(OptInActivity.this, LoginActivity.class);
                        intent.putExtra("event_details", eventDetail);
                        startActivity(intent);
                    }
                }else {
                    // A non-registered user goes to registration with the current user type and
                    // registration type, which the radio handlers set.
                    Intent intent=new Intent(OptInActivity.this,RegistrationActivity.class);
                    intent.putExtra("event_details",eventDetail);
                    intent.putExtra("registration_type",registrationType);
                    intent.putExtra("user_type",userType);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * The member fees are redrawn for the registered option even when the view is not checked, and
     * the non-member option resets the sub-choice to skip.
     */
    public void onUserTypeSelected(View v) {

        // Is the button now checked?
        boolean checked = ((RadioButton) v).isChecked();

        // Check which radio button was clicked
        switch (v.getId()) {
            case R.id.radio_regUser:
                if (checked) {
                    userType=Constants.USER_TYPE_REGISTER;
                    registrationType=Constants.EVENT_REGISTRATION;
                }

                setEventDetails(eventDetail.getMemrate(),eventDetail.getMemratetax());
                rlNonRegUser.setVisibility(View.GONE);
                tvdesciption.setVisibility(View.GONE);
                tvLabelReg.setVisibility(View.GONE);
                break;
            case R.id.radio_nonRegUser:
                if (checked) {
                    userType=Constants.USER_TYPE_NONREGISTER;
                }
                rlNonRegUser.setVisibility(View.VISIBLE);
                tvdesciption.setVisibility(View.GONE);
                tvLabelReg.setVisibility(View.VISIBLE);
                // Selecting non-registered always resets the sub-choice to skip, so
                // registrationType and the non-member fees agree with the checked button.
                RadioButton radioBtnskip=findViewById(R.id.radiobtn_skip);
                radioBtnskip.setChecked(true);
                registrationType=Constants.EVENT_REGISTRATION;
                if(eventDetail!=null) {
                    setEventDetails(eventDetail.getNmemrate(),eventDetail.getNmemratetax());
                }
                break;
        }

    }

    /**
     * Register now shows the description and member fees, while skip hides the description and
     * shows non-member fees; registrationType changes only when the clicked button is checked.
     */
    public void onRegistrationTypeSelected(View v) {

        boolean checked = ((RadioButton) v).isChecked();

        // Check which radio button was clicked
        switch (v.getId()) {
            case R.id.radiobtn_regnow:
                if (checked) {
                    registrationType=Constants.EVENT_MEMBER_REGISTRATION;

                }
                tvdesciption.setVisibility(View.VISIBLE);
                setEventDetails(eventDetail.getMemrate(),eventDetail.getMemratetax());

                break;
            case R.id.radiobtn_skip:
                if (checked) {
                    registrationType=Constants.EVENT_REGISTRATION;

                }
                tvdesciption.setVisibility(View.GONE);
                setEventDetails(eventDetail.getNmemrate(),eventDetail.getNmemratetax());

                break;

        }
    }
}
