/*
 * Shows the event name and amount handed over by the starting screen and, when the pay button is
 * tapped, posts one payment request of offline type through RestClient. The extras read in
 * onCreate are kept in fields and read again only when the request is built. A status of "0" shows
 * the server's message, opens LandingActivity and closes this screen. Any other status, an empty
 * body or a network failure only shows a toast, so the user can tap again.
 */
package com.melvirio.fifa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melvirio.fifa.R;
import com.melvirio.fifa.constant.Constants;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.model.PaymentReqDO;
import com.melvirio.fifa.model.SampleResDO;
import com.melvirio.fifa.utils.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Pays the registration amount offline: the server records it as pending until the fee is received
public class PaymentActivity extends BaseActivity {

    /**
     * Set once from the intent in onCreate and only read afterwards, when requestPayment builds
     * the body.
     */
    private String userid;
    private String registrationType;
    private double amount;
    private EventListResDO.EventDetail eventDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        Intent intent = getIntent();
        userid = intent.getStringExtra(Constants.INTENT_KEY_USER_ID);
        registrationType = intent.getStringExtra(Constants.INTENT_KEY_REGISTRATION_TYPE);
        // A missing extra gives 0.0, which is then both shown and sent as "0.0".
        amount = intent.getDoubleExtra(Constants.INTENT_KEY_REGISTRATION_AMT, 0.0);
        // Null when the extra is missing: the name view then keeps its layout text and the request
        // sends event id "0".
        eventDetail = (EventListResDO.EventDetail) intent.getSerializableExtra(Constants.INTENT_KEY_EVENT_DETAILS);

        currenactivity = this;
        setSearch(false);
        setElementVisible();
        setTitle(getString(R.string.payment));

        TextView tvEventName = findViewById(R.id.tv_eventname);
        TextView tvAmount = findViewById(R.id.tv_amount);
        Button btnPay = findViewById(R.id.btn_pay);
        if (eventDetail != null) {
            tvEventName.setText(eventDetail.getEname());
        }
        // Double.toString formatting: 1500 shows as "1500.0", and from 10,000,000 upward it turns
        // to exponent form such as "1.0E7"; the same text is sent at setAmount.
        tvAmount.setText(String.valueOf(amount));
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayment();
            }
        });
    }

    private void requestPayment() {
        // A null base URL makes getClient use RestClient.BASE_URL, and false turns off OkHttp's
        // retry after a connection failure.
        RestClient.GitApiInterface service = RestClient.getClient(this, null, false);
        if (service != null) {
            PaymentReqDO req = new PaymentReqDO();
            req.setReqid(String.valueOf(Constants.REQID_MAKEPAYMENT));
            req.setUserid(userid);
            req.setEventid(eventDetail != null ? eventDetail.getEid() : "0");
            req.setAmount(String.valueOf(amount));
            req.setRegistrationType(registrationType);
            req.setPaymentType(Constants.PAYMENT_TYPE_OFFLINE);

            Call<SampleResDO> call = service.requestPayment(req);
            // The call runs off the UI thread, but RestClient posts callbacks to the main looper,
            // so the toasts and startActivity below run on the UI thread.
            call.enqueue(new Callback<SampleResDO>() {
                @Override
                public void onResponse(Call<SampleResDO> call, Response<SampleResDO> response) {
                    // Retrofit gives a null body for a non-2xx reply, which lands in the else
                    // branch with the fixed message.
                    SampleResDO res = response.body();
                    if (res != null && res.getStatus().equals(String.valueOf(0))) {
                        Toast.makeText(PaymentActivity.this, res.getStatusMsg(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(PaymentActivity.this, LandingActivity.class));
                        // Finishing takes the payment screen off the back stack, so Back from
                        // LandingActivity does not return here.
                        finish();
                    } else {
                        Toast.makeText(PaymentActivity.this, res != null ? res.getStatusMsg() : "Failed to get Response", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<SampleResDO> call, Throwable t) {
                    // Reached on a network error or a reply Gson cannot read; nothing is stored,
                    // so another tap sends a fresh request.
                    Toast.makeText(PaymentActivity.this, "Failed to get Response", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
