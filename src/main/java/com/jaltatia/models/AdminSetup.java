/*
 * Holds one set of seven values, a string key, four int amounts, a boolean and a banner string, as
 * a plain mutable object with a getter and setter per field and no checks or derived values.
 */
package com.jaltatia.models;

public class AdminSetup {
    private String key;
    private int premium_wallet_fee;
    private int task_assign_value;
    private int daily_task_wallet;
    private boolean ads_visible;
    private int user_task_complete_wallet;
    private String banner_information;

    /**
     * Leaves every field at its Java default, null for the two strings, 0 for the ints and false
     * for ads_visible, so a caller building an instance this way must fill it through the setters.
     */
    public AdminSetup() {
    }

    /**
     * Takes all seven values in field order; the four int parameters sit side by side, so callers
     * must keep that order, since the compiler cannot tell them apart.
     */
    public AdminSetup(String key, int premium_wallet_fee, int task_assign_value, int daily_task_wallet, boolean ads_visible, int user_task_complete_wallet, String banner_information) {
        this.key = key;
        this.premium_wallet_fee = premium_wallet_fee;
        this.task_assign_value = task_assign_value;
        this.daily_task_wallet = daily_task_wallet;
        this.ads_visible = ads_visible;
        this.user_task_complete_wallet = user_task_complete_wallet;
        this.banner_information = banner_information;
    }

    public String getBanner_information() {
        return banner_information;
    }

    public void setBanner_information(String banner_information) {
        this.banner_information = banner_information;
    }

    public int getUser_task_complete_wallet() {
        return user_task_complete_wallet;
    }

    public void setUser_task_complete_wallet(int user_task_complete_wallet) {
        this.user_task_complete_wallet = user_task_complete_wallet;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPremium_wallet_fee() {
        return premium_wallet_fee;
    }

    public void setPremium_wallet_fee(int premium_wallet_fee) {
        this.premium_wallet_fee = premium_wallet_fee;
    }

    public int getTask_assign_value() {
        return task_assign_value;
    }

    public void setTask_assign_value(int task_assign_value) {
        this.task_assign_value = task_assign_value;
    }

    public int getDaily_task_wallet() {
        return daily_task_wallet;
    }

    public void setDaily_task_wallet(int daily_task_wallet) {
        this.daily_task_wallet = daily_task_wallet;
    }

    /**
     * Uses the is prefix because the field is a boolean; every other accessor here uses get.
     */
    public boolean isAds_visible() {
        return ads_visible;
    }

    public void setAds_visible(boolean ads_visible) {
        this.ads_visible = ads_visible;
    }
}
