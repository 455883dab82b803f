/*
 * Holds one user record from a login reply: Gson fills each private field from the JSON key in its
 * SerializedName, and the class has only getters. Serializable lets the record travel in an Intent
 * extra or a Bundle. Only otpFlg is numeric; every other value, dates and counts included, is a
 * string as sent. A key missing from the reply leaves its field null, while an otp_flg that is not
 * a number makes Gson reject the whole reply.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// The logged-in user as the server sends it; the same JSON names as RegistrationReqDO
public class UserDetail implements Serializable {
    @SerializedName("enid")
    @Expose
    private String enid;
    /**
     * Kept as text, so a check against a flag value must compare strings, not numbers.
     */
    @SerializedName("payment_flg")
    @Expose
    private String paymentFlg;
    /**
     * A boxed Integer that is null when otp_flg is absent, so unboxing getOtpFlg() into an int
     * throws NullPointerException; compare with equals or check for null first.
     */
    @SerializedName("otp_flg")
    @Expose
    private Integer otpFlg;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("middle_name")
    @Expose
    private String middleName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * An unparsed date string; nothing here enforces a pattern, and the same holds for validUpto.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("nationality")
    @Expose
    private String nationality;
    @SerializedName("valid_upto")
    @Expose
    private String validUpto;
    @SerializedName("aadharno")
    @Expose
    private String aadharno;
    @SerializedName("aadhar_photo")
    @Expose
    private String aadharPhoto;
    /**
     * The Java name arano differs from the JSON key arnno; only the SerializedName value decides
     * what Gson reads, so renaming the field or its getter changes nothing on the wire.
     */
    @SerializedName("arnno")
    @Expose
    private String arano;
    @SerializedName("panno")
    @Expose
    private String panno;
    @SerializedName("pan_photo")
    @Expose
    private String panPhoto;
    @SerializedName("gstno")
    @Expose
    private String gstno;
    @SerializedName("gst_photo")
    @Expose
    private String gstPhoto;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("term")
    @Expose
    private String term;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("business_address")
    @Expose
    private String businessAddress;
    @SerializedName("business_type")
    @Expose
    private String businessType;
    @SerializedName("business_state")
    @Expose
    private String businessState;
    @SerializedName("business_city")
    @Expose
    private String businessCity;
    /**
     * As a string the pin code keeps leading zeros, so "011000" stays six characters where an int
     * would give 11000.
     */
    @SerializedName("business_pin_code")
    @Expose
    private String businessPinCode;
    @SerializedName("telphoneno")
    @Expose
    private String telphoneno;
    @SerializedName("mobileno")
    @Expose
    private String mobileno;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Counts arrive as strings; Integer.parseInt on them throws NumberFormatException for an empty
     * or non-numeric value, and the same holds for locationCount.
     */
    @SerializedName("sub_broker_count")
    @Expose
    private String subBrokerCount;
    @SerializedName("location_count")
    @Expose
    private String locationCount;
    @SerializedName("res_address")
    @Expose
    private String resAddress;
    @SerializedName("res_state")
    @Expose
    private String resState;
    @SerializedName("res_city")
    @Expose
    private String resCity;
    @SerializedName("res_pin_code")
    @Expose
    private String resPinCode;
    @SerializedName("qualification")
    @Expose
    private String qualification;

    public String getEnid() {
        return enid;
    }

    public String getPaymentFlg() {
        return paymentFlg;
    }

    public Integer getOtpFlg() {
        return otpFlg;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDob() {
        return dob;
    }

    public String getNationality() {
        return nationality;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public String getAadharno() {
        return aadharno;
    }

    public String getAadharPhoto() {
        return aadharPhoto;
    }

    public String getArano() {
        return arano;
    }

    public String getPanno() {
        return panno;
    }

    public String getPanPhoto() {
        return panPhoto;
    }

    public String getGstno() {
        return gstno;
    }

    public String getGstPhoto() {
        return gstPhoto;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTerm() {
        return term;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessState() {
        return businessState;
    }

    public String getBusinessCity() {
        return businessCity;
    }

    public String getBusinessPinCode() {
        return businessPinCode;
    }

    public String getTelphoneno() {
        return telphoneno;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getSubBrokerCount() {
        return subBrokerCount;
    }

    public String getLocationCount() {
        return locationCount;
    }

    public String getResAddress() {
        return resAddress;
    }

    public String getResState() {
        return resState;
    }

    public String getResCity() {
        return resCity;
    }

    public String getResPinCode() {
        return resPinCode;
    }

    public String getQualification() {
        return qualification;
    }
}
