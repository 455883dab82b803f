/*
 * Gathers registration details on a form, fills its dropdowns and fee fields from server requests,
 * and submits them as one registration request. onCreate reads a cached user record and the launch
 * extras, binds views, then fires dropdown requests whose callbacks build the spinner lists;
 * choosing a state fetches its cities, and choosing a term fetches a price and tax that
 * setTerAmtAndTax folds into the amount, tax and total. Image buttons share one Camera/Gallery
 * menu, and currentselectedflag, set before the menu opens, picks which image list a result
 * replaces. After a successful registration any chosen images are uploaded and the OTP screen
 * opens.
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
import android.view.MotionEvent;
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
import com.melvirio.fifa.interfaces.SaveSearchListener;
import com.melvirio.fifa.model.DropDownReqDO;
import com.melvirio.fifa.model.DropDownResDO;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.model.RegistrationReqDO;
import com.melvirio.fifa.model.RegistrationResDO;
import com.melvirio.fifa.model.SpinnerDO;
import com.melvirio.fifa.model.TermAmtReqDO;
import com.melvirio.fifa.model.TermAmtResDO;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.RestClient;
import com.melvirio.fifa.utils.SharedPreference;
import com.melvirio.fifa.utils.ViewUtils;
import com.google.gson.Gson;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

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

public class RegistrationActivity extends BaseActivity implements SaveSearchListener {

    /**
     * Each image button stores one of the four FLAG_*_NO values in currentselectedflag just before
     * opening the context menu, and addImagetoList later reads it to decide which of the four
     * image lists the returned picture replaces.
     */
    private static final int FLAG_ADHAR_NO = 1;
    private static final int FLAG_PAN_NO = 2;
    private static final int FLAG_GSTN_NO = 3;
    private static final int FLAG_PHOTO_NO = 4;
    /**
     * Passed through getCityDropdown so its reply fills the business or the residential city
     * spinner. These share numeric values with FLAG_ADHAR_NO and FLAG_PAN_NO, but the two groups
     * are never compared with each other.
     */
    private static final int FLAG_BUSINESS_STATE = 1;
    private static final int FLAG_RESI_STATE = 2;
    private static final int REQUST_SELECT_IMAGE = 1000;
    /**
     * Request code attached to the camera intent, so onActivityResult can tell a camera result
     * from an image picker result. Any other request code returning RESULT_OK with data is handled
     * as a picker result.
     */
    private static final int REQUST_CAPTURE_IMAGE = 1002;


    /**
     * Bound in initViews. setUserDetails prefills most of them from the cached record, and
     * requestRegister copies their text back into the request. metvAmt and metvTax are filled only
     * by setTerAmtAndTax.
     */
    EditText metvqualification, metvlastname, metvfirstname, metvmiddlename, metvDOB, etvValidupto,
            etvAdharnno, etvBusinessName, etvBusinessAdd,
            etvBisPincode, etvPhone, etvWebsite, etvBroker, etvOperaloc, etvResAdd, metvResPIn, metvemail, metvmob, metvpan, metvgstn, metvaranNo, metvAmt, metvTax;
    /**
     * Each spinner is backed by the matching list field below. The two state spinners trigger city
     * requests when a state is chosen, and the term spinner triggers a price request when a term
     * is chosen.
     */
    private Spinner mSpinnerNationality, mSpinnerbusinesstype, mSpinnerTerm, mSpinnerBusiState, mSpinnerResState, mSpinnerRescity, mSpinnerBusiCity;
    private LinearLayout llImageContainer;

    /**
     * Every list starts with a placeholder entry with key "0", followed by the server items, so a
     * spinner position is also the list index. Because of this offset, a prefilled match at server
     * index i selects position i + 1. requestRegister treats position 0 as no choice and sends
     * "0".
     */
    ArrayList<SpinnerDO> listTerms = new ArrayList<>();
    ArrayList<SpinnerDO> listBusinessState = new ArrayList<>();
    ArrayList<SpinnerDO> listResState = new ArrayList<>();
    ArrayList<SpinnerDO> listCountry = new ArrayList<>();
    ArrayList<SpinnerDO> listBusinessType = new ArrayList<>();
    ArrayList<SpinnerDO> listResCity = new ArrayList<>();
    ArrayList<SpinnerDO> listBusinessCity = new ArrayList<>();

    private RadioButton rBtnFounder;
    private RadioButton rButtonLife;
    private RadioButton rButtonGeneral;
    private RadioButton rBtnAssociate;

    private Button btnSignUp;
    ImageView ivCameraAdhar, ivCameraPan, ivCameraGstn, ivUserImg;

    // Flags to replace image
    private int currentselectedflag = -1;

    /**
     * After addImagetoList each of these four lists holds at most one image, because it clears a
     * list before adding to it. setUserDetails may seed one entry from a stored server URL.
     * alllistimages is rebuilt from their first entries each time the preview strip is redrawn.
     */
    private ArrayList<Image> photo = new ArrayList<>();
    private ArrayList<Image> adharlist = new ArrayList<>();
    private ArrayList<Image> panlist = new ArrayList<>();
    private ArrayList<Image> gstnlist = new ArrayList<>();
    private ArrayList<Image> alllistimages = new ArrayList<>();

    /**
     * Changed only by onMembershipRadioButtonClicked and sent unchanged as the membership category
     * in requestRegister.
     */
    private String membershipCategory = Constants.MEMBER_CATEGORY_FOUNDER; // Founder :13, Life:14, General: 15, Associate: 16
    /**
     * Parsed from the JSON string stored under "userdetails". When it is null, setUserDetails
     * fills nothing and no spinner finds a matching saved value.
     */
    private UserDetail userdetail;
    /**
     * Price and GST of the most recently chosen term. Each requestMemRate reply replaces it with
     * the first returned item or sets it to null. setTerAmtAndTax and requestRegister read it.
     */
    private TermAmtResDO.TermAmtRes termAmtRes;
    /**
     * Present only when the launch intent carries "event_details". When set, the event's rates
     * feed the fees, and its id goes into the request and onward to the OTP screen.
     */
    private EventListResDO.EventDetail eventDetail;
    private String registrationType, userType;
    /**
     * Sum of amount and tax from the latest setTerAmtAndTax run. It is passed to the OTP screen as
     * "registration_amt" and is not recomputed at submit time.
     */
    private double total;


    /**
     * The order of these steps matters. getIntentDetails must run before initViews because
     * initViews branches on registrationType. initViews must come before setUserDetails and
     * setTerAmtAndTax because both write into the bound views. userdetail is parsed first so that
     * dropdown callbacks arriving later can preselect saved values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);

        // The cached record is read synchronously here, so it is available before any network
        // reply calls the adapter setters.
        String data = SharedPreference.getInstance(this).getStringValue("userdetails", "");
        userdetail = new Gson().fromJson(data, UserDetail.class);

        // Fills eventDetail, registrationType and userType from the extras before any view logic
        // reads them.
        getIntentDetails(getIntent());


        initViews();
        currenactivity = this;
        setListener(this);
        setSearch(false);
        setProfile(false);
        setElementVisible();
        registerEvents();
        // These four requests run independently, and their replies may arrive in any order. Each
        // reply builds only its own spinner, except the state reply, which builds both the
        // business and the residential state spinners.
        requestDropdown(String.valueOf(Constants.DP_TYPE_NATIONALITY));
        requestDropdown(String.valueOf(Constants.DP_TYPE_BUSINESS_TYPE));
        requestDropdown(String.valueOf(Constants.DP_TYPE_STATE));
        requestDropdown(String.valueOf(Constants.DP_TYPE_TERM));

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation and the network submit both happen inside requestRegister. An invalid
                // form sends nothing.
                requestRegister();
            }
        });


        // Shows the starting fees before any term reply arrives: the event's rates for an event
        // registration, otherwise 0.0 until requestMemRate sets termAmtRes.
        setTerAmtAndTax();
        setUserDetails();

    }

    /**
     * Copies every cached text field into its view. Each non-empty stored image URL becomes an
     * Image whose name is the text after the last slash, so ".../docs/pan_12.jpg" gives the name
     * "pan_12.jpg". Seeded images are not drawn until addImagetoList next runs, but
     * requestRegister still sends their names.
     */
    private void setUserDetails() {
        if (userdetail != null) {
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


            // Images
            if (userdetail.getPhoto() != null && !userdetail.getPhoto().isEmpty()) {
                // lastIndexOf returns -1 when there is no slash, and adding 1 gives 0, so a URL
                // without a slash keeps its whole text as the name.
                photo.add(new Image(1, userdetail.getPhoto().substring(userdetail.getPhoto().lastIndexOf("/") + 1), userdetail.getPhoto()));
            }
            if (userdetail.getGstPhoto() != null && !userdetail.getGstPhoto().isEmpty()) {
                gstnlist.add(new Image(1, userdetail.getGstPhoto().substring(userdetail.getGstPhoto().lastIndexOf("/") + 1), userdetail.getGstPhoto()));
            }
            if (userdetail.getAadharPhoto() != null && !userdetail.getAadharPhoto().isEmpty()) {
                adharlist.add(new Image(1, userdetail.getAadharPhoto().substring(userdetail.getAadharPhoto().lastIndexOf("/") + 1), userdetail.getAadharPhoto()));
            }

            if (userdetail.getPanPhoto() != null && !userdetail.getPanPhoto().isEmpty()) {
                panlist.add(new Image(1, userdetail.getPanPhoto().substring(userdetail.getPanPhoto().lastIndexOf("/") + 1), userdetail.getPanPhoto()));
            }
        }
    }

    /**
     * Each of the three extras is read only when its key is present, so a missing extra leaves the
     * field null. eventDetail is read as a Serializable, matching how it is put back into the OTP
     * intent later.
     */
    private void getIntentDetails(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("event_details")) {
                    eventDetail = (EventListResDO.EventDetail) intent.getSerializableExtra("event_details");
                }

                if (bundle.containsKey("registration_type")) {
                    registrationType = intent.getStringExtra("registration_type");
                }

                if (bundle.containsKey("user_type")) {
                    userType = intent.getStringExtra("user_type");
                }
            }
        }
    }

    /**
     * Binds every view by id, hides the term controls for event-only registration, sets the screen
     * title and registers the four image views for the context menu.
     */
    private void initViews() {

        // EditText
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
        etvBroker = findViewById(R.id.etv_broker);
        etvOperaloc = findViewById(R.id.etv_operatinal_loc);

        etvResAdd = findViewById(R.id.etv_res_add);
        metvResPIn = findViewById(R.id.etv_pin);
        metvqualification = findViewById(R.id.etv_qualification);

        // Radio Button

        rBtnFounder = findViewById(R.id.radiobtn_founder);
        rButtonLife = findViewById(R.id.radiobtn_life);
        rButtonGeneral = findViewById(R.id.radiobtn_general);
        rBtnAssociate = findViewById(R.id.radio_Associate);

        // Spinner

        mSpinnerNationality = findViewById(R.id.spinner_nationality);
        mSpinnerbusinesstype = findViewById(R.id.spinner_business_type);
        mSpinnerTerm = findViewById(R.id.term);
        mSpinnerBusiState = findViewById(R.id.spinner_state);
        mSpinnerResState = findViewById(R.id.spinner_res_state);
        mSpinnerRescity = findViewById(R.id.spinner_res_city);
        mSpinnerBusiCity = findViewById(R.id.spinner_city);

        llImageContainer = findViewById(R.id.ll_imagecontainer);

        // BUtton
        btnSignUp = findViewById(R.id.iv_sinin);

        // ImageView

        ivCameraAdhar = findViewById(R.id.iv_adhar);
        ivCameraPan = findViewById(R.id.iv_pan);
        ivCameraGstn = findViewById(R.id.iv_gstn);
        ivUserImg = findViewById(R.id.iv_user_img);

        // Payment Info EditText
        metvemail = findViewById(R.id.email);
        metvmob = findViewById(R.id.mobileno);
        metvpan = findViewById(R.id.panno);
        metvgstn = findViewById(R.id.gstnno);
        metvaranNo = findViewById(R.id.aranno);
        metvAmt = findViewById(R.id.amount);
        metvTax = findViewById(R.id.tax);


        View viewseperator = findViewById(R.id.view_termseperator);
        // Event-only registration has no membership term, so the term spinner and its separator
        // are hidden. Any other registration type shows both.
        if (registrationType.equals(Constants.EVENT_REGISTRATION)) {
            viewseperator.setVisibility(View.GONE);
            mSpinnerTerm.setVisibility(View.GONE);
        } else {
            mSpinnerTerm.setVisibility(View.VISIBLE);
            viewseperator.setVisibility(View.VISIBLE);
        }

        setTitle(getString(R.string.registration));
        // Registration is needed so that openContextMenu in the click handlers shows the
        // Camera/Gallery menu built in onCreateContextMenu for these views.
        registerForContextMenu(ivCameraAdhar);
        registerForContextMenu(ivCameraPan);
        registerForContextMenu(ivCameraGstn);
        registerForContextMenu(ivUserImg);
    }

    /**
     * Each image view records its FLAG_*_NO value before opening the shared menu, so the later
     * activity result goes to the right list. Both date fields open the same date picker, which
     * writes the chosen date into the field that was tapped.
     */
    private void registerEvents() {

        ivCameraAdhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must be set before openContextMenu, because the flag is what identifies the
                // target once the camera or picker returns.
                currentselectedflag = FLAG_ADHAR_NO;
                openContextMenu(view);
            }
        });
        metvDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate((EditText) view);
            }
        });
        ivCameraPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentselectedflag = FLAG_PAN_NO;
                openContextMenu(view);
            }
        });
        ivCameraGstn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentselectedflag = FLAG_GSTN_NO;
                openContextMenu(view);

            }
        });
        ivUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentselectedflag = FLAG_PHOTO_NO;
                openContextMenu(view);
            }
        });

        etvValidupto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate((EditText) view);
            }
        });
    }

    /**
     * Validates the form, computes the event and term fees separately, builds a RegistrationReqDO
     * from every field and spinner, and enqueues it. On success it uploads the images and moves to
     * OTP confirmation.
     */
    private void requestRegister() {
        boolean valid = isFormValid();
        if (valid) {

            double eventamount = 0;
            double event_tax = 0;
            double reg_amt = 0;
            double reg_tax = 0;
            // Defaults to the member role. Only a non-member event registration switches the role
            // to ROLE_NONFIFA_MEMBER.
            String roleId = Constants.ROLE_FIFA_MEMBER;

            // Event fees are chosen by registration type: the non-member rate for
            // EVENT_REGISTRATION and the member rate for EVENT_MEMBER_REGISTRATION. Any other type
            // leaves both event fees at 0.
            if (eventDetail != null) {
                if (Constants.EVENT_REGISTRATION.equals(registrationType)) {
                    eventamount = Double.parseDouble(eventDetail.getNmemrate());
                    event_tax = Double.parseDouble(eventDetail.getNmemratetax());
                    roleId = Constants.ROLE_NONFIFA_MEMBER;
                } else if (Constants.EVENT_MEMBER_REGISTRATION.equals(registrationType)) {
                    eventamount = Double.parseDouble(eventDetail.getMemrate());
                    event_tax = Double.parseDouble(eventDetail.getMemratetax());
                    roleId = Constants.ROLE_FIFA_MEMBER;
                }
            }

            // Term fees come from the latest term reply. When termAmtRes is null they stay 0 and
            // are sent as "0.0".
            if (termAmtRes != null) {
                reg_amt = Double.parseDouble(termAmtRes.getPrice());
                reg_tax = Double.parseDouble(termAmtRes.getGst());
            }

            RestClient.GitApiInterface service = RestClient.getClient(this, null, false);
            if (service != null) {
                RegistrationReqDO req = new RegistrationReqDO();
                req.setReqid(String.valueOf(Constants.REQID_REGISTER));
                req.setLastName(metvlastname.getText().toString());
                req.setFirstName(metvfirstname.getText().toString());
                req.setMiddleName(metvmiddlename.getText().toString());
                req.setDob(metvDOB.getText().toString());
                req.setValidUpto(etvValidupto.getText().toString());
                req.setAadharno(etvAdharnno.getText().toString());
                req.setBussinesName(etvBusinessName.getText().toString());
                req.setBusinessAddress(etvBusinessAdd.getText().toString());
                req.setBusinessPinCode(etvBisPincode.getText().toString());
                req.setTelphoneno(etvPhone.getText().toString());
                req.setWebsite(etvWebsite.getText().toString());
                req.setSubBrokerCount(etvBroker.getText().toString());
                req.setLocationCount(etvOperaloc.getText().toString());
                req.setResAddress(etvResAdd.getText().toString());
                req.setResPinCode(metvResPIn.getText().toString());
                req.setQualification(metvqualification.getText().toString());
                req.setEmail(metvemail.getText().toString());
                req.setMobileno(metvmob.getText().toString());
                req.setArnno(metvaranNo.getText().toString());
                req.setGstno(metvgstn.getText().toString());
                req.setPanno(metvpan.getText().toString());
                req.setMembershipCategory(membershipCategory);

                // Unlike the other spinners this check accepts position 0, but the placeholder's
                // key is also "0", so both branches send "0" when no term is chosen.
                if (listTerms.size() > 0 && mSpinnerTerm.getSelectedItemPosition() >= 0) {
                    req.setTerm(listTerms.get(mSpinnerTerm.getSelectedItemPosition()).getKey());
                } else {
                    req.setTerm(String.valueOf(0));
                }


                req.setEventamt(String.valueOf(eventamount));
                req.setEventtax(String.valueOf(event_tax));
                req.setRegamt(String.valueOf(reg_amt));
                req.setRegtax(String.valueOf(reg_tax));

                // With an event the event id is sent and registerforevent is "0". Without one, the
                // event id is "0" and registerforevent is "-1".
                if (eventDetail != null) {
                    req.setEventid(eventDetail.getEid());
                    req.setRegisterforevent(String.valueOf(0));
                } else {
                    req.setEventid("0");
                    req.setRegisterforevent("-1");
                }


                req.setRegisterasmember(registrationType);
                req.setRoleid(roleId);

                // Only file names go into the request. The files themselves are uploaded after a
                // successful reply, by uploadImages under these same names.
                if (adharlist != null && adharlist.size() > 0) {
                    req.setAadharPhoto(adharlist.get(0).getName());
                }
                if (panlist != null && panlist.size() > 0) {
                    req.setPanPhoto(panlist.get(0).getName());
                }
                if (gstnlist != null && gstnlist.size() > 0) {
                    req.setGstPhoto(gstnlist.get(0).getName());
                }
                if (photo != null && photo.size() > 0) {
                    req.setPhoto(photo.get(0).getName());
                }

                // The condition "> 0" skips the placeholder at index 0, so an unchosen nationality
                // is sent as "0". The state, city and business type blocks below follow the same
                // rule.
                if (listCountry.size() > 0 && mSpinnerNationality.getSelectedItemPosition() > 0) {
                    req.setNationality(listCountry.get(mSpinnerNationality.getSelectedItemPosition()).getKey());
                } else {
                    req.setNationality(String.valueOf(0));
                }

                if (listBusinessState.size() > 0 && mSpinnerBusiState.getSelectedItemPosition() > 0) {
                    req.setBusinessState(listBusinessState.get(mSpinnerBusiState.getSelectedItemPosition()).getKey());
                } else {
                    req.setBusinessState(String.valueOf(0));
                }

                if (listResState.size() > 0 && mSpinnerResState.getSelectedItemPosition() > 0) {
                    req.setResState(listResState.get(mSpinnerResState.getSelectedItemPosition()).getKey());
                } else {
                    req.setResState(String.valueOf(0));
                }

                if (listBusinessCity.size() > 0 && mSpinnerBusiCity.getSelectedItemPosition() > 0) {
                    req.setBusinessCity(listBusinessCity.get(mSpinnerBusiCity.getSelectedItemPosition()).getKey());
                } else {
                    req.setBusinessCity(String.valueOf(0));
                }

                if (listResCity.size() > 0 && mSpinnerRescity.getSelectedItemPosition() > 0) {
                    req.setResCity(listResCity.get(mSpinnerRescity.getSelectedItemPosition()).getKey());
                } else {
                    req.setResCity(String.valueOf(0));
                }

                if (listBusinessType.size() > 0 && mSpinnerbusinesstype.getSelectedItemPosition() > 0) {
                    req.setBusinessType(listBusinessType.get(mSpinnerbusinesstype.getSelectedItemPosition()).getKey());
                } else {
                    req.setBusinessType(String.valueOf(0));
                }


                // Retrofit runs the call in the background and delivers these callbacks on the
                // main thread, so the toasts and startActivity calls inside them work directly.
                Call<RegistrationResDO> responseCall = service.requestRegistration(req);
                responseCall.enqueue(new Callback<RegistrationResDO>() {
                    @Override
                    public void onResponse(Call<RegistrationResDO> call, Response<RegistrationResDO> response) {
                        if (response != null) {
                            RegistrationResDO resbody = response.body();
                            if (resbody != null) {
                                // Status "0" means success. Status "1" shows the server's message
                                // and stays on the form. Any other status returns without a
                                // message.
                                if (resbody.getStatus().equals(String.valueOf(0))) {
                                    // Upload AADHAR images to server
                                    if (adharlist != null && adharlist.size() > 0) {
                                        uploadImages(adharlist.get(0));
                                    }

                                    // Upload PAN images to server
                                    if (panlist != null && panlist.size() > 0) {
                                        uploadImages(panlist.get(0));
                                    }


                                    // Upload GST images to server
                                    if (gstnlist != null && gstnlist.size() > 0) {
                                        uploadImages(gstnlist.get(0));
                                    }

                                    // Upload User images to server
                                    if (photo != null && photo.size() > 0) {
                                        uploadImages(photo.get(0));
                                    }

                                    String uid = resbody.getUserid();
                                    // Tells the OTP screen whether this registration came with an
                                    // event, based only on whether eventDetail was supplied.
                                    int launchfrom = Constants.LAUNCH_FROM_REGISTRATION_WITHOUT_EVENT;
                                    if (eventDetail != null) {
                                        launchfrom = Constants.LAUNCH_FROM_REGISTRATION_WITH_EVENT;
                                    }
                                    Intent otpIntent = new Intent(RegistrationActivity.this, OtpConfirmationActivity.class);
                                    otpIntent.putExtra("userid", uid);
                                    otpIntent.putExtra("event_details", eventDetail);
                                    otpIntent.putExtra("registration_amt", total);
                                    otpIntent.putExtra("registration_type", registrationType);
                                    otpIntent.putExtra("launchfrom", launchfrom);
                                    startActivity(otpIntent);
                                    // Finishing removes this form from the back stack, so going
                                    // back from the OTP screen does not return to it.
                                    finish();

                                } else if (resbody.getStatus().equals(String.valueOf(1))) {
                                    Toast.makeText(RegistrationActivity.this, resbody.getStatusMsg(), Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        // Reached when the response or its body is null, for example a non-2xx
                        // reply, which Retrofit returns without a parsed body.
                        Toast.makeText(RegistrationActivity.this, "Failed To get Response", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<RegistrationResDO> call, Throwable t) {
                        Toast.makeText(RegistrationActivity.this, "Failed To Register", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    private boolean isFormValid() {
        return checkmandatoryfields();
    }

    /**
     * Runs every check instead of stopping at the first failure, and returns false if any check
     * failed.
     */
    public boolean checkmandatoryfields() {
        boolean status = true;
        String msg = "Please enter ";
        if (!ViewUtils.checkEmptyFields(metvemail, msg + "your email id "))
            status = false;
        if (!ViewUtils.checkEmptyFields(metvmob, msg + "your mobile number"))
            status = false;
        if (membershipCategory == "-1") {
            Toast.makeText(this, "Please select member category.", Toast.LENGTH_LONG).show();
            status = false;
        }
        return status;
    }

    /*
     * Set Spinner Terms Values
     * @param dropdownReslist
     */
    private void setTermSpinnerAdapter(ArrayList<DropDownResDO.DropdownRes> dropdownReslist) {
        listTerms.add(new SpinnerDO("0", "Select Term"));
        int position = -1;
        for (int i = 0; i < dropdownReslist.size(); i++) {
            listTerms.add(new SpinnerDO(dropdownReslist.get(i).getId(), dropdownReslist.get(i).getName()));
            if (userdetail != null) {
                if (dropdownReslist.get(i).getId().equals(userdetail.getTerm())) {
                    position = i + 1;
                }
            }
        }

        ArrayAdapter<SpinnerDO> typeAdapter = new ArrayAdapter<SpinnerDO>
                (this, android.R.layout.simple_spinner_item,
                        listTerms);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTerm.setAdapter(typeAdapter);
        // With no saved match, position stays -1.
        mSpinnerTerm.setSelection(position);
        mSpinnerTerm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection reported by the spinner asks for that term's fee. Choosing the
                // placeholder sends term "0".
                requestMemRate(listTerms.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the nationality list in the same placeholder-plus-items layout as the other spinners.
     * Its listener does nothing, because the selection is only read in requestRegister.
     */
    private void setNationalityAdapter(ArrayList<DropDownResDO.DropdownRes> dropdownReslist) {
        listCountry.add(new SpinnerDO("0", "Select Nationality"));
        int position = -1;
        for (int i = 0; i < dropdownReslist.size(); i++) {
            listCountry.add(new SpinnerDO(dropdownReslist.get(i).getId(), dropdownReslist.get(i).getName()));
            if (userdetail != null) {
                if (dropdownReslist.get(i).getId().equals(userdetail.getNationality())) {
                    position = i + 1;
                }
            }
        }

        ArrayAdapter<SpinnerDO> typeAdapter = new ArrayAdapter<SpinnerDO>
                (this, android.R.layout.simple_spinner_item,
                        listCountry);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerNationality.setAdapter(typeAdapter);
        mSpinnerNationality.setSelection(position);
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
     * Clears the list first so that a repeated state reply does not duplicate entries. It then
     * rebuilds the list with the placeholder and preselects the saved business state.
     */
    private void setBusinessStateAdapter(ArrayList<DropDownResDO.DropdownRes> dropdownReslist) {
        if (listBusinessState.size() > 0) {
            listBusinessState.clear();
        }
        listBusinessState.add(new SpinnerDO("0", "Select State"));
        int position = -1;
        for (int i = 0; i < dropdownReslist.size(); i++) {
            listBusinessState.add(new SpinnerDO(dropdownReslist.get(i).getId(), dropdownReslist.get(i).getName()));
            if (userdetail != null) {
                if (dropdownReslist.get(i).getId().equals(userdetail.getBusinessState())) {
                    position = i + 1;
                }
            }
        }

        ArrayAdapter<SpinnerDO> typeAdapter = new ArrayAdapter<SpinnerDO>
                (this, android.R.layout.simple_spinner_item,
                        listBusinessState);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBusiState.setAdapter(typeAdapter);

        mSpinnerBusiState.setSelection(position);
        mSpinnerBusiState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection, including the placeholder with key "0", requests cities for that
                // state key and routes the reply to the business city spinner.
                getCityDropdown(Constants.DP_TYPE_CITY, listBusinessState.get(position).getKey(), FLAG_BUSINESS_STATE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Same as the business state setter, but it keeps its own list and spinner and matches the
     * saved residential state.
     */
    private void setResStateAdapter(ArrayList<DropDownResDO.DropdownRes> dropdownReslist) {
        if (listResState.size() > 0) {
            listResState.clear();
        }
        listResState.add(new SpinnerDO("0", "Select State"));

        int position = -1;
        for (int i = 0; i < dropdownReslist.size(); i++) {
            listResState.add(new SpinnerDO(dropdownReslist.get(i).getId(), dropdownReslist.get(i).getName()));
            if (userdetail != null) {
                if (dropdownReslist.get(i).getId().equals(userdetail.getResState())) {
                    position = i + 1;
                }
            }
        }

        ArrayAdapter<SpinnerDO> typeAdapter = new ArrayAdapter<SpinnerDO>
                (this, android.R.layout.simple_spinner_item,
                        listResState);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerResState.setAdapter(typeAdapter);

        mSpinnerResState.setSelection(position);
        mSpinnerResState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Routes the city reply to the residential city spinner through FLAG_RESI_STATE.
                getCityDropdown(Constants.DP_TYPE_CITY, listResState.get(position).getKey(), FLAG_RESI_STATE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Builds the business type list with a placeholder and preselects the saved type. The
     * selection is only read at submit.
     */
    private void setBusinessTypeAdapter(ArrayList<DropDownResDO.DropdownRes> dropdownReslist) {
        listBusinessType.add(new SpinnerDO("0", "Select Business Type"));
        int position = -1;
        for (int i = 0; i < dropdownReslist.size(); i++) {
            listBusinessType.add(new SpinnerDO(dropdownReslist.get(i).getId(), dropdownReslist.get(i).getName()));
            if (userdetail != null) {
                if (dropdownReslist.get(i).getId().equals(userdetail.getBusinessType())) {
                    position = i + 1;
                }
            }
        }

        ArrayAdapter<SpinnerDO> typeAdapter = new ArrayAdapter<SpinnerDO>
                (this, android.R.layout.simple_spinner_item,
                        listBusinessType);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerbusinesstype.setAdapter(typeAdapter);

        mSpinnerbusinesstype.setSelection(position);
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
     * Rebuilt each time a residential state is chosen, so it is cleared first and the new state's
     * cities replace the old ones. It has no listener, because the city is only read at submit.
     */
    private void setResCitiesDropdown(ArrayList<DropDownResDO.DropdownRes> dropdownReslist) {

        if (listResCity.size() > 0) {
            listResCity.clear();
        }

        int position = -1;
        listResCity.add(new SpinnerDO("0", "Select Cities"));
        for (int i = 0; i < dropdownReslist.size(); i++) {
            listResCity.add(new SpinnerDO(dropdownReslist.get(i).getId(), dropdownReslist.get(i).getName()));
            if (userdetail != null) {
                if (dropdownReslist.get(i).getId().equals(userdetail.getResCity())) {
                    position = i + 1;
                }
            }
        }

        ArrayAdapter<SpinnerDO> typeAdapter = new ArrayAdapter<SpinnerDO>
                (this, android.R.layout.simple_spinner_dropdown_item,
                        listResCity);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerRescity.setAdapter(typeAdapter);
        mSpinnerRescity.setSelection(position);
    }

    /**
     * Same rebuild as the residential cities, applied to the business city spinner and matched
     * against the saved business city.
     */
    private void setBusinessCitiesDropdown(ArrayList<DropDownResDO.DropdownRes> dropdownReslist) {

        if (listBusinessCity.size() > 0) {
            listBusinessCity.clear();
        }

        int position = -1;

        listBusinessCity.add(new SpinnerDO("0", "Select Cities"));
        for (int i = 0; i < dropdownReslist.size(); i++) {
            listBusinessCity.add(new SpinnerDO(dropdownReslist.get(i).getId(), dropdownReslist.get(i).getName()));
            if (userdetail != null) {
                if (dropdownReslist.get(i).getId().equals(userdetail.getBusinessCity())) {
                    position = i + 1;
                }
            }
        }

        ArrayAdapter<SpinnerDO> typeAdapter = new ArrayAdapter<SpinnerDO>
                (this, android.R.layout.simple_spinner_dropdown_item,
                        listBusinessCity);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBusiCity.setAdapter(typeAdapter);

        mSpinnerBusiCity.setSelection(position);
    }


    /**
     * Requests children of parentId for the given dropdown type, and state_flg picks which city
     * setter receives the reply.
     */
    private void getCityDropdown(int type, String parentId, int state_flg) {
        RestClient.GitApiInterface service = RestClient.getClient(this, null, false);
        if (service != null) {

            DropDownReqDO req = new DropDownReqDO();
            req.setReqid(String.valueOf(Constants.REQID_DROPDOWN));
            req.setType(String.valueOf(type));
            req.setParentid(parentId);

            Call<DropDownResDO> responseCall = service.requestDropDown(req);
            responseCall.enqueue(new Callback<DropDownResDO>() {
                @Override
                public void onResponse(Call<DropDownResDO> call, Response<DropDownResDO> response) {
                    if (response != null) {
                        DropDownResDO resbody = response.body();
                        if (resbody != null) {
                            ArrayList<DropDownResDO.DropdownRes> dropdownReslist = resbody.getData();
                            // A null or empty list returns without touching either city spinner,
                            // so the spinner keeps the cities it last held.
                            if (dropdownReslist != null && dropdownReslist.size() > 0) {
                                if (state_flg == FLAG_BUSINESS_STATE) {
                                    setBusinessCitiesDropdown(dropdownReslist);
                                } else if (state_flg == FLAG_RESI_STATE) {
                                    setResCitiesDropdown(dropdownReslist);
                                }
                            }
                            return;
                        }
                    }
                    Toast.makeText(RegistrationActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<DropDownResDO> call, Throwable t) {
                    System.out.println("Failure");
                    Toast.makeText(RegistrationActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Fetches one dropdown type and hands the list to the matching setter. type is compared
     * against the same String.valueOf conversions that onCreate passes in.
     */
    private void requestDropdown(String type) {

        RestClient.GitApiInterface service = RestClient.getClient(this, null, false);
        if (service != null) {

            DropDownReqDO req = new DropDownReqDO();
            req.setReqid(String.valueOf(Constants.REQID_DROPDOWN));
            req.setType(type);

            Call<DropDownResDO> responseCall = service.requestDropDown(req);
            responseCall.enqueue(new Callback<DropDownResDO>() {
                @Override
                public void onResponse(Call<DropDownResDO> call, Response<DropDownResDO> response) {
                    if (response != null) {
                        DropDownResDO resbody = response.body();
                        if (resbody != null) {
                            ArrayList<DropDownResDO.DropdownRes> dropdownReslist = resbody.getData();
                            if (type.equals(String.valueOf(Constants.DP_TYPE_NATIONALITY))) {
                                setNationalityAdapter(dropdownReslist);
                            } else if (type.equals(String.valueOf(Constants.DP_TYPE_TERM))) {
                                setTermSpinnerAdapter(dropdownReslist);
                            } else if (type.equals(String.valueOf(Constants.DP_TYPE_BUSINESS_TYPE))) {
                                setBusinessTypeAdapter(dropdownReslist);
                            } else if (type.equals(String.valueOf(Constants.DP_TYPE_STATE))) {
                                // One state reply feeds both state spinners. Each setter builds
                                // its own SpinnerDO list, so the two selections stay independent.
                                setBusinessStateAdapter(dropdownReslist);
                                setResStateAdapter(dropdownReslist);
                            }
                            return;
                        }
                    }
                    Toast.makeText(RegistrationActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<DropDownResDO> call, Throwable t) {
                    System.out.println("Failure");
                    Toast.makeText(RegistrationActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Asks for the price and tax of one term. Every outcome updates termAmtRes, so the displayed
     * fees always match the latest reply or failure.
     */
    private void requestMemRate(String term) {
        RestClient.GitApiInterface service = RestClient.getClient(this, null, false);
        if (service != null) {

            TermAmtReqDO req = new TermAmtReqDO();
            req.setReqid(String.valueOf(Constants.REQID_TERM));
            req.setTerm(term);

            Call<TermAmtResDO> responseCall = service.requestTermAmt(req);
            responseCall.enqueue(new Callback<TermAmtResDO>() {
                @Override
                public void onResponse(Call<TermAmtResDO> call, Response<TermAmtResDO> response) {
                    if (response != null) {
                        TermAmtResDO resbody = response.body();
                        if (resbody != null) {

                            ArrayList<TermAmtResDO.TermAmtRes> termAmtReslist = resbody.getData();
                            if (termAmtReslist != null && termAmtReslist.size() > 0) {
                                // Only the first returned item is used as the term's fee.
                                termAmtRes = termAmtReslist.get(0);
                            } else {
                                termAmtRes = null;
                            }

                        } else {
                            termAmtRes = null;
                            Toast.makeText(RegistrationActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        termAmtRes = null;
                        Toast.makeText(RegistrationActivity.this, "Failed To get Response ", Toast.LENGTH_LONG).show();
                    }
                    // Called after every reply branch, so both the success path and the null path
                    // refresh the amount, tax and total.
                    setTerAmtAndTax();
                }

                @Override
                public void onFailure(Call<TermAmtResDO> call, Throwable t) {
                    // A network failure clears the term fee without a toast, which drops the
                    // displayed amounts back to the event-only or zero values.
                    termAmtRes = null;
                    setTerAmtAndTax();
                    System.out.println("Failure");
                }
            });
        }
    }

    /**
     * Rebuilds amount, tax and total from eventDetail and termAmtRes. For a member event with
     * memrate 500, memratetax 90, term price 1000 and gst 180, amt is 1500, tax is 270 and total
     * is 1770. A non-member event uses its rates alone. Any other case uses the term fees alone.
     */
    public void setTerAmtAndTax() {
        double amt = 0;
        double tax = 0;
        // Reset first, so an early exception in parsing cannot leave an older total in place.
        total = 0;

        if (eventDetail != null) {
            if (registrationType.equals(Constants.EVENT_REGISTRATION)) {
                amt = Double.parseDouble(eventDetail.getNmemrate());
                tax = Double.parseDouble(eventDetail.getNmemratetax());

            } else if (registrationType.equals(Constants.EVENT_MEMBER_REGISTRATION)) {
                amt = Double.parseDouble(eventDetail.getMemrate());
                tax = Double.parseDouble(eventDetail.getMemratetax());

                if (termAmtRes != null) {
                    amt = amt + Double.parseDouble(termAmtRes.getPrice());
                    tax = tax + Double.parseDouble(termAmtRes.getGst());
                }
            } else {

                if (termAmtRes != null) {
                    amt = amt + Double.parseDouble(termAmtRes.getPrice());
                    tax = tax + Double.parseDouble(termAmtRes.getGst());
                }
            }
        } else {
            if (termAmtRes != null) {
                amt = amt + Double.parseDouble(termAmtRes.getPrice());
                tax = tax + Double.parseDouble(termAmtRes.getGst());
            }
        }

        metvAmt.setText(String.valueOf(amt));
        metvTax.setText(String.valueOf(tax));
        total = amt + tax;
    }

    /**
     * Opens a date picker preset to the current day and writes the choice as day-month-year
     * without padding. The month is zero-based, so day 5 of month index 2 becomes "5-3-" followed
     * by the year.
     */
    private void getDate(final EditText editText) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                editText.setText(day + "-" + (month + 1) + "-" + year);
            }
        }, mYear, mMonth, mDay);
        datePicker.show();
    }


    /**
     * Sets the category only when the tapped button is checked. An unchecked event leaves the
     * previous value in place.
     */
    public void onMembershipRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radiobtn_founder:
                if (checked) {
                    membershipCategory = Constants.MEMBER_CATEGORY_FOUNDER;
                }
                break;
            case R.id.radiobtn_life:
                if (checked) {
                    membershipCategory = Constants.MEMBER_CATEGORY_LIFE;
                }
                break;
            case R.id.radiobtn_general:
                if (checked) {
                    membershipCategory = Constants.MEMBER_CATEGORY_GENERAL;
                }
                break;
            case R.id.radio_Associate:
                if (checked) {
                    membershipCategory = Constants.MEMBER_CATEGORY_ASSOCIATE;
                }
                break;
        }
    }


    /**
     * Every registered view gets the same two items: id 1 for Camera and id 2 for Gallery. The
     * target image comes from currentselectedflag, not from v.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 1, 0, "Camera");
        menu.add(0, 2, 0, "Gallery");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The camera intent starts only if some activity can handle it. Otherwise nothing opens,
        // yet the method still reports the item as handled.
        if (item.getItemId() == 1) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUST_CAPTURE_IMAGE);
            }
        } else if (item.getItemId() == 2) {
            // The gallery picker returns through onActivityResult with its own request code, which
            // falls into the non-camera branch there.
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
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a null intent is ignored, so the target list keeps its previous
        // image.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUST_CAPTURE_IMAGE) {
                // The camera result here is the bitmap in the "data" extra. It is saved to the
                // media store so that it has a file path to upload.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Uri tempUri = getImageUri(getApplicationContext(), bitmap);
                String imagePath = getRealPathFromURI(this, tempUri);
                // The extension is kept and the name is rebuilt from the current time. A path
                // ending in ".jpg" becomes "_<millis>_.jpg", so successive captures get different
                // names.
                String imageExt = imagePath.substring(imagePath.lastIndexOf("."));
                String imageName = "_" + System.currentTimeMillis() + "_" + imageExt;
                Image image = new Image(1, imageName, imagePath);
                addImagetoList(image);
            } else {
                // Each picked image is renamed to "<millis>_<ext>" before being stored. The upload
                // later uses this name, so it must match the name sent in the registration
                // request.
                ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                for (int i = 0; i < images.size(); i++) {
                    Image image = images.get(i);
                    String imagePath = image.getPath();
                    String imageExt = imagePath.substring(imagePath.lastIndexOf("."));
                    String imageName = System.currentTimeMillis() + "_" + imageExt;
                    image.setName(imageName);
                    addImagetoList(image);
                }
            }
        }
    }

    /**
     * Replaces the targeted list's single image, then redraws the whole preview strip in a fixed
     * order: Aadhar, PAN, GST, then photo. With no flag set (-1), no list changes but the strip is
     * still redrawn, which also shows images seeded by setUserDetails.
     */
    private void addImagetoList(Image image) {
        if (alllistimages != null) {
            // The strip is cleared and rebuilt every time, so a replaced image never leaves an old
            // thumbnail behind.
            alllistimages.clear();
            llImageContainer.removeAllViews();
        }

        if (currentselectedflag == FLAG_ADHAR_NO) {
            adharlist.clear();
            adharlist.add(0, image);
        } else if (currentselectedflag == FLAG_PAN_NO) {
            panlist.clear();
            panlist.add(0, image);
        } else if (currentselectedflag == FLAG_GSTN_NO) {
            gstnlist.clear();
            gstnlist.add(0, image);
        } else if (currentselectedflag == FLAG_PHOTO_NO) {
            photo.clear();
            photo.add(0, image);
        }


        if (adharlist.size() > 0) {
            alllistimages.add(adharlist.get(0));
        }
        if (panlist.size() > 0) {
            alllistimages.add(panlist.get(0));
        }
        if (gstnlist.size() > 0) {
            alllistimages.add(gstnlist.get(0));
        }

        if (photo.size() > 0) {
            alllistimages.add(photo.get(0));
        }

        for (int i = 0; i < alllistimages.size(); i++) {
            ImageView ivsingleImage = null;
            try {
                ivsingleImage = new ImageView(this);
                // Each thumbnail is 80 dp square, converted to pixels for the current screen
                // density.
                ivsingleImage.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewUtils.convertDipToPixels(this, 80),
                        ViewUtils.convertDipToPixels(this, 80)));

                ViewUtils.loadProductImage(this, ivsingleImage, alllistimages.get(i).getPath());
                llImageContainer.addView(ivsingleImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Starts one multipart upload to IMG_UPLOAD_URL under a fresh random UUID id. The file goes in
     * the "imgUploader" field with the image's name, which is the same name sent in the
     * registration request.
     */
    private void uploadImages(Image image) {
        String uploadId = UUID.randomUUID().toString();

        try {
            new MultipartUploadRequest(this, uploadId, RestClient.IMG_UPLOAD_URL)
                    .addFileToUpload(image.getPath(), "imgUploader", image.getName())
                    .startUpload();
        } catch (MalformedURLException exc) {
            exc.printStackTrace();
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
        } catch (Throwable exc) {
            exc.printStackTrace();
        }
    }


    /**
     * Inserts the bitmap into the media store under the title "Title" and returns the content URI
     * as a string parsed back into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Looks up the file path in the DATA column of the first row for the content URI. The cursor
     * is closed in finally, even when the lookup throws.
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
     * A touch that lifts or moves at an x at or beyond the right edge minus the right drawable's
     * width counts as a tap on that drawable; index 2 of getCompoundDrawables is the right
     * drawable. With a right edge of 1000 and a 64-pixel drawable, any x of 936 or more sets the
     * flag and opens the image menu.
     */
    private void edtRightDrawableClick(final EditText edtText, final int flag) {
        edtText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (event.getRawX() >= (edtText.getRight() - edtText.getCompoundDrawables()[2].getBounds().width())) {
                        // your drawable click event
                        currentselectedflag = flag;
                        openContextMenu(edtText);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * This screen takes no action on either SaveSearchListener callback.
     */
    @Override
    public void onUsericonCLick() {

    }

    @Override
    public void onSearch(String str) {
    }
}
