/*
 * Answer to the drop-down request: Gson makes one id-name pair for each entry of the JSON data
 * array. data stays null when the reply has no data key, so check it before iterating.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DropDownResDO {
    @SerializedName("data")
    @Expose
    private ArrayList<DropdownRes> data = null;

    public ArrayList<DropdownRes> getData() {
        return data;
    }

    public static class DropdownRes {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
