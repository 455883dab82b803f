/*
 * Gson-mapped request body carrying reqid, loginid, pwd, eventid and amount, all as strings; a
 * field left unset stays null and is dropped from the JSON under Gson's default settings.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginReqDO {
    @SerializedName("reqid")
    @Expose
    private String reqid;
    @SerializedName("loginid")
    @Expose
    private String loginid;
    /**
     * pwd is stored and returned exactly as given, with no hashing or masking in this class.
     */
    @SerializedName("pwd")
    @Expose
    private String pwd;

    @SerializedName("eventid")
    @Expose
    private String eventid;
    /**
     * amount is text, so whatever format the caller sets is sent unchanged; nothing here checks
     * that it is numeric.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
