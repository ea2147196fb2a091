/*
 * Stores a key, two int levels, a title and an int id as a mutable holder with one getter and
 * setter per field and no validation.
 */
package com.jaltatia.models;

public class BoostingHistory {
    private String key;
    private int level1;
    private int level2;
    private String title;
    private int boostingId;

    /**
     * Creates an empty record whose strings are null and whose three ints are 0 until setters run.
     */
    public BoostingHistory() {
    }

    /**
     * Assigns the five values in parameter order; level1 and level2 are adjacent ints, so their
     * order matters to callers.
     */
    public BoostingHistory(String key, int level1, int level2, String title, int boostingId) {
        this.key = key;
        this.level1 = level1;
        this.level2 = level2;
        this.title = title;
        this.boostingId = boostingId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBoostingId() {
        return boostingId;
    }

    public void setBoostingId(int boostingId) {
        this.boostingId = boostingId;
    }
}
