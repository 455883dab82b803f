/*
 * Wraps each subclass's layout in a shared top bar that has a title, a search bar and a user icon.
 * The overridden setContentView nests the subclass layout inside the base layout's content frame,
 * then wires the toolbar, its click listeners and the search text watcher. Subclasses call
 * setListener to receive search text, and setSearch/setProfile followed by setElementVisible to
 * choose which icons show. Typed text goes to the listener on every change, and the clear button
 * sends an empty string before hiding the bar. The user icon opens the profile screen when stored
 * user details were parsed in onCreate, and the login screen otherwise.
 */
package com.melvirio.fifa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvirio.fifa.R;
import com.melvirio.fifa.interfaces.SaveSearchListener;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.SharedPreference;
import com.google.gson.Gson;

public class BaseActivity extends AppCompatActivity {

  /**
   * Public handle that subclasses point at themselves; LandingActivity assigns it in its onCreate.
   */
  public Activity currenactivity;

  private Toolbar toolbar;
  private View fullView;
  private View ivLogo;
  private TextView tvLabel;
  private ImageView ivUserIcon;
  private RelativeLayout relativeLayout;
  private EditText etvSearch;
  private ImageView ivClearSearch;
  private ImageView ivSearchicon;
  /**
   * Both flags default to false, so setElementVisible hides the search and user icons unless a
   * subclass opts in first.
   */
  private boolean isSearch = false;
  private boolean isCross = false;
  private boolean isProfile = false;
  private SaveSearchListener listener;
  /**
   * Parsed from the "userdetails" preference in onCreate; Gson returns null for the empty default,
   * and the user icon treats null as not logged in.
   */
  private UserDetail userDetail;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_base);

    SharedPreference sf = SharedPreference.getInstance(this);
    String user = sf.getStringValue("userdetails","");
    userDetail = new Gson().fromJson( user, UserDetail.class);
  }

  // override the method to get the layout and onclick listener for top bar and add it to activity view
  @Override public void setContentView(int layoutResID) {
    // The frame is rebuilt on every call, and the subclass layout is nested in its
    // activity_content container; the toolbar and top-bar views are looked up only after
    // super.setContentView attaches it, because findViewById searches the attached window.
    fullView = getLayoutInflater().inflate(R.layout.activity_base, null);

    // inflate the activity layout into the base content container
    FrameLayout activityContainer = fullView.findViewById(R.id.activity_content);
    getLayoutInflater().inflate(layoutResID, activityContainer, true);

    super.setContentView(fullView);
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // Must run before initSearchView, which attaches the watcher to the etvSearch field assigned
    // here.
    initTopBarViews();
    initSearchView();
  }

  private void initTopBarViews() {
    ivLogo = findViewById(R.id.iv_logo);
    tvLabel = findViewById(R.id.tv_label);
    relativeLayout = findViewById(R.id.rl_search_bar_layout);
    etvSearch = findViewById(R.id.edt_search);
    ivSearchicon = findViewById(R.id.iv_searchicon);
    ivUserIcon = findViewById(R.id.iv_usericon);
    ivClearSearch = findViewById(R.id.clear_search);
    onClickListner();
  }

  public void setListener(SaveSearchListener listener) {
    this.listener = listener;
  }

  // Top bar view on click listener for user search and profile icon
  private void onClickListner() {
    ivUserIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (null != userDetail) {
          Intent profileIntent = new Intent(BaseActivity.this, ProfileActivity.class);
          startActivity(profileIntent);
        } else {
          Intent loginIntent = new Intent(BaseActivity.this, LoginActivity.class);
          startActivity(loginIntent);
        }
      }
    });

    // Toggles on the bar's current visibility, but does nothing until setListener has been called,
    // so a screen without a listener can never open search.
    ivSearchicon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          if (relativeLayout.getVisibility() == View.GONE) {
            showSearch(true);
          } else if (relativeLayout.getVisibility() == View.VISIBLE) {
            showSearch(false);
          }
        }
      }
    });

    // When the bar is open, it tells the listener "" so the filtered list resets, empties the
    // field and closes the bar; when the bar is closed, it opens it instead.
    ivClearSearch.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (relativeLayout.getVisibility() == View.VISIBLE) {
          if (listener != null) {
            listener.onSearch("");
          }
          // This also fires the TextWatcher, so the listener may receive "" a second time.
          etvSearch.setText("");
          showSearch(false);
        } else {
          showSearch(true);
        }
      }
    });
  }

  // set label  toolbaar
  protected void setTitle(String title) {
    if (null != title) {
      tvLabel.setText(title);
    }
  }

  // toggle between the search bar and the top bar icons
  private void showSearch(boolean isVisble) {
    // Closing the bar makes both icons VISIBLE whatever isSearch/isProfile say; opening it hides
    // both icons and the label and gives the field focus.
    ivSearchicon.setVisibility(isVisble ? View.GONE : View.VISIBLE);
    ivUserIcon.setVisibility(isVisble ? View.GONE : View.VISIBLE);
    tvLabel.setVisibility(isVisble ? View.GONE : View.VISIBLE);
    relativeLayout.setVisibility(isVisble ? View.VISIBLE : View.GONE);
    if (isVisble) {
      etvSearch.requestFocus();
    } else {
      hideKeypad(etvSearch);
    }
  }

  private void hideKeypad(EditText etvSearch) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(etvSearch.getWindowToken(), 0);
  }

  private void showKeypad(EditText editText) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
  }

  public boolean isSearch() {
    return isSearch;
  }

  public void setSearch(boolean search) {
    isSearch = search;
  }

  public boolean isProfile() {
    return isProfile;
  }

  public void setProfile(boolean profile) {
    isProfile = profile;
  }

  /**
   * Reads the flags only once, so call it after setSearch/setProfile; later flag changes take
   * effect only on another call.
   */
  protected void setElementVisible() {
    if (isSearch()) ivSearchicon.setVisibility(View.VISIBLE);
    else ivSearchicon.setVisibility(View.GONE);

    if (isProfile()) ivUserIcon.setVisibility(View.VISIBLE);
    else ivUserIcon.setVisibility(View.GONE);
  }

  private void initSearchView() {
    etvSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Sends the whole current text on each change, so one keystroke means one listener call with
      // the full query.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != listener) {
          listener.onSearch(s.toString());
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }
}
