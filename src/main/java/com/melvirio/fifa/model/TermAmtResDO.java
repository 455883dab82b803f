/*
 * Answer to the term amount request: each data entry holds a price and a gst value, both kept as
 * the strings the server sent, so any sum needs parsing first. data is null when the key is
 * absent.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TermAmtResDO {
    @SerializedName("data")
    @Expose
    private ArrayList<TermAmtRes> data = null;

    public ArrayList<TermAmtRes> getData() {
        return data;
    }

    public static class TermAmtRes {
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("gst")
        @Expose
        private String gst;

        public String getPrice() {
            return price;
        }

        public String getGst() {
            return gst;
        }
    }
}
