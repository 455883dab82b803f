/*
 * Answer to both login and silent login: a status string and a list of UserDetail records, which
 * stays null when the reply has no data key.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResDO {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ArrayList<UserDetail> data = null;

    public String getStatus() {
        return status;
    }

    public ArrayList<UserDetail> getData() {
        return data;
    }
}
