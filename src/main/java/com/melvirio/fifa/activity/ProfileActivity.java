/*
 * Lets a signed-in user view and edit a stored profile and send it back to a server. onCreate
 * reads the user as JSON from shared preferences and fills the text fields. It then fires three
 * dropdown requests whose Retrofit callbacks build the nationality, business type and two state
 * spinners, each with a placeholder at position 0 and the saved value preselected; choosing a
 * state fetches that state's cities. Tapping one of four image views records its slot in
 * currentselectedflag and opens a Camera/Gallery menu, and onActivityResult files the chosen image
 * under that slot. The update button sends all fields and image names in one request and, when the
 * server reports status 0, uploads each slot's image and moves on to LandingActivity.
 */
package com.melvirio.fifa.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.melvirio.fifa.R;
import com.melvirio.fifa.constant.Constants;
import com.melvirio.fifa.model.DropDownReqDO;
import com.melvirio.fifa.model.DropDownResDO;
import com.melvirio.fifa.model.RegistrationReqDO;
import com.melvirio.fifa.model.RegistrationResDO;
import com.melvirio.fifa.model.SpinnerDO;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.RestClient;
import com.melvirio.fifa.utils.SharedPreference;
import com.melvirio.fifa.utils.ViewUtils;
import com.google.gson.Gson;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {

    /**
     * Values stored in currentselectedflag to say which image slot the next picked image belongs
     * to; addImagetoList branches on them, and the default -1 matches none of them.
     */
    private static final int FLAG_ADHAR_NO = 1;
    private static final int FLAG_PAN_NO = 2;
    private static final int FLAG_GSTN_NO = 3;
    private static final int FLAG_PHOTO_NO = 4;
    /**
     * Request code passed with the camera intent; onActivityResult uses it to tell a camera result
     * apart from any other result, which it treats as a gallery pick.
     */
    private static final int REQUST_CAPTURE_IMAGE = 1002;

    /**
     * Passed to getCityDropdown and carried into its callback to choose whether the fetched cities
     * fill the business or the residence city spinner.
     */
    private static final int FLAG_BUSINESS_STATE = 1;
    private static final int FLAG_RESI_STATE = 2;

    private Spinner mSpinnerRescity;
    private Spinner mSpinnerBusiCity;
    private Spinner mSpinnerbusinesstype;
    private Spinner mSpinnerNationality;
    private Spinner mSpinnerResState;
    private Spinner mSpinnerBusiState;
    private EditText metvlastname;
    private EditText metvfirstname;
    private EditText metvmiddlename;
    private EditText metvDOB;
    private EditText etvBusinessName;
    private EditText metvqualification;
    private EditText etvBusinessAdd;
    private EditText etvBisPincode;
    private EditText etvPhone ;
    private EditText etvWebsite;
    private EditText etvValidupto;
    private EditText etvAdharnno;
    private EditText etvBroker;
    private EditText etvOperaloc;
    private EditText etvResAdd;
    private EditText metvResPIn;
    private EditText metvemail;
    private EditText metvmob;
    private EditText metvpan;
    private EditText metvgstn;
    private EditText metvaranNo;
    private EditText metvAmt;
    private EditText metvTax;

    private RadioButton rBtnFounder;
    private RadioButton rButtonLife;
    private RadioButton rButtonGeneral;
    private RadioButton rBtnAssociate;
    private ImageView ivCameraAdhar;
    private ImageView ivCameraPan;
    private ImageView ivCameraGstn;
    private CircleImageView ivUserImg;
    private Button btnUpdate;
    private LinearLayout llImageContainer;

    /**
     * Slot chosen by the last tap on an image view. It is read in addImagetoList only after the
     * menu and then the camera or picker return, so a click handler must set it before calling
     * openContextMenu.
     */
    private int currentselectedflag=-1;

    /**
     * Each list mirrors its spinner: index 0 is the placeholder with key 0, and index i holds the
     * item shown at spinner position i. updateProfile depends on this to read a key by the
     * spinner's selected position.
     */
    ArrayList<SpinnerDO> listBusinessState = new ArrayList<>();
    ArrayList<SpinnerDO> listResState = new ArrayList<>();
    ArrayList<SpinnerDO> listCountry = new ArrayList<>();
    ArrayList<SpinnerDO> listBusinessType = new ArrayList<>();
    ArrayList<SpinnerDO> listResCity = new ArrayList<>();
    ArrayList<SpinnerDO> listBusinessCity = new ArrayList<>();
    /**
     * Null when no stored JSON exists; every use in this class checks for null before reading it.
     */
    private UserDetail userdetail;


    /**
     * Each slot list holds at most one image, at index 0. setUserDetails adds one to a list that
     * starts empty, and addImagetoList clears the list before adding.
     */
    private ArrayList<Image> photo=new ArrayList<>();
    private ArrayList<Image> adharlist=new ArrayList<>();
    private ArrayList<Image> panlist=new ArrayList<>();
    private ArrayList<Image> gstnlist=new ArrayList<>();
    /**
     * Rebuilt on every pick from the first adhar, pan and gstn images to drive the preview row;
     * the profile photo is not part of it.
     */
    private ArrayList<Image> alllistimages=new ArrayList<>();
    /**
     * Sent as it is by updateProfile unless a membership radio button is checked, which replaces
     * it with the matching constant.
     */
    private String membershipCategory="1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        // The JSON stored under userdetails is parsed with Gson. An empty default string parses to
        // null, which setUserDetails handles by showing the logo.
        String str = SharedPreference.getInstance(this)
                .getStringValue("userdetails", "");
        userdetail=new Gson().fromJson(str,UserDetail.class);
        // Views must be found before setUserDetails writes into them.
        initViews();
        setUserDetails();
        currenactivity=this;
        setSearch(false);
        setProfile(false);
        setElementVisible();
        setTitle(getString(R.string.profile));
        registerEvents();
        // The three requests run asynchronously and may finish in any order, and each callback
        // fills only its own spinner. userdetail is already loaded at this point, so the setters
        // can preselect the saved values.
        requestDropdown(String.valueOf(Constants.DP_TYPE_NATIONALITY));
        requestDropdown(String.valueOf(Constants.DP_TYPE_BUSINESS_TYPE));
        requestDropdown(String.valueOf(Constants.DP_TYPE_STATE));
    }

    /**
     * Copies each stored value into its field and seeds the image slots with the stored images.
     * updateProfile then resends their names even if the user picks nothing new.
     */
    private void setUserDetails() {
        if(userdetail!=null){
            metvlastname.setText(userdetail.getLastName());
            metvfirstname.setText(userdetail.getFirstName());
            metvmiddlename.setText(userdetail.getMiddleName());
            metvDOB.setText(userdetail.getDob());
            etvOperaloc.setText(userdetail.getLocationCount());
            etvPhone.setText(userdetail.getTelphoneno());

            etvWebsite.setText(userdetail.getWebsite());
            etvBisPincode.setText(userdetail.getBusinessPinCode());
            etvValidupto.setText(userdetail.getValidUpto());
            etvAdharnno.setText(userdetail.getAadharno());
            etvBusinessName.setText(userdetail.getBusinessName());
            etvBusinessAdd.setText(userdetail.getBusinessAddress());
            etvResAdd.setText(userdetail.getResAddress());
            metvemail.setText(userdetail.getEmail());
            metvmob.setText(userdetail.getMobileno());
            metvpan.setText(userdetail.getPanno());
            metvgstn.setText(userdetail.getGstno());
            metvaranNo.setText(userdetail.getArano());
            metvResPIn.setText(userdetail.getResPinCode());
            etvBroker.setText(userdetail.getSubBrokerCount());
            metvqualification.setText(userdetail.getQualification());
            ViewUtils.loadProductImage(this,ivUserImg,userdetail.getPhoto(),R.drawable.logo,null);
            if(userdetail.getPhoto()!=null && !userdetail.getPhoto().isEmpty()) {
                // The image name is the text after the last slash, so a value ending /up/p7.jpg
                // gives p7.jpg; the stored value itself is kept as the path.
                photo.add(new Image(1, userdetail.getPhoto().substring(userdetail.getPhoto().lastIndexOf("/")+1), userdetail.getPhoto()));
            }
            if(userdetail.getGstPhoto()!=null && !userdetail.getGstPhoto().isEmpty()) {
               gstnlist.add(new Image(1, userdetail.getGstPhoto().substring(userdetail.getGstPhoto().lastIndexOf("/")+1), userdetail.getGstPhoto()));
            }
            if(userdetail.getAadharPhoto()!=null && !userdetail.getAadharPhoto().isEmpty()) {
                adharlist.add(new Image(1, userdetail.getAadharPhoto().substring(userdetail.getAadharPhoto().lastIndexOf("/")+1), userdetail.getAadharPhoto()));
            }
            if(userdetail.getPanPhoto()!=null && !userdetail.getPanPhoto().isEmpty()) {
                panlist.add(new Image(1, userdetail.getPanPhoto().substring(userdetail.getPanPhoto().lastIndexOf("/")+1), userdetail.getPanPhoto()));
            }
        }else{
            ivUserImg.setImageResource(R.drawable.logo);
        }
    }

    /**
     * Binds every view from the profile layout, registers the four image views for the
     * Camera/Gallery context menu, and wires the update button.
     */
    private void initViews() {
        ivUserImg=findViewById(R.id.iv_userlogo);
        metvlastname = findViewById(R.id.etv_surname);
        metvfirstname = findViewById(R.id.etv_firstname);
        metvmiddlename = findViewById(R.id.etv_middlename);
        metvDOB = findViewById(R.id.etvdateof_birth);
        etvValidupto = findViewById(R.id.etv_validupto);
        etvAdharnno = findViewById(R.id.etv_aadharno);
        etvBusinessName = findViewById(R.id.etv_business_name);
        etvBusinessAdd = findViewById(R.id.etvbusiness_add);
        etvBisPincode = findViewById(R.id.etv_pincode);
        etvPhone = findViewById(R.id.teleno);
        etvWebsite = findViewById(R.id.etv_website);
        etvBroker= findViewById(R.id.etv_broker);
        etvOperaloc = findViewById(R.id.etv_operatinal_loc);
        etvResAdd = findViewById(R.id.etv_res_add);
        metvResPIn = findViewById(R.id.etv_pin);
        metvqualification = findViewById(R.id.etv_qualification);
        llImageContainer=findViewById(R.id.ll_imagecontainer);



        rBtnFounder = findViewById(R.id.radiobtn_founder);
        rButtonLife = findViewById(R.id.radiobtn_life);
        rButtonGeneral = findViewById(R.id.radiobtn_general);
        rBtnAssociate = findViewById(R.id.radio_Associate);

        mSpinnerNationality = findViewById(R.id.spinner_nationality);
        mSpinnerbusinesstype = findViewById(R.id.spinner_business_type);
        mSpinnerBusiState = findViewById(R.id.spinner_state);
        mSpinnerResState = findViewById(R.id.spinner_res_state);
        mSpinnerRescity = findViewById(R.id.spinner_res_city);
        mSpinnerBusiCity = findViewById(R.id.spinner_city);
        ivCameraAdhar = findViewById(R.id.iv_adhar);
        ivCameraPan = findViewById(R.id.iv_pan);
        ivCameraGstn = findViewById(R.id.iv_gstn);
        metvemail = findViewById(R.id.email);
        metvmob = findViewById(R.id.mobileno);
        metvpan = findViewById(R.id.panno);
        metvgstn = findViewById(R.id.gstnno);
        metvaranNo = findViewById(R.id.aranno);
        metvAmt = findViewById(R.id.amount);
        metvTax = findViewById(R.id.tax);
        btnUpdate=findViewById(R.id.btn_update);
        // Registration lets openContextMenu show the menu for these views. A long press also opens
        // it, but without setting currentselectedflag, so the previous slot is used.
        registerForContextMenu(ivCameraAdhar);
        registerForContextMenu(ivCameraPan);
        registerForContextMenu(ivCameraGstn);
        registerForContextMenu(ivUserImg);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });

    }

    /**
     * Builds the nationality spinner from the server list with a placeholder first, and preselects
     * the user's saved nationality. Unlike the state and city setters, it appends to listCountry
     * without clearing it first.
     */
    private void setNationalityAdapter(ArrayList<DropDownResDO.DropdownRes> list) {
        listCountry.add(new SpinnerDO("0", "Select Nationality"));
        // selectedIndex is a spinner position, one past the server index because of the
        // placeholder: a match at list index 2 selects position 3. It stays -1 when nothing
        // matches or no user is stored.
        int selectedIndex=-1;
        for (int t = 0; t < list.size(); t++) {
            listCountry.add(new SpinnerDO(list.get(t).getId(), list.get(t).getName()));
            // Ids are compared as strings with equals, so the saved value must match the server id
            // text exactly.
            if(userdetail!=null && list.get(t).getId().equals(userdetail.getNationality())){
                selectedIndex=t+1;
            }
        }
        ArrayAdapter<SpinnerDO> adapter = new ArrayAdapter<SpinnerDO>(this, android.R.layout.simple_spinner_item, listCountry);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerNationality.setAdapter(adapter);
        mSpinnerNationality.setSelection(selectedIndex);
        // Selection changes need no action here; updateProfile reads the selected position when
        // the form is sent.
        mSpinnerNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the business state list from scratch, so a repeated state response replaces the
     * entries instead of adding to them.
     */
    private void setBusinessStateAdapter(ArrayList<DropDownResDO.DropdownRes> list) {
        if (listBusinessState.size() > 0) {
            listBusinessState.clear();
        }
        listBusinessState.add(new SpinnerDO("0", "Select State"));
        int selectedIndex=-1;
        for (int t = 0; t < list.size(); t++) {
            listBusinessState.add(new SpinnerDO(list.get(t).getId(), list.get(t).getName()));
            if(userdetail!=null && list.get(t).getId().equals(userdetail.getBusinessState())){
                selectedIndex=t+1;
            }
        }
        ArrayAdapter<SpinnerDO> adapter = new ArrayAdapter<SpinnerDO>(this, android.R.layout.simple_spinner_item, listBusinessState);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBusiState.setAdapter(adapter);
        mSpinnerBusiState.setSelection(selectedIndex);

        // Every selection requests cities for the chosen key, including the placeholder at
        // position 0, which sends key 0. FLAG_BUSINESS_STATE routes the reply to the business city
        // spinner.
        mSpinnerBusiState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getCityDropdown(Constants.DP_TYPE_CITY, listBusinessState.get(position).getKey(),FLAG_BUSINESS_STATE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Works like the business version but for the residence state: it matches getResState and
     * routes the cities to the residence city spinner.
     */
    private void setResStateAdapter(ArrayList<DropDownResDO.DropdownRes> list) {

        if (listResState.size() > 0) {
            listResState.clear();
        }

        listResState.add(new SpinnerDO("0", "Select State"));
        int selectedIndex=-1;
        for (int t = 0; t < list.size(); t++) {
            listResState.add(new SpinnerDO(list.get(t).getId(), list.get(t).getName()));
            if(userdetail!=null && list.get(t).getId().equals(userdetail.getResState())){
                selectedIndex=t+1;
            }
        }
        ArrayAdapter<SpinnerDO> adapter = new ArrayAdapter<SpinnerDO>(this, android.R.layout.simple_spinner_item, listResState);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerResState.setAdapter(adapter);
        mSpinnerResState.setSelection(selectedIndex);
        // Choosing a residence state reloads only the residence cities; the business city spinner
        // is unaffected.
        mSpinnerResState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getCityDropdown(Constants.DP_TYPE_CITY, listResState.get(position).getKey(),FLAG_RESI_STATE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Appends to listBusinessType with the placeholder first, and preselects the saved business
     * type the same way as nationality.
     */
    private void setBusinessTypeAdapter(ArrayList<DropDownResDO.DropdownRes> list) {

        listBusinessType.add(new SpinnerDO("0", "Select Business Type"));
        int selectedIndex=-1;
        for (int t = 0; t < list.size(); t++) {
            listBusinessType.add(new SpinnerDO(list.get(t).getId(), list.get(t).getName()));
            if(userdetail!=null && list.get(t).getId().equals(userdetail.getBusinessType())){
                selectedIndex=t+1;
            }
        }
        ArrayAdapter<SpinnerDO> adapter = new ArrayAdapter<SpinnerDO>(this, android.R.layout.simple_spinner_item, listBusinessType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerbusinesstype.setAdapter(adapter);
        mSpinnerbusinesstype.setSelection(selectedIndex);
        mSpinnerbusinesstype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Called only from getCityDropdown with a non-empty list. It clears the previous state's
     * cities so the spinner holds only the newly chosen state's cities, then preselects the saved
     * residence city.
     */
    private void setResCitiesDropdown(ArrayList<DropDownResDO.DropdownRes> list) {
        if (listResCity.size() > 0) {
            listResCity.clear();
        }

        int selectedIndex=-1;
        listResCity.add(new SpinnerDO("0", "Select Cities"));
        for (int t = 0; t < list.size(); t++) {
            listResCity.add(new SpinnerDO(list.get(t).getId(), list.get(t).getName()));
            if(userdetail!=null && list.get(t).getId().equals(userdetail.getResCity())){
                selectedIndex=t+1;
            }
        }
        ArrayAdapter<SpinnerDO> adapter = new ArrayAdapter<SpinnerDO>(this, android.R.layout.simple_spinner_dropdown_item, listResCity);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerRescity.setAdapter(adapter);
        // A saved city is preselected only if it belongs to the state just chosen; otherwise the
        // position stays -1.
        mSpinnerRescity.setSelection(selectedIndex);

    }

    /**
     * Mirror of setResCitiesDropdown for the business city spinner, matched against
     * getBusinessCity.
     */
    private void setBusinessCitiesDropdown(ArrayList<DropDownResDO.DropdownRes> list) {

        if (listBusinessCity.size() > 0) {
            listBusinessCity.clear();
        }

        int selectedIndex=-1;
        listBusinessCity.add(new SpinnerDO("0", "Select Cities"));
        for (int t = 0; t < list.size(); t++) {
            listBusinessCity.add(new SpinnerDO(list.get(t).getId(), list.get(t).getName()));
            if(userdetail!=null && list.get(t).getId().equals(userdetail.getBusinessCity())){
                selectedIndex=t+1;
            }
        }
        ArrayAdapter<SpinnerDO> adapter = new ArrayAdapter<SpinnerDO>(this, android.R.layout.simple_spinner_dropdown_item, listBusinessCity);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBusiCity.setAdapter(adapter);
        mSpinnerBusiCity.setSelection(selectedIndex);

    }

    /**
     * Asks the server for the children of parentId and passes them to one of the two city setters,
     * chosen by state_flg. When getClient returns null, no request is made and nothing is shown.
     */
    private void getCityDropdown(int type, String parentId,final int state_flg) {
        RestClient.GitApiInterface service =
                RestClient.getClient(this, null,false);

        if(service!=null) {
            final DropDownReqDO ddrdo = new DropDownReqDO();
            ddrdo.setReqid(String.valueOf(Constants.REQID_DROPDOWN));
            ddrdo.setType(String.valueOf(type));
            // Unlike requestDropdown, this request carries a parent id, so the server can narrow
            // the list to one state's cities.
            ddrdo.setParentid(parentId);

            Call<DropDownResDO> call = service.requestDropDown(ddrdo);
            call.enqueue(new Callback<DropDownResDO>() {
                @Override
                public void onResponse(Call<DropDownResDO> call, Response<DropDownResDO> response) {
                    // A null body shows a failure toast. An empty or null data list is ignored, so
                    // the city spinner keeps whatever it showed before.
                    if(response!=null){
                        DropDownResDO ddrdo=response.body();
                        if(ddrdo!=null){
                            ArrayList<DropDownResDO.DropdownRes> list=ddrdo.getData();
                            if(list!=null && list.size()>0){
                                // state_flg is final so the anonymous callback can read it; any
                                // other value leaves both city spinners untouched.
                                if(state_flg==FLAG_BUSINESS_STATE){
                                    setBusinessCitiesDropdown(list);
                                }else if(state_flg==FLAG_RESI_STATE){
                                    setResCitiesDropdown(list);
                                }
                            }
                        }else{
                            Toast.makeText(ProfileActivity.this,"Failed To get Response ",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(ProfileActivity.this,"Failed To get Response ",Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<DropDownResDO> call, Throwable t) {
                    System.out.println("Failure");
                    Toast.makeText(ProfileActivity.this,"Failed To get Response ",Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Fetches one top-level dropdown list of the given type and dispatches the reply by comparing
     * type with the string form of each type constant.
     */
    private void requestDropdown(final String type) {
        RestClient.GitApiInterface service =
                RestClient.getClient(this, null,false);

        if(service!=null) {
            final DropDownReqDO ddrdo = new DropDownReqDO();
            ddrdo.setReqid(String.valueOf(Constants.REQID_DROPDOWN));
            ddrdo.setType(type);

            Call<DropDownResDO> call = service.requestDropDown(ddrdo);
            call.enqueue(new Callback<DropDownResDO>() {
                @Override
                public void onResponse(Call<DropDownResDO> call, Response<DropDownResDO> response) {
                    if(response!=null){
                        DropDownResDO ddrdo=response.body();
                        if(ddrdo!=null){
                            ArrayList<DropDownResDO.DropdownRes> list=ddrdo.getData();
                            // A type that matches none of the three constants falls through every
                            // branch, and its list is dropped.
                            if(type.equals(String.valueOf(Constants.DP_TYPE_NATIONALITY))){
                                setNationalityAdapter(list);
                            }else if(type.equals(String.valueOf(Constants.DP_TYPE_BUSINESS_TYPE))){
                                setBusinessTypeAdapter(list);
                            }else if(type.equals(String.valueOf(Constants.DP_TYPE_STATE))){
                                // States serve both addresses, so one response fills both
                                // spinners. Each spinner keeps its own list and its own
                                // preselection.
                                setBusinessStateAdapter(list);
                                setResStateAdapter(list);
                            }
                        }else{
                            Toast.makeText(ProfileActivity.this,"Failed To get Response ",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(ProfileActivity.this,"Failed To get Response ",Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<DropDownResDO> call, Throwable t) {
                    System.out.println("Failure");
                    Toast.makeText(ProfileActivity.this,"Failed To get Response ",Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Each image view records its slot in currentselectedflag before opening the shared context
     * menu. The two date fields open a date picker that writes into the field that was tapped.
     */
    private void registerEvents() {

        ivCameraAdhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentselectedflag=FLAG_ADHAR_NO;
                openContextMenu(v);
            }
        });

        metvDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate( (EditText)v);
            }
        });

        ivCameraPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentselectedflag=FLAG_PAN_NO;
                openContextMenu(v);
            }
        });

        ivCameraGstn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentselectedflag=FLAG_GSTN_NO;
                openContextMenu(v);
            }
        });

        ivUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentselectedflag=FLAG_PHOTO_NO;
                openContextMenu(v);
            }
        });

        etvValidupto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate( (EditText)v);
            }
        });

    }

    /**
     * Opens a date picker that starts at today and writes the chosen date into editText as
     * day-month-year with no zero padding. Picker months are zero-based, so month + 1 is needed:
     * day 5 with month 2 gives text starting 5-3-.
     */
    private void getDate(final EditText editText) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                editText.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * The same two items are added for every registered view. Item id 1 is Camera and id 2 is
     * Gallery, which onContextItemSelected relies on.
     */
    @Override
    public void onCreateContextMenu(ContextMenu context_menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        context_menu.add(0, 1, 0, "Camera");
        context_menu.add(0, 2, 0, "Gallery");
    }

    @Override
    public boolean onContextItemSelected(MenuItem context_item) {
        // The camera intent starts only when some app can handle it; otherwise the tap does
        // nothing and true is still returned.
        if (context_item.getItemId() == 1) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUST_CAPTURE_IMAGE);
            }

        } else if (context_item.getItemId() == 2) {

            // Gallery selection goes through the ImagePicker library with a limit of one image.
            // Its result is handled by the non-camera branch of onActivityResult.
            ImagePicker.with(this)
                    .setToolbarColor("#212121")
                    .setStatusBarColor("#000000")
                    .setToolbarTextColor("#FFFFFF")
                    .setToolbarIconColor("#FFFFFF")
                    .setProgressBarColor("#4CAF50")
                    .setBackgroundColor("#212121")
                    .setFolderTitle("Albums")
                    .setImageTitle("Galleries")
                    .setDoneTitle("Done")
                    .setLimitMessage("You have reached selection limit")
                    .setMaxSize(1)
                    .setSavePath("ImagePicker")
                    .setKeepScreenOn(true)
                    .start();

        } else {
            // Returning false for other ids lets other handlers process the item.
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and results without data are ignored, and the current slot keeps its
        // previous image.
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == REQUST_CAPTURE_IMAGE) {
                // Without an output URI, the camera returns only a small bitmap under the data
                // extra. It is saved to the media store so that a file path exists for the later
                // upload.
                Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                String path=getRealPathFromURI(this,getImageUri(getApplicationContext(),imageBitmap));
                // The path is expected to contain a dot, and ext keeps it, so a path ending a.jpg
                // gives .jpg. The name becomes an underscore, the current millis, another
                // underscore, then .jpg.
                String ext=path.substring(path.lastIndexOf("."));
                Image image=new Image(1,"_"+System.currentTimeMillis()+"_"+ext,path);
                addImagetoList(image);

            }else {

                // The picker returns its selection under this extra key. With setMaxSize(1) it
                // holds one image; if there were more, each would replace the slot in turn, so the
                // last one would win.
                ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                for (int t = 0; t < images.size(); t++) {
                    Image image = images.get(t);
                    String path = image.getPath();
                    String ext = path.substring(path.lastIndexOf("."));

                    // This name, with no leading underscore, is later both sent in the profile
                    // request and used as the upload file name, which keeps the two in step.
                    image.setName(System.currentTimeMillis() + "_" + ext);
                    addImagetoList(image);

                }
            }
        }
    }

    /**
     * Stores the image in the slot chosen by currentselectedflag, replacing any earlier one, then
     * redraws the whole preview row from scratch. With flag -1 no slot changes, but the row is
     * still redrawn.
     */
    private void addImagetoList(Image image ) {
        if(alllistimages!=null){
            alllistimages.clear();
            llImageContainer.removeAllViews();
        }

        if (currentselectedflag == FLAG_ADHAR_NO) {
            adharlist.clear();
            adharlist.add(0,image);
        } else if (currentselectedflag == FLAG_PAN_NO) {
            panlist.clear();
            panlist.add(0,image);
        } else if (currentselectedflag == FLAG_GSTN_NO) {
            gstnlist.clear();
            gstnlist.add(0,image);
        }else if (currentselectedflag == FLAG_PHOTO_NO) {
            photo.clear();
            photo.add(0,image);
            // The profile photo is shown in the avatar view, not in the preview row.
            ViewUtils.loadProductImage(this,ivUserImg,image.getPath());
        }

        // The adhar, pan, gstn order fixes the left-to-right order of the previews. Empty slots
        // are skipped, so later previews shift left.
        if(adharlist.size()>0){
            alllistimages.add(adharlist.get(0));
        }
        if(panlist.size()>0){
            alllistimages.add(panlist.get(0));
        }
        if(gstnlist.size()>0){
            alllistimages.add(gstnlist.get(0));
        }
        for(int t=0;t<alllistimages.size();t++){
            try {
                ImageView imageView = new ImageView(this);
                // Each preview is 80dp square, converted to pixels for this screen's density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.convertDipToPixels(this, 80), ViewUtils.convertDipToPixels(this, 80));
                imageView.setLayoutParams(layoutParams);
                ViewUtils.loadProductImage(this, imageView, alllistimages.get(t).getPath());
                llImageContainer.addView(imageView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a multipart upload of one image file to IMG_UPLOAD_URL under the form field
     * imgUploader. The image name is used as the file name, so it matches the name already sent
     * with the profile. Each call gets a fresh random upload id, and any error is only logged.
     */
    private void uploadImages(Image image) {
        String uploadId = UUID.randomUUID().toString();
        try {
            new MultipartUploadRequest(this, uploadId, RestClient.IMG_UPLOAD_URL)
                    .addFileToUpload(image.getPath(), "imgUploader",image.getName() ) //Adding file
                    .startUpload(); //Starting the upload

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the bitmap into the device's media store and parses the returned content URI string.
     * The JPEG bytes written to the local stream are not used after this.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Finds the file path behind a media store content URI by reading the DATA column of the first
     * row. The cursor is closed in finally whether the read succeeds or throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps the clicked radio button's id to a membership category constant. An unchecked button or
     * an unknown id leaves membershipCategory as it was.
     */
    public void onMembershipRadioButtonClickedProfile(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {

            case R.id.radiobtn_founder:
                if (checked) {
                    membershipCategory = Constants.MEMBER_CATEGORY_FOUNDER;
                }
                break;
            case R.id.radiobtn_life:
                if (checked)
                    membershipCategory = Constants.MEMBER_CATEGORY_LIFE;
                break;

            case R.id.radiobtn_general:
                if (checked)
                    membershipCategory = Constants.MEMBER_CATEGORY_GENERAL;
                break;

            case R.id.radio_Associate:
                if (checked)
                    membershipCategory = Constants.MEMBER_CATEGORY_ASSOCIATE;
                break;

        }

    }

    /**
     * Builds one request from the current form, the spinner selections and the image slot names,
     * then sends it. The image files go up only after the server accepts the profile.
     */
    private void updateProfile() {

        RestClient.GitApiInterface service =
                RestClient.getClient(this, null,false);

        if (service != null) {

            RegistrationReqDO rrdo = new RegistrationReqDO();
            rrdo.setReqid(String.valueOf(Constants.REQID_UPDATE_PROFILE));
            rrdo.setLastName(metvlastname.getText().toString());
            rrdo.setFirstName(metvfirstname.getText().toString());
            rrdo.setMiddleName(metvmiddlename.getText().toString());
            rrdo.setDob(metvDOB.getText().toString());
            rrdo.setValidUpto(etvValidupto.getText().toString());
            rrdo.setAadharno(etvAdharnno.getText().toString());
            rrdo.setBussinesName(etvBusinessName.getText().toString());
            rrdo.setBusinessAddress(etvBusinessAdd.getText().toString());
            rrdo.setBusinessPinCode(etvBisPincode.getText().toString());
            rrdo.setTelphoneno(etvPhone.getText().toString());
            rrdo.setWebsite(etvWebsite.getText().toString());
            rrdo.setSubBrokerCount(etvBroker.getText().toString());
            rrdo.setLocationCount(etvOperaloc.getText().toString());
            rrdo.setResAddress(etvResAdd.getText().toString());
            rrdo.setResPinCode(metvResPIn.getText().toString());
            rrdo.setQualification(metvqualification.getText().toString());
            rrdo.setEmail(metvemail.getText().toString());
            rrdo.setMobileno(metvmob.getText().toString());
            rrdo.setArnno(metvaranNo.getText().toString());
            rrdo.setGstno(metvgstn.getText().toString());
            rrdo.setPanno(metvpan.getText().toString());
            rrdo.setMembershipCategory(membershipCategory);
            // The user id comes only from the stored user; without one, the request carries no
            // user id.
            if(userdetail!=null){
                rrdo.setUserid(userdetail.getEnid());
            }

            // Only names are sent here. Each slot's first image supplies the name, including an
            // image seeded from the stored profile.
            if(adharlist!=null && adharlist.size()>0){
                rrdo.setAadharPhoto(adharlist.get(0).getName());
            }
            if(panlist!=null && panlist.size()>0){
                rrdo.setPanPhoto(panlist.get(0).getName());
            }
            if(gstnlist!=null && gstnlist.size()>0){
                rrdo.setGstPhoto(gstnlist.get(0).getName());
            }
            if(photo!=null && photo.size()>0){
                rrdo.setPhoto(photo.get(0).getName());
            }

            // Position 0 is the placeholder and -1 means nothing is selected, so both send key 0.
            // A list that never loaded also sends 0.
            if (listCountry.size()>0 && mSpinnerNationality.getSelectedItemPosition()>0) {
                rrdo.setNationality(listCountry.get(mSpinnerNationality.getSelectedItemPosition()).getKey());
            }else {
                rrdo.setNationality(String.valueOf(0));
            }

            if (listBusinessState.size()>0 && mSpinnerBusiState.getSelectedItemPosition()>0) {
                rrdo.setBusinessState(listBusinessState.get(mSpinnerBusiState.getSelectedItemPosition()).getKey());
            }else {
                rrdo.setBusinessState(String.valueOf(0));
            }

            if (listResState.size()>0 && mSpinnerResState.getSelectedItemPosition()>0) {
                rrdo.setResState(listResState.get(mSpinnerResState.getSelectedItemPosition()).getKey());
            }else {
                rrdo.setResState(String.valueOf(0));
            }

            if (listBusinessCity.size()>0 && mSpinnerBusiCity.getSelectedItemPosition()>0) {
                rrdo.setBusinessCity(listBusinessCity.get(mSpinnerBusiCity.getSelectedItemPosition()).getKey());
            }else {
                rrdo.setBusinessCity(String.valueOf(0));
            }

            if (listResCity.size()>0 && mSpinnerRescity.getSelectedItemPosition()>0) {
                rrdo.setResCity(listResCity.get(mSpinnerRescity.getSelectedItemPosition()).getKey());
            }else {
                rrdo.setResCity(String.valueOf(0));
            }

            if (listBusinessType.size()>0 && mSpinnerbusinesstype.getSelectedItemPosition()>0) {
                rrdo.setBusinessType(listBusinessType.get(mSpinnerbusinesstype.getSelectedItemPosition()).getKey());
            }else {
                rrdo.setBusinessType(String.valueOf(0));
            }
            // Sent through the requestRegistration call, with the update request id set above.
            Call<RegistrationResDO> call= service.requestRegistration(rrdo);

            call.enqueue(new Callback<RegistrationResDO>() {
                @Override
                public void onResponse(Call<RegistrationResDO> call, Response<RegistrationResDO> response) {
                    if(response!=null){
                        RegistrationResDO rrdo=response.body();
                        if(rrdo!=null){
                            // Status 0 counts as success: uploads start for every filled slot,
                            // then LandingActivity opens and this activity finishes. Any other
                            // status shows the server's message and keeps the form open. A null
                            // body does nothing.
                            if(rrdo.getStatus().equals(String.valueOf(0))){
                                if(adharlist!=null && adharlist.size()>0){
                                    uploadImages(adharlist.get(0));
                                }
                                if(panlist!=null && panlist.size()>0){
                                    uploadImages(panlist.get(0));
                                }
                                if(gstnlist!=null && gstnlist.size()>0){
                                    uploadImages(gstnlist.get(0));
                                }
                                if(photo!=null && photo.size()>0){
                                    uploadImages(photo.get(0));
                                }
                                Intent i=new Intent(ProfileActivity.this,LandingActivity.class);
                                startActivity(i);
                                finish();
                            }
                            else {
                                Toast.makeText(ProfileActivity.this,rrdo.getStatusMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<RegistrationResDO> call, Throwable t) {
                    // A failed call shows a short error toast and leaves the form and image slots
                    // as they were, so the user can try again.
                    Toast.makeText(ProfileActivity.this,"error1",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
