/*
 * Holds a key and fourteen on/off flags, one for each day of the week in two separate groups,
 * joining and ads. Nothing here links the two groups or maps a calendar day to a flag; a caller
 * picks the getter for the day it wants. With the no-argument constructor every flag starts false
 * until a setter or the full constructor changes it.
 */
package com.jaltatia.models;

public class WithdrawAdminSetup {
    private String key;
    /**
     * First group of seven, Monday through Sunday; each flag is independent of its ads counterpart
     * below.
     */
    private boolean joining_monday;
    private boolean joining_tuesday;
    private boolean joining_wednesday;
    private boolean joining_thursday;
    private boolean joining_friday;
    private boolean joining_saturday;
    private boolean joining_sunday;
    /**
     * Second group of seven, in the same day order as the joining group.
     */
    private boolean ads_monday;
    private boolean ads_tuesday;
    private boolean ads_wednesday;
    private boolean ads_thursday;
    private boolean ads_friday;
    private boolean ads_saturday;
    private boolean ads_sunday;

    /**
     * Leaves key null and all fourteen flags false, the Java defaults.
     */
    public WithdrawAdminSetup(){

    }

    /**
     * Takes the key and then fourteen booleans in a fixed order, joining Monday to Sunday followed
     * by ads Monday to Sunday; since every flag is a boolean, passing them in the wrong order
     * still compiles and silently assigns days to the wrong flags.
     */
    public WithdrawAdminSetup( String key, boolean joining_monday, boolean joining_tuesday, boolean joining_wednesday, boolean joining_thursday, boolean joining_friday, boolean joining_saturday, boolean joining_sunday, boolean ads_monday, boolean ads_tuesday, boolean ads_wednesday, boolean ads_thursday, boolean ads_friday, boolean ads_saturday, boolean ads_sunday) {
        this.key = key;
        this.joining_monday = joining_monday;
        this.joining_tuesday = joining_tuesday;
        this.joining_wednesday = joining_wednesday;
        this.joining_thursday = joining_thursday;
        this.joining_friday = joining_friday;
        this.joining_saturday = joining_saturday;
        this.joining_sunday = joining_sunday;
        this.ads_monday = ads_monday;
        this.ads_tuesday = ads_tuesday;
        this.ads_wednesday = ads_wednesday;
        this.ads_thursday = ads_thursday;
        this.ads_friday = ads_friday;
        this.ads_saturday = ads_saturday;
        this.ads_sunday = ads_sunday;
    }

    /**
     * key is only stored and returned; no method here reads it.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Getters use the is prefix because each flag is a primitive boolean, so an unset flag reads
     * false rather than null.
     */
    public boolean isJoining_monday() {
        return joining_monday;
    }

    public void setJoining_monday(boolean joining_monday) {
        this.joining_monday = joining_monday;
    }

    public boolean isJoining_tuesday() {
        return joining_tuesday;
    }

    public void setJoining_tuesday(boolean joining_tuesday) {
        this.joining_tuesday = joining_tuesday;
    }

    public boolean isJoining_wednesday() {
        return joining_wednesday;
    }

    public void setJoining_wednesday(boolean joining_wednesday) {
        this.joining_wednesday = joining_wednesday;
    }

    public boolean isJoining_thursday() {
        return joining_thursday;
    }

    public void setJoining_thursday(boolean joining_thursday) {
        this.joining_thursday = joining_thursday;
    }

    public boolean isJoining_friday() {
        return joining_friday;
    }

    public void setJoining_friday(boolean joining_friday) {
        this.joining_friday = joining_friday;
    }

    public boolean isJoining_saturday() {
        return joining_saturday;
    }

    public void setJoining_saturday(boolean joining_saturday) {
        this.joining_saturday = joining_saturday;
    }

    public boolean isJoining_sunday() {
        return joining_sunday;
    }

    public void setJoining_sunday(boolean joining_sunday) {
        this.joining_sunday = joining_sunday;
    }

    /**
     * The ads getters mirror the joining ones day for day, so checking both groups for one day
     * takes two calls.
     */
    public boolean isAds_monday() {
        return ads_monday;
    }

    public void setAds_monday(boolean ads_monday) {
        this.ads_monday = ads_monday;
    }

    public boolean isAds_tuesday() {
        return ads_tuesday;
    }

    public void setAds_tuesday(boolean ads_tuesday) {
        this.ads_tuesday = ads_tuesday;
    }

    public boolean isAds_wednesday() {
        return ads_wednesday;
    }

    public void setAds_wednesday(boolean ads_wednesday) {
        this.ads_wednesday = ads_wednesday;
    }

    public boolean isAds_thursday() {
        return ads_thursday;
    }

    public void setAds_thursday(boolean ads_thursday) {
        this.ads_thursday = ads_thursday;
    }

    public boolean isAds_friday() {
        return ads_friday;
    }

    public void setAds_friday(boolean ads_friday) {
        this.ads_friday = ads_friday;
    }

    public boolean isAds_saturday() {
        return ads_saturday;
    }

    public void setAds_saturday(boolean ads_saturday) {
        this.ads_saturday = ads_saturday;
    }

    public boolean isAds_sunday() {
        return ads_sunday;
    }

    /**
     * Like every setter here, it changes one flag and leaves the other thirteen untouched.
     */
    public void setAds_sunday(boolean ads_sunday) {
        this.ads_sunday = ads_sunday;
    }
}
