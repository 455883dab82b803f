/*
 * Body of the term amount request: the term to price plus the request id, answered by a
 * TermAmtResDO.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermAmtReqDO {
    @SerializedName("reqid")
    @Expose
    private String reqid;
    @SerializedName("term")
    @Expose
    private String term;

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
