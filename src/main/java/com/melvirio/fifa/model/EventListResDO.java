/*
 * Gson target for an event-list reply: a status string, a status message and a list of EventDetail
 * records, each a flat set of string fields keyed by their @SerializedName names. Gson fills the
 * fields directly by reflection, so the setters only matter to code that builds or edits a reply
 * by hand. Both classes implement Serializable, so a parsed reply can be passed on through Java
 * serialization as one object graph.
 */
package com.melvirio.fifa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EventListResDO implements Serializable {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The Java name differs from the key "status_msg"; the annotation decides which key is read,
     * so renaming the field does not change it.
     */
    @SerializedName("status_msg")
    @Expose
    private String statusMsg;
    /**
     * Starts as null and stays null when the JSON has no "data" key or gives null, so callers must
     * check getData() before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<EventDetail> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public ArrayList<EventDetail> getData() {
        return data;
    }

    public void setData(ArrayList<EventDetail> data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each EventDetail holds a hidden reference to an enclosing
     * EventListResDO, so Java-serializing a detail also writes that enclosing reply when one is
     * set, which needs the outer class to be Serializable as well.
     */
    public class EventDetail implements Serializable{

        /**
         * Each field's JSON key is spelled exactly like its Java name, and every value stays as
         * the raw text received; nothing here parses or checks it, and a key missing from the JSON
         * leaves its field null.
         */
        @SerializedName("eid")
        @Expose
        private String eid;
        @SerializedName("ename")
        @Expose
        private String ename;
        @SerializedName("edate")
        @Expose
        private String edate;
        @SerializedName("edescription")
        @Expose
        private String edescription;
        /**
         * img1 to img5 are five separate fields rather than a list, so code wanting all of them
         * must read each getter in turn and skip the nulls.
         */
        @SerializedName("img1")
        @Expose
        private String img1;
        @SerializedName("img2")
        @Expose
        private String img2;
        @SerializedName("img3")
        @Expose
        private String img3;
        @SerializedName("img4")
        @Expose
        private String img4;
        @SerializedName("img5")
        @Expose
        private String img5;
        /**
         * memrate, memratetax, nmemrate and nmemratetax are strings, so any sum of them needs
         * parsing first, and a missing key gives null rather than zero.
         */
        @SerializedName("memrate")
        @Expose
        private String memrate;
        @SerializedName("memratetax")
        @Expose
        private String memratetax;
        @SerializedName("nmemrate")
        @Expose
        private String nmemrate;
        @SerializedName("nmemratetax")
        @Expose
        private String nmemratetax;
        @SerializedName("sts")
        @Expose
        private String sts;
        @SerializedName("crdate")
        @Expose
        private String crdate;
        @SerializedName("crusr")
        @Expose
        private String crusr;
        @SerializedName("cripaddress")
        @Expose
        private String cripaddress;
        @SerializedName("moddate")
        @Expose
        private String moddate;
        @SerializedName("modusr")
        @Expose
        private String modusr;
        @SerializedName("modipaddress")
        @Expose
        private String modipaddress;
        /**
         * The only field with an underscore in its Java name; its accessors keep it as
         * getSearch_tag and setSearch_tag.
         */
        @SerializedName("search_tag")
        @Expose
        private String search_tag;


        /**
         * The accessors below are plain pass-throughs in no set order, with no trimming,
         * defaulting or null checks.
         */
        public String getModipaddress() {
            return modipaddress;
        }

        public void setModipaddress(String modipaddress) {
            this.modipaddress = modipaddress;
        }

        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getEdescription() {
            return edescription;
        }

        public void setEdescription(String edescription) {
            this.edescription = edescription;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public String getModdate() {
            return moddate;
        }

        public void setModdate(String moddate) {
            this.moddate = moddate;
        }

        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }

        public String getCrdate() {
            return crdate;
        }

        public void setCrdate(String crdate) {
            this.crdate = crdate;
        }

        public String getCrusr() {
            return crusr;
        }

        public void setCrusr(String crusr) {
            this.crusr = crusr;
        }

        public String getImg5() {
            return img5;
        }

        public void setImg5(String img5) {
            this.img5 = img5;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getMemrate() {
            return memrate;
        }

        public void setMemrate(String memrate) {
            this.memrate = memrate;
        }

        public String getImg4() {
            return img4;
        }

        public void setImg4(String img4) {
            this.img4 = img4;
        }

        public String getCripaddress() {
            return cripaddress;
        }

        public void setCripaddress(String cripaddress) {
            this.cripaddress = cripaddress;
        }

        public String getNmemrate() {
            return nmemrate;
        }

        public void setNmemrate(String nmemrate) {
            this.nmemrate = nmemrate;
        }

        public String getModusr() {
            return modusr;
        }

        public void setModusr(String modusr) {
            this.modusr = modusr;
        }

        public String getMemratetax() {
            return memratetax;
        }

        public void setMemratetax(String memratetax) {
            this.memratetax = memratetax;
        }

        public String getNmemratetax() {
            return nmemratetax;
        }

        public void setNmemratetax(String nmemratetax) {
            this.nmemratetax = nmemratetax;
        }

        public String getSearch_tag() {
            return search_tag;
        }

        public void setSearch_tag(String search_tag) {
            this.search_tag = search_tag;
        }
    }
}
