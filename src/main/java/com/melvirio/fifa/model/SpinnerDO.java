/*
 * Read-only key/value pair, optionally tagged with a reqId, whose string form is its value.
 */
package com.melvirio.fifa.model;

public class SpinnerDO {
    private String key,value,reqId;

    /**
     * Leaves reqId null.
     */
    public SpinnerDO(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public SpinnerDO(String key, String value, String reqId) {
        this.key = key;
        this.value = value;
        this.reqId = reqId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * Anything that shows this object through toString displays value, not key, and a null value
     * returns null.
     */
    @Override
    public String toString() {
        return value;
    }
}
