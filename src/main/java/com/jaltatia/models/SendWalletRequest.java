/*
 * Describes one wallet request between a child user and a parent user, each identified by an id
 * and a UUID, with an int wallet amount and a date, title, tnType and status kept as strings.
 * Callers build it through the eleven-argument constructor or the empty one plus setters and read
 * it back through getters; there is no validation and no derived field.
 */
package com.jaltatia.models;

public class SendWalletRequest {

    private String key;
    private String userChildId;
    private String userChildUUID;
    private String userChildPhoneNumber;
    private String userParentId;
    private String userParentUUID;
    /**
     * The amount is an int, so it holds whole units only and accepts zero or negatives without
     * complaint.
     */
    private int wallet;
    /**
     * The date is kept as a String, so no format is checked and any comparison on it is by text,
     * not by time.
     */
    private String create_wallet_request_date;
    private String title;
    private String tnType;
    /**
     * Status is free text; no set of allowed values is enforced here.
     */
    private String status;

    /**
     * Leaves every string null and wallet at 0.
     */
    public SendWalletRequest() {
    }

    /**
     * Arguments follow field order; six Strings precede wallet and four follow it, so a misplaced
     * id or UUID still compiles and lands in the wrong field.
     */
    public SendWalletRequest(String key, String userChildId, String userChildUUID, String userChildPhoneNumber, String userParentId, String userParentUUID, int wallet, String create_wallet_request_date, String title, String tnType, String status) {
        this.key = key;
        this.userChildId = userChildId;
        this.userChildUUID = userChildUUID;
        this.userChildPhoneNumber = userChildPhoneNumber;
        this.userParentId = userParentId;
        this.userParentUUID = userParentUUID;
        this.wallet = wallet;
        this.create_wallet_request_date = create_wallet_request_date;
        this.title = title;
        this.tnType = tnType;
        this.status = status;


    }
    public String getUserChildPhoneNumber() {
        return userChildPhoneNumber;
    }

    public void setUserChildPhoneNumber(String userChildPhoneNumber) {
        this.userChildPhoneNumber = userChildPhoneNumber;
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

    public String getUserChildUUID() {
        return userChildUUID;
    }

    public void setUserChildUUID(String userChildUUID) {
        this.userChildUUID = userChildUUID;
    }

    public String getUserParentId() {
        return userParentId;
    }

    public void setUserParentId(String userParentId) {
        this.userParentId = userParentId;
    }

    public String getUserParentUUID() {
        return userParentUUID;
    }

    public void setUserParentUUID(String userParentUUID) {
        this.userParentUUID = userParentUUID;
    }

    public int getWallet() {
        return wallet;
    }

    public void setWallet(int wallet) {
        this.wallet = wallet;
    }

    public String getCreate_wallet_request_date() {
        return create_wallet_request_date;
    }

    public void setCreate_wallet_request_date(String create_wallet_request_date) {
        this.create_wallet_request_date = create_wallet_request_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

}
