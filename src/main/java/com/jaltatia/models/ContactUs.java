/*
 * Holds a contact's phone number and name plus image and UI flag fields, all public with no
 * accessors.
 */
package com.jaltatia.models;

import android.graphics.drawable.Drawable;

public class ContactUs {
    public int image;
    public Drawable imageDrw;
    public boolean expanded = false;
    public boolean parent = false;
    public boolean swiped = false;
    public String phone_number;
    public String name;

    public ContactUs() {
    }

    /**
     * Sets only phone_number and name; image stays 0, imageDrw null and the three flags false.
     */
    public ContactUs( String phone_number, String name) {
        this.phone_number = phone_number;
        this.name = name;
    }
}
