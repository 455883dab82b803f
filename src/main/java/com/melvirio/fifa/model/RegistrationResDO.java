/*
 * Answer to the registration request: Gson reads status, status_msg into statusMsg, and userid;
 * any key missing from the reply makes its getter return null.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResDO {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_msg")
    @Expose
    private String statusMsg;
    @SerializedName("userid")
    @Expose
    private String userid;

    public String getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getUserid() {
        return userid;
    }
}
