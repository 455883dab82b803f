/*
 * Body of the payment request that PaymentActivity fills and posts, with every value sent as a
 * string. Java registrationType maps to the JSON key registrationtype and paymentType to
 * paymenttype, so the SerializedName values, not the field names, decide what the server receives.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentReqDO {
    @SerializedName("reqid")
    @Expose
    private String reqid;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("eventid")
    @Expose
    private String eventid;
    /**
     * PaymentActivity fills this with String.valueOf of a double, so an amount of 1500 arrives as
     * "1500.0".
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("registrationtype")
    @Expose
    private String registrationType;
    @SerializedName("paymenttype")
    @Expose
    private String paymentType;

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
