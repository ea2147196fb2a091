/*
 * Stores a key, ten int values whose field names describe count brackets from under ten up to one
 * hundred, and a joiningWallet int, as a mutable holder with one getter and setter per field.
 * Nothing here reads a count or picks the matching field; the class only keeps the numbers, so any
 * code that maps a count to a bracket must do the comparison itself.
 */
package com.jaltatia.models;

public class Capping {
    private String key;
    /**
     * The field names describe a bracket but nothing enforces it; each field is a plain int that
     * may hold any value, including negatives.
     */
    private int lessThanTen;
    /**
     * Each bracket field from here on follows the pattern greaterThan X_LessThanEqual Y, with each
     * upper bound ten above the one before, for example Twenty then Thirty.
     */
    private int greaterThanEleven_LessThanEqualTwenty;
    private int greaterThanTwentyone_LessThanEqualThirty;
    private int greaterThanThirtyone_LessThanEqualFourty;
    private int greaterThanFourtyone_LessThanEqualFifty;
    private int greaterThanFiftyone_LessThanEqualSixty;
    private int greaterThanSixtyone_LessThanEqualSeventy;
    private int greaterThanSeventyone_LessThanEqualEighty;
    private int greaterThanEightyone_LessThanEqualNinety;
    /**
     * This is the last bracket; its name ends at one hundred, and no field covers a count beyond
     * that.
     */
    private int greaterThanNinetyone_LessThanEqualHoundrad;
    /**
     * Kept separate from the ten bracket values and carries no bracket in its name.
     */
    private int joiningWallet;

    /**
     * Leaves key null and all eleven ints at 0, so an instance built this way reads as 0 for every
     * bracket until setters fill it.
     */
    public Capping() {
    }

    /**
     * Takes twelve arguments: the key, then the ten bracket values from lowest to highest, then
     * joiningWallet; the eleven ints share one type, so a misordered call still compiles and
     * stores values in the wrong fields.
     */
    public Capping(String key, int lessThanTen, int greaterThanEleven_LessThanEqualTwenty, int greaterThanTwentyone_LessThanEqualThirty, int greaterThanThirtyone_LessThanEqualFourty, int greaterThanFourtyone_LessThanEqualFifty, int greaterThanFiftyone_LessThanEqualSixty, int greaterThanSixtyone_LessThanEqualSeventy, int greaterThanSeventyone_LessThanEqualEighty, int greaterThanEightyone_LessThanEqualNinety, int greaterThanNinetyone_LessThanEqualHoundrad, int joiningWallet) {
        this.key = key;
        this.lessThanTen = lessThanTen;
        this.greaterThanEleven_LessThanEqualTwenty = greaterThanEleven_LessThanEqualTwenty;
        this.greaterThanTwentyone_LessThanEqualThirty = greaterThanTwentyone_LessThanEqualThirty;
        this.greaterThanThirtyone_LessThanEqualFourty = greaterThanThirtyone_LessThanEqualFourty;
        this.greaterThanFourtyone_LessThanEqualFifty = greaterThanFourtyone_LessThanEqualFifty;
        this.greaterThanFiftyone_LessThanEqualSixty = greaterThanFiftyone_LessThanEqualSixty;
        this.greaterThanSixtyone_LessThanEqualSeventy = greaterThanSixtyone_LessThanEqualSeventy;
        this.greaterThanSeventyone_LessThanEqualEighty = greaterThanSeventyone_LessThanEqualEighty;
        this.greaterThanEightyone_LessThanEqualNinety = greaterThanEightyone_LessThanEqualNinety;
        this.greaterThanNinetyone_LessThanEqualHoundrad = greaterThanNinetyone_LessThanEqualHoundrad;
        this.joiningWallet = joiningWallet;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the value for the lowest bracket as stored; it does no comparison against any count.
     */
    public int getLessThanTen() {
        return lessThanTen;
    }

    public void setLessThanTen(int lessThanTen) {
        this.lessThanTen = lessThanTen;
    }

    public int getGreaterThanEleven_LessThanEqualTwenty() {
        return greaterThanEleven_LessThanEqualTwenty;
    }

    public void setGreaterThanEleven_LessThanEqualTwenty(int greaterThanEleven_LessThanEqualTwenty) {
        this.greaterThanEleven_LessThanEqualTwenty = greaterThanEleven_LessThanEqualTwenty;
    }

    public int getGreaterThanTwentyone_LessThanEqualThirty() {
        return greaterThanTwentyone_LessThanEqualThirty;
    }

    public void setGreaterThanTwentyone_LessThanEqualThirty(int greaterThanTwentyone_LessThanEqualThirty) {
        this.greaterThanTwentyone_LessThanEqualThirty = greaterThanTwentyone_LessThanEqualThirty;
    }

    public int getGreaterThanThirtyone_LessThanEqualFourty() {
        return greaterThanThirtyone_LessThanEqualFourty;
    }

    public void setGreaterThanThirtyone_LessThanEqualFourty(int greaterThanThirtyone_LessThanEqualFourty) {
        this.greaterThanThirtyone_LessThanEqualFourty = greaterThanThirtyone_LessThanEqualFourty;
    }

    public int getGreaterThanFourtyone_LessThanEqualFifty() {
        return greaterThanFourtyone_LessThanEqualFifty;
    }

    public void setGreaterThanFourtyone_LessThanEqualFifty(int greaterThanFourtyone_LessThanEqualFifty) {
        this.greaterThanFourtyone_LessThanEqualFifty = greaterThanFourtyone_LessThanEqualFifty;
    }

    public int getGreaterThanFiftyone_LessThanEqualSixty() {
        return greaterThanFiftyone_LessThanEqualSixty;
    }

    public void setGreaterThanFiftyone_LessThanEqualSixty(int greaterThanFiftyone_LessThanEqualSixty) {
        this.greaterThanFiftyone_LessThanEqualSixty = greaterThanFiftyone_LessThanEqualSixty;
    }

    public int getGreaterThanSixtyone_LessThanEqualSeventy() {
        return greaterThanSixtyone_LessThanEqualSeventy;
    }

    public void setGreaterThanSixtyone_LessThanEqualSeventy(int greaterThanSixtyone_LessThanEqualSeventy) {
        this.greaterThanSixtyone_LessThanEqualSeventy = greaterThanSixtyone_LessThanEqualSeventy;
    }

    public int getGreaterThanSeventyone_LessThanEqualEighty() {
        return greaterThanSeventyone_LessThanEqualEighty;
    }

    public void setGreaterThanSeventyone_LessThanEqualEighty(int greaterThanSeventyone_LessThanEqualEighty) {
        this.greaterThanSeventyone_LessThanEqualEighty = greaterThanSeventyone_LessThanEqualEighty;
    }

    public int getGreaterThanEightyone_LessThanEqualNinety() {
        return greaterThanEightyone_LessThanEqualNinety;
    }

    public void setGreaterThanEightyone_LessThanEqualNinety(int greaterThanEightyone_LessThanEqualNinety) {
        this.greaterThanEightyone_LessThanEqualNinety = greaterThanEightyone_LessThanEqualNinety;
    }

    /**
     * Returns the highest bracket value; like the others it is only a stored number, and 0 here
     * may mean either unset or an explicit zero, which this class cannot tell apart.
     */
    public int getGreaterThanNinetyone_LessThanEqualHoundrad() {
        return greaterThanNinetyone_LessThanEqualHoundrad;
    }

    public void setGreaterThanNinetyone_LessThanEqualHoundrad(int greaterThanNinetyone_LessThanEqualHoundrad) {
        this.greaterThanNinetyone_LessThanEqualHoundrad = greaterThanNinetyone_LessThanEqualHoundrad;
    }

    /**
     * joiningWallet is read and written independently of the brackets; setting it does not change
     * any bracket value.
     */
    public int getJoiningWallet() {
        return joiningWallet;
    }

    public void setJoiningWallet(int joiningWallet) {
        this.joiningWallet = joiningWallet;
    }
}
