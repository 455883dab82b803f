/*
 * Gson-mapped request body holding only the "reqid" key; an unset reqid stays null and is left out
 * of the JSON under Gson's default settings.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventListReqDO {
    @SerializedName("reqid")
    @Expose
    private String reqid;

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }
}
