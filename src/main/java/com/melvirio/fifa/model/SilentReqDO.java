/*
 * Body of the silent login: only a request id and a user id, answered with the same LoginResDO as
 * a full login.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SilentReqDO {
    @SerializedName("reqid")
    @Expose
    private String reqid;
    @SerializedName("userid")
    @Expose
    private String userid;

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
