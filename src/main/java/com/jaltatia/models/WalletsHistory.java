/*
 * Carries one history record as plain fields: a key, a child id, an integer amount in wallets, and
 * date, title, type and status strings. The two filling constructors differ only in whether the
 * key is set, and the remaining members are one-field getters and setters with no logic.
 */
package com.jaltatia.models;

public class WalletsHistory {
    private String key;
    private String userChildId;
    private int wallets;
    private String create_wallets_date;
    private String title;
    private String tnType;
    private String status;

    /**
     * Leaves every string null and wallets at 0.
     */
    public WalletsHistory(){

    }

    /**
     * key stays null here until setKey is called.
     */
    public WalletsHistory(String userChildId, int wallets, String create_wallets_date, String title, String tnType, String status) {
        this.userChildId = userChildId;
        this.wallets = wallets;
        this.create_wallets_date = create_wallets_date;
        this.title = title;
        this.tnType = tnType;
        this.status = status;
    }

    /**
     * Same as the six-argument form plus the key; values are stored as given without checks.
     */
    public WalletsHistory(String key, String userChildId, int wallets, String create_wallets_date, String title, String tnType, String status) {
        this.key = key;
        this.userChildId = userChildId;
        this.wallets = wallets;
        this.create_wallets_date = create_wallets_date;
        this.title = title;
        this.tnType = tnType;
        this.status = status;
    }

    public String getTnType() {
        return tnType;
    }

    public void setTnType(String tnType) {
        this.tnType = tnType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserChildId() {
        return userChildId;
    }

    public void setUserChildId(String userChildId) {
        this.userChildId = userChildId;
    }

    /**
     * wallets is an int, so amounts are whole numbers.
     */
    public int getWallets() {
        return wallets;
    }

    public void setWallets(int wallets) {
        this.wallets = wallets;
    }

    public String getCreate_wallets_date() {
        return create_wallets_date;
    }

    public void setCreate_wallets_date(String create_wallets_date) {
        this.create_wallets_date = create_wallets_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
