/*
 * Plain data holder for one withdraw request, filled through setters and read back through a few
 * getters. Bank and UPI details sit side by side, each with its own amount, alongside pay method,
 * wallet type, date, title, type and status strings.
 */
package com.jaltatia.models;

/**
 * A withdraw request as WithdrawActivity writes it to Withdraw_Request/<key>; the wallets hold the
 * requested amount less 15% GST.
 */
public class WithdrawObject {
    private String key;
    private String userUUID;
    private String username;
    private String userPhoneNumber;
    private String paymethod;
    private String walletType;
    /**
     * Whole units only, since the field is an int, so a fractional amount has to be rounded before
     * it is set; the same holds for upiWallet.
     */
    private int bankWallet;
    private String bankHolderName;
    private String bankAccountNumber;
    private String bankIFSCCode;
    private int upiWallet;
    private String upiHolderName;
    private String upiId;
    /**
     * The date, title, tnType and status fields share their names with the fields
     * WalletsHistoryAdapter shows for a history entry.
     */
    private String create_wallets_date;
    private String title;
    private String tnType;
    private String status;

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    /**
     * Only pay method, wallet type and the two amounts have getters; every other field can be set
     * but not read back from Java.
     */
    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public int getBankWallet() {
        return bankWallet;
    }

    public void setBankWallet(int bankWallet) {
        this.bankWallet = bankWallet;
    }

    public void setBankHolderName(String bankHolderName) {
        this.bankHolderName = bankHolderName;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankIFSCCode(String bankIFSCCode) {
        this.bankIFSCCode = bankIFSCCode;
    }

    public int getUpiWallet() {
        return upiWallet;
    }

    public void setUpiWallet(int upiWallet) {
        this.upiWallet = upiWallet;
    }

    public void setUpiHolderName(String upiHolderName) {
        this.upiHolderName = upiHolderName;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

    public void setCreate_wallets_date(String create_wallets_date) {
        this.create_wallets_date = create_wallets_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTnType(String tnType) {
        this.tnType = tnType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
