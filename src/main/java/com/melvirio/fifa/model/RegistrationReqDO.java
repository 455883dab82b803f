/*
 * Gson-mapped request body for a registration: personal, residence, business and contact details,
 * several number-and-photo pairs, and membership and event fields with their amounts, all as
 * strings. Callers fill it through the setters and hand it to Gson, which writes each field under
 * its @SerializedName key, while the getters just return what was set. Unlike EventListReqDO and
 * LoginReqDO, no field here carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation() would write none of them.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationReqDO {
    /**
     * Every field starts null, and under Gson defaults null fields are omitted, so the JSON holds
     * only the keys a caller actually set.
     */
    @SerializedName("reqid")
    private String reqid;
    @SerializedName("roleid")
    private String roleid;
    /**
     * photo is a String, so an image must be put into some text form by the caller before it is
     * set; the same holds for aadhar_photo, pan_photo and gst_photo.
     */
    @SerializedName("photo")
    private String photo;
    @SerializedName("term")
    private String term;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("middle_name")
    private String middleName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * dob and valid_upto are free text, and no date format is enforced, so whatever string the
     * caller sets is sent unchanged.
     */
    @SerializedName("dob")
    private String dob;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("valid_upto")
    private String validUpto;
    /**
     * aadharno, arnno, panno and gstno are kept as raw strings with no length or pattern check, so
     * letters and leading zeros survive unchanged.
     */
    @SerializedName("aadharno")
    private String aadharno;
    @SerializedName("aadhar_photo")
    private String aadharPhoto;
    @SerializedName("arnno")
    private String arnno;
    @SerializedName("panno")
    private String panno;
    @SerializedName("pan_photo")
    private String panPhoto;
    @SerializedName("gstno")
    private String gstno;
    @SerializedName("gst_photo")
    private String gstPhoto;
    @SerializedName("business_type")
    private String businessType;
    @SerializedName("business_state")
    private String businessState;
    /**
     * The pin codes are strings, so a value with a leading zero such as "012345" keeps it, which
     * an int field would drop.
     */
    @SerializedName("business_pin_code")
    private String businessPinCode;
    /**
     * mobileno and telphoneno are unvalidated text, sent exactly as set.
     */
    @SerializedName("mobileno")
    private String mobileno;
    @SerializedName("telphoneno")
    private String telphoneno;
    @SerializedName("email")
    private String email;
    @SerializedName("website")
    private String website;
    /**
     * Counts are strings too: setting "5" sends the JSON string "5", not the number 5.
     */
    @SerializedName("sub_broker_count")
    private String subBrokerCount;
    @SerializedName("location_count")
    private String locationCount;
    @SerializedName("res_address")
    private String resAddress;
    @SerializedName("res_city")
    private String resCity;
    @SerializedName("res_state")
    private String resState;
    @SerializedName("res_pin_code")
    private String resPinCode;
    @SerializedName("qualification")
    private String qualification;
    @SerializedName("membership_category")
    private String membershipCategory;

    /**
     * The Java name is spelled bussinesName while the key is "business_name"; getBussinesName and
     * setBussinesName keep the Java spelling.
     */
    @SerializedName("business_name")
    private String bussinesName;

    @SerializedName("business_address")
    private String businessAddress;
    @SerializedName("business_city")
    private String businessCity;

    /**
     * registerasmember is written under the key "registrationtype", so searching the JSON for the
     * Java name will not find it.
     */
    @SerializedName("registrationtype")
    private String registerasmember;


    /**
     * registerforevent is sent under its own name, holding whatever string the caller sets.
     */
    @SerializedName("registerforevent")
    private String registerforevent;

    /**
     * eventid and the four amount fields regamt, regtax, eventamt and eventtax are independent
     * strings; nothing here adds an amount to its tax or checks them against the chosen event, so
     * any total must be worked out by the caller.
     */
    @SerializedName("eventid")
    private String eventid;
    @SerializedName("regamt")
    private String regamt;

    @SerializedName("regtax")
    private String regtax;

    @SerializedName("eventamt")
    private String eventamt;

    @SerializedName("eventtax")
    private String eventtax;

    /**
     * userid is a separate key from reqid and roleid; each is set on its own and none is filled
     * automatically.
     */
    @SerializedName("userid")
    private String userid;

    /**
     * The accessors are plain pass-throughs listed in a different order from the fields; none
     * trims, validates or defaults a value, so a null passed to a setter drops the key from
     * default Gson output, while an empty string is sent as "".
     */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public String getAadharno() {
        return aadharno;
    }

    public void setAadharno(String aadharno) {
        this.aadharno = aadharno;
    }

    public String getAadharPhoto() {
        return aadharPhoto;
    }

    public void setAadharPhoto(String aadharPhoto) {
        this.aadharPhoto = aadharPhoto;
    }

    public String getArnno() {
        return arnno;
    }

    public void setArnno(String arnno) {
        this.arnno = arnno;
    }

    public String getPanno() {
        return panno;
    }

    public void setPanno(String panno) {
        this.panno = panno;
    }

    public String getPanPhoto() {
        return panPhoto;
    }

    public void setPanPhoto(String panPhoto) {
        this.panPhoto = panPhoto;
    }

    public String getGstno() {
        return gstno;
    }

    public void setGstno(String gstno) {
        this.gstno = gstno;
    }

    public String getGstPhoto() {
        return gstPhoto;
    }

    public void setGstPhoto(String gstPhoto) {
        this.gstPhoto = gstPhoto;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }

    public String getBusinessPinCode() {
        return businessPinCode;
    }

    public void setBusinessPinCode(String businessPinCode) {
        this.businessPinCode = businessPinCode;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getTelphoneno() {
        return telphoneno;
    }

    public void setTelphoneno(String telphoneno) {
        this.telphoneno = telphoneno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getSubBrokerCount() {
        return subBrokerCount;
    }

    public void setSubBrokerCount(String subBrokerCount) {
        this.subBrokerCount = subBrokerCount;
    }

    public String getLocationCount() {
        return locationCount;
    }

    public void setLocationCount(String locationCount) {
        this.locationCount = locationCount;
    }

    public String getResAddress() {
        return resAddress;
    }

    public void setResAddress(String resAddress) {
        this.resAddress = resAddress;
    }

    public String getResCity() {
        return resCity;
    }

    public void setResCity(String resCity) {
        this.resCity = resCity;
    }

    public String getResState() {
        return resState;
    }

    public void setResState(String resState) {
        this.resState = resState;
    }

    public String getResPinCode() {
        return resPinCode;
    }

    public void setResPinCode(String resPinCode) {
        this.resPinCode = resPinCode;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getMembershipCategory() {
        return membershipCategory;
    }

    public void setMembershipCategory(String membershipCategory) {
        this.membershipCategory = membershipCategory;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getEventamt() {
        return eventamt;
    }

    public void setEventamt(String eventamt) {
        this.eventamt = eventamt;
    }

    public String getEventtax() {
        return eventtax;
    }

    public void setEventtax(String eventtax) {
        this.eventtax = eventtax;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getRegisterasmember() {
        return registerasmember;
    }

    public void setRegisterasmember(String registerasmember) {
        this.registerasmember = registerasmember;
    }

    public String getRegisterforevent() {
        return registerforevent;
    }

    public void setRegisterforevent(String registerforevent) {
        this.registerforevent = registerforevent;
    }

    public String getRegamt() {
        return regamt;
    }

    public void setRegamt(String regamt) {
        this.regamt = regamt;
    }

    public String getRegtax() {
        return regtax;
    }

    public void setRegtax(String regtax) {
        this.regtax = regtax;
    }

    public String getBussinesName() {
        return bussinesName;
    }

    public void setBussinesName(String bussinesName) {
        this.bussinesName = bussinesName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getBusinessCity() {
        return businessCity;
    }

    public void setBusinessCity(String businessCity) {
        this.businessCity = businessCity;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
