/*
 * Body of the drop-down request sent by RestClient.requestDropDown, with keys reqid, type and
 * parentid; a field left unset is null, and the default Gson drops null fields from the JSON.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DropDownReqDO {
    @SerializedName("reqid")
    @Expose
    private String reqid;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("parentid")
    @Expose
    private String parentid;

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
