/*
 * Holds one user's profile, wallet counters, parent and child links, six level counters, two
 * account flags, a messaging token and five spare text columns, and lets the whole record travel
 * between Android components as a Parcel. The no-argument constructor fills in starting values and
 * the all-arguments constructor copies each field. The Parcel constructor rebuilds an instance
 * from the exact field order that writeToParcel emits. No method computes anything; every other
 * member reads or replaces one field.
 */
package com.jaltatia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Parcelable ties this class to the CREATOR field and to the paired Parcel constructor and
 * writeToParcel; adding a field means touching both of those, in the same position.
 */
public class UserObject implements Parcelable {
    private String key;
    private String username;
    private String profile_pic;
    private String phone_number;
    private String email_address;
    private int joining_wallet;
    private int ads_view_wallet;
    private String parent_id;
    private String parent_username;
    private String child_id;
    /**
     * daily_task is the only long field, so it is written with writeLong and must be read with
     * readLong; changing its type on one side only would shift every later field.
     */
    private long daily_task;
    private int level_1;
    private int level_2;
    private int level_3;
    private int level_4;
    private int level_5;
    private int level_6;
    private int joining_fee;
    private boolean active_account;
    private boolean block_account;
    /**
     * A field initializer runs before every constructor body, so each construction calls
     * FirebaseInstanceId.getInstance(), including the all-arguments and Parcel paths that then
     * overwrite the value; that call needs the default Firebase app set up, and getToken() can
     * yield null before a token exists.
     */
    private String token = FirebaseInstanceId.getInstance().getToken();
    private String column_1;
    private String column_2;
    private String column_3;
    private String column_4;
    private String column_5;
    private String register_date;
    /**
     * Stored as its own string; nothing in this class keeps it in step with active_account and
     * block_account, so setting one leaves the others as they were.
     */
    private String active_block;

    /**
     * Only the numeric counters, the two flags, profile_pic, the five columns and active_block get
     * values here; key, username, phone_number, email_address, parent_id, parent_username,
     * child_id and register_date stay null, and token keeps whatever the initializer fetched.
     */
    public UserObject(){
        joining_wallet = 0;
        ads_view_wallet = 0;
        daily_task = 0;
        level_1 = 0;
        level_2 = 0;
        level_3 = 0;
        level_4 = 0;
        level_5 = 0;
        level_6 = 0;
        // The only nonzero numeric default; every wallet and level counter starts at 0.
        joining_fee = 550;
        active_account = false;
        block_account = false;
        profile_pic = "";
        column_1 = "";
        column_2 = "";
        column_3 = "";
        column_4="";
        column_5="";
        // Default for the combined string, set alongside the two false booleans above; the class
        // itself never parses it.
        active_block="false_false";
    }

    /**
     * Copies each argument straight into its field with no checks, so nulls and negative counts
     * are kept as given; the token argument replaces the one fetched by the field initializer.
     */
    public UserObject(String key, String username, String profile_pic, String phone_number, String email_address, int joining_wallet, int ads_view_wallet, String parent_id, String parent_username, String child_id, long daily_task, int level_1, int level_2, int level_3, int level_4, int level_5, int level_6, int joining_fee, boolean active_account, boolean block_account, String token, String column_1, String column_2, String column_3, String column_4, String column_5, String register_date, String active_block) {
        this.key = key;
        this.username = username;
        this.profile_pic = profile_pic;
        this.phone_number = phone_number;
        this.email_address = email_address;
        this.joining_wallet = joining_wallet;
        this.ads_view_wallet = ads_view_wallet;
        this.parent_id = parent_id;
        this.parent_username = parent_username;
        this.child_id = child_id;
        this.daily_task = daily_task;
        this.level_1 = level_1;
        this.level_2 = level_2;
        this.level_3 = level_3;
        this.level_4 = level_4;
        this.level_5 = level_5;
        this.level_6 = level_6;
        this.joining_fee = joining_fee;
        this.active_account = active_account;
        this.block_account = block_account;
        this.token = token;
        this.column_1 = column_1;
        this.column_2 = column_2;
        this.column_3 = column_3;
        this.column_4 = column_4;
        this.column_5 = column_5;
        this.register_date = register_date;
        this.active_block = active_block;
    }


    /**
     * Reads fields in the same order writeToParcel wrote them: five strings, two ints, three
     * strings, one long, seven ints, two bytes, then eight strings. A reorder on one side only
     * shifts every later value into the wrong field or type.
     */
    protected UserObject(Parcel in) {
        key = in.readString();
        username = in.readString();
        profile_pic = in.readString();
        phone_number = in.readString();
        email_address = in.readString();
        joining_wallet = in.readInt();
        ads_view_wallet = in.readInt();
        parent_id = in.readString();
        parent_username = in.readString();
        child_id = in.readString();
        daily_task = in.readLong();
        level_1 = in.readInt();
        level_2 = in.readInt();
        level_3 = in.readInt();
        level_4 = in.readInt();
        level_5 = in.readInt();
        level_6 = in.readInt();
        joining_fee = in.readInt();
        // Each boolean travels as one byte and any nonzero byte reads back as true, so true
        // written as 1 returns true and false written as 0 returns false.
        active_account = in.readByte() != 0;
        block_account = in.readByte() != 0;
        token = in.readString();
        column_1 = in.readString();
        column_2 = in.readString();
        column_3 = in.readString();
        column_4 = in.readString();
        column_5 = in.readString();
        register_date = in.readString();
        active_block = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<UserObject> CREATOR = new Creator<UserObject>() {
        @Override
        public UserObject createFromParcel(Parcel in) {
            return new UserObject(in);
        }

        @Override
        public UserObject[] newArray(int size) {
            return new UserObject[size];
        }
    };

    public String getActive_block() {
        return active_block;
    }

    /**
     * Replaces only the string; active_account and block_account are not touched.
     */
    public void setActive_block(String active_block) {
        this.active_block = active_block;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getToken() {
        return token;
    }

    /**
     * Overrides the token fetched at construction; writeToParcel carries whatever value is current
     * here.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getParent_username() {
        return parent_username;
    }

    public void setParent_username(String parent_username) {
        this.parent_username = parent_username;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public int getJoining_wallet() {
        return joining_wallet;
    }

    public void setJoining_wallet(int joining_wallet) {
        this.joining_wallet = joining_wallet;
    }

    public int getAds_view_wallet() {
        return ads_view_wallet;
    }

    public void setAds_view_wallet(int ads_view_wallet) {
        this.ads_view_wallet = ads_view_wallet;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public long getDaily_task() {
        return daily_task;
    }

    public void setDaily_task(long daily_task) {
        this.daily_task = daily_task;
    }

    public int getLevel_1() {
        return level_1;
    }

    public void setLevel_1(int level_1) {
        this.level_1 = level_1;
    }

    public int getLevel_2() {
        return level_2;
    }

    public void setLevel_2(int level_2) {
        this.level_2 = level_2;
    }

    public int getLevel_3() {
        return level_3;
    }

    public void setLevel_3(int level_3) {
        this.level_3 = level_3;
    }

    public int getLevel_4() {
        return level_4;
    }

    public void setLevel_4(int level_4) {
        this.level_4 = level_4;
    }

    public int getLevel_5() {
        return level_5;
    }

    public void setLevel_5(int level_5) {
        this.level_5 = level_5;
    }

    public int getLevel_6() {
        return level_6;
    }

    public void setLevel_6(int level_6) {
        this.level_6 = level_6;
    }

    public int getJoining_fee() {
        return joining_fee;
    }

    public void setJoining_fee(int joining_fee) {
        this.joining_fee = joining_fee;
    }

    public boolean isActive_account() {
        return active_account;
    }

    public void setActive_account(boolean active_account) {
        this.active_account = active_account;
    }

    public boolean isBlock_account() {
        return block_account;
    }

    public void setBlock_account(boolean block_account) {
        this.block_account = block_account;
    }

    public String getColumn_1() {
        return column_1;
    }

    public void setColumn_1(String column_1) {
        this.column_1 = column_1;
    }

    public String getColumn_2() {
        return column_2;
    }

    public void setColumn_2(String column_2) {
        this.column_2 = column_2;
    }

    public String getColumn_3() {
        return column_3;
    }

    public void setColumn_3(String column_3) {
        this.column_3 = column_3;
    }

    public String getColumn_4() {
        return column_4;
    }

    public void setColumn_4(String column_4) {
        this.column_4 = column_4;
    }

    public String getColumn_5() {
        return column_5;
    }

    public void setColumn_5(String column_5) {
        this.column_5 = column_5;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel carries no special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them; writeString and
     * readString accept null, so fields left unset by the no-argument constructor come back from
     * the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(username);
        dest.writeString(profile_pic);
        dest.writeString(phone_number);
        dest.writeString(email_address);
        dest.writeInt(joining_wallet);
        dest.writeInt(ads_view_wallet);
        dest.writeString(parent_id);
        dest.writeString(parent_username);
        dest.writeString(child_id);
        dest.writeLong(daily_task);
        dest.writeInt(level_1);
        dest.writeInt(level_2);
        dest.writeInt(level_3);
        dest.writeInt(level_4);
        dest.writeInt(level_5);
        dest.writeInt(level_6);
        dest.writeInt(joining_fee);
        // true becomes byte 1 and false byte 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (active_account ? 1 : 0));
        dest.writeByte((byte) (block_account ? 1 : 0));
        dest.writeString(token);
        dest.writeString(column_1);
        dest.writeString(column_2);
        dest.writeString(column_3);
        dest.writeString(column_4);
        dest.writeString(column_5);
        dest.writeString(register_date);
        dest.writeString(active_block);
    }
}
