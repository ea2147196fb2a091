/*
 * Records one entry holding a key/child id string, two int amounts, a week-of-month number and
 * three extra string columns, and reports through isValid whether the id is present.
 */
package com.jaltatia.models;

public class CappingHistory {
    private String key_childId;
    private int join_amount;
    private int ads_amount;
    /**
     * Stored as given, with no range check.
     */
    private int weekOfMonth;
    /**
     * The three columns default to empty strings rather than null only when the no-argument
     * constructor is used; the full constructor stores whatever it is given, null included.
     */
    private String column1 = "";
    private String column2 = "";
    private String column3 = "";


    public CappingHistory() {
    }

    public CappingHistory(String key_childId, int join_amount, int ads_amount, int weekOfMonth, String column1, String column2, String column3) {
        this.key_childId = key_childId;
        this.join_amount = join_amount;
        this.ads_amount = ads_amount;
        this.weekOfMonth = weekOfMonth;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
    }

    public String getKey_childId() {
        return key_childId;
    }

    public void setKey_childId(String key_childId) {
        this.key_childId = key_childId;
    }

    public int getJoin_amount() {
        return join_amount;
    }

    public void setJoin_amount(int join_amount) {
        this.join_amount = join_amount;
    }

    public int getAds_amount() {
        return ads_amount;
    }

    public void setAds_amount(int ads_amount) {
        this.ads_amount = ads_amount;
    }

    public int getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(int weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getColumn3() {
        return column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    /**
     * True whenever key_childId is non-null, so an empty string still counts as valid and the
     * other fields are not examined; an instance made with new CappingHistory() stays invalid
     * until setKey_childId is called.
     */
    public boolean isValid() {
        return key_childId != null;
    }
}
