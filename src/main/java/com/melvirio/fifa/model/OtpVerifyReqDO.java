/*
 * Body of the OTP check sent by RestClient.requestOtp, answered with a SampleResDO; reqid, otp and
 * userid all go out as strings.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpVerifyReqDO {
    @SerializedName("reqid")
    @Expose
    private String reqid;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("userid")
    @Expose
    private String userid;

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
