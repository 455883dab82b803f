/*
 * Shows the event list in a RecyclerView that the base top bar's search filters. onCreate builds
 * the adapter over an empty list and then fetches events asynchronously; a non-empty reply
 * replaces eventDetails and refreshes the adapter. When stored user details have an enid, it also
 * requests a silent login, which on status "0" rewrites both the stored details and the in-memory
 * copy. Tapping opt-in on an event picks the payment screen or the opt-in screen from the user's
 * payment flag.
 */
package com.melvirio.fifa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.melvirio.fifa.R;
import com.melvirio.fifa.constant.Constants;
import com.melvirio.fifa.adapter.LandingAdapter;
import com.melvirio.fifa.interfaces.LandingAdapterClickListener;
import com.melvirio.fifa.interfaces.SaveSearchListener;
import com.melvirio.fifa.model.EventListReqDO;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.model.LoginResDO;
import com.melvirio.fifa.model.SilentReqDO;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.RestClient;
import com.melvirio.fifa.utils.SharedPreference;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandingActivity extends BaseActivity implements LandingAdapterClickListener, SaveSearchListener {
  LandingAdapter landingAdapter;
  /**
   * Positions passed to onOptInClick index this list; it starts empty and is swapped wholesale for
   * the server's list.
   */
  ArrayList<EventListResDO.EventDetail> eventDetails = new ArrayList<>();
  private UserDetail userdetail;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_landing);
    // get the userdetail from shared pref
    SharedPreference sf = SharedPreference.getInstance(this);
    String user = sf.getStringValue("userdetails", "");
    // A separate copy from BaseActivity's userDetail; only this copy is refreshed by the silent
    // login.
    userdetail = new Gson().fromJson(user, UserDetail.class);
    // call a method to initialise the landing page views
    initViews();
    // calling method to get the event list from server
    requestEventlist();
    // setting the current activity
    currenactivity = this;
    // setting the listener
    setListener(this);

    // show the search and profile icon in top bar
    setSearch(true);
    setProfile(true);
    setElementVisible();
    setTitle(getString(R.string.fifa_events));

    // If the user details is not null trying for silent login //
    if (null != userdetail && null != userdetail.getEnid()) {
      requestSilentLogin();
    }
    setListener(this);
  }

  // method for requesting the event info from server
  private void requestEventlist() {
    // If getClient returns null, no request is sent and no message is shown.
    RestClient.GitApiInterface service = RestClient.getClient(this, null, false);
    if (service != null) {

      EventListReqDO reqDO = new EventListReqDO();

      reqDO.setReqid(String.valueOf(Constants.REQID_EventList));

      // Request to get the events list from server
      Call<EventListResDO> eventListResDOCall = service.requestEventlist(reqDO);

      eventListResDOCall.enqueue(new Callback<EventListResDO>() {
        @Override public void onResponse(Call<EventListResDO> call, Response<EventListResDO> response) {

          if(null != response) {
            EventListResDO eventListResDO = response.body();

            if (null!= eventListResDO) {
              ArrayList<EventListResDO.EventDetail> eventDetails = eventListResDO.getData();
              // Refreshing the adapter data
              if(null != eventDetails && eventDetails.size()>0) {

               // Replacing the field along with the adapter keeps onOptInClick's positions
               // matching the rows shown.
               LandingActivity.this.eventDetails = eventDetails;
                landingAdapter.refreshAdapter(eventDetails);
              }
            }else{
              Toast.makeText(LandingActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
            }
          }else{
            Toast.makeText(LandingActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
          }
        }

        @Override public void onFailure(Call<EventListResDO> call, Throwable t) {
          System.out.println("Failure");
          Toast.makeText(LandingActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  // method to get view
  private void initViews() {
    // Initialising the recycler view
    RecyclerView recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    landingAdapter = new LandingAdapter(eventDetails, this);
    recyclerView.setAdapter(landingAdapter);
  }

  /**
   * A payment flag of "0" goes to PaymentActivity carrying the user and the member amount. "-1"
   * shows a toast and then OptInActivity. No stored user, or any other flag, goes straight to
   * OptInActivity with only the event.
   */
  @Override public void onOptInClick(int position) {
    final EventListResDO.EventDetail event = eventDetails.get(position);
    // registered user with payment done goes straight to the payment page
    if(null != userdetail && userdetail.getPaymentFlg().equals(String.valueOf(0))) {
      Intent intent = new Intent(this, PaymentActivity.class);
      intent.putExtra("event_details", event);
      intent.putExtra("launchfrom", Constants.LAUNCH_FROM_EVENT_REGISTER_USER);
      intent.putExtra("userid", userdetail.getEnid());
      intent.putExtra("user_details", userdetail);
      intent.putExtra("registration_type", Constants.EVENT_REGISTRATION);
      // Member rate plus its tax: for example, memrate "100" and memratetax "18" give 118.0.
      intent.putExtra("registration_amt",Double.parseDouble(event.getMemrate())+ Double.parseDouble(event.getMemratetax()));
      startActivity(intent);
    }else if(null != userdetail && userdetail.getPaymentFlg().equals(String.valueOf(-1))) {
      Toast.makeText(this, "Sorry For inconvenience..Your member confirmation fees yet to received. please continue with non-register option.",Toast.LENGTH_SHORT).show();
      Intent optinIntent = new Intent(this, OptInActivity.class);
      optinIntent.putExtra("event_details", event);
      startActivity(optinIntent);
    }
    else {
      Intent optinIntent = new Intent(this, OptInActivity.class);
      optinIntent.putExtra("event_details", event);
      startActivity(optinIntent);
    }
  }

  /**
   * The caller checks that userdetail and its enid are non-null before this runs.
   */
  private void requestSilentLogin() {
    RestClient.GitApiInterface service = RestClient.getClient(this, null, false);
    if (service != null) {

      SilentReqDO silentReqDO = new SilentReqDO();
      silentReqDO.setReqid(String.valueOf(Constants.REQID_SILENT_LOGIN));
      silentReqDO.setUserid(userdetail.getEnid());
      // Request to refresh the user details from server
      Call<LoginResDO> loginResDOCall = service.requestSilentLogin(silentReqDO);

      loginResDOCall.enqueue(new Callback<LoginResDO>() {
        @Override public void onResponse(Call<LoginResDO> call, Response<LoginResDO> response) {
          if(null != response) {
            LoginResDO loginResDO = response.body();

            if (null != loginResDO) {
              // Only status "0" is acted on, using the first record in data; other statuses and
              // onFailure are silently ignored.
              if(loginResDO.getStatus().equals(String.valueOf(0))) {
                Gson gson = new Gson();
                UserDetail userdetail = loginResDO.getData().get(0);
                String json = gson.toJson(userdetail);
                SharedPreference.getInstance(LandingActivity.this).setStringValue("userdetails", json);
                // Updating the field lets later opt-in taps see the refreshed payment flag, but
                // taps made before this reply arrives use the old details.
                LandingActivity.this.userdetail = userdetail;
              }
            }
          }
        }

        @Override public void onFailure(Call<LoginResDO> call, Throwable t) {
        }
      });
    }
  }

  /**
   * Called from BaseActivity's text watcher and clear button, each time with the full query.
   */
  @Override public void onSearch(String searchStr) {
    landingAdapter.filterData(searchStr);
  }

  @Override public void onUsericonCLick() {

  }


}
