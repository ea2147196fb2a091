/*
 * Carries one entry's display data, an Android Drawable, an int key, a title, four int amounts and
 * a column string, plus two UI state flags, expanded and parent. The data fields go through
 * accessors, while the two flags are public and also have accessors, so they can be changed either
 * way.
 */
package com.jaltatia.models;

import android.graphics.drawable.Drawable;

public class BoostingSetup {
    private Drawable image;
    /**
     * Both flags start false and the full constructor never sets them, so every new instance
     * begins not expanded and not a parent until a setter or a direct write changes it.
     */
    public boolean expanded = false;
    public boolean parent = false;
    /**
     * Unlike the String keys in the other model classes, this key is an int.
     */
    private int key;
    private String title;
    private int condition_first_level;
    private int condition_second_level;
    private int daily_task;
    private int twenty_task;
    private String column;

    public BoostingSetup() {
    }

    /**
     * Takes eight values; the four consecutive int conditions and task counts must be passed in
     * this exact order, because the compiler cannot catch a swap among same-typed arguments.
     */
    public BoostingSetup(Drawable image, int key, String title, int condition_first_level, int condition_second_level, int daily_task, int twenty_task, String column) {
        this.image = image;
        this.key = key;
        this.title = title;
        this.condition_first_level = condition_first_level;
        this.condition_second_level = condition_second_level;
        this.daily_task = daily_task;
        this.twenty_task = twenty_task;
        this.column = column;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCondition_first_level() {
        return condition_first_level;
    }

    public void setCondition_first_level(int condition_first_level) {
        this.condition_first_level = condition_first_level;
    }

    public int getCondition_second_level() {
        return condition_second_level;
    }

    public void setCondition_second_level(int condition_second_level) {
        this.condition_second_level = condition_second_level;
    }

    public int getDaily_task() {
        return daily_task;
    }

    public void setDaily_task(int daily_task) {
        this.daily_task = daily_task;
    }

    public int getTwenty_task() {
        return twenty_task;
    }

    public void setTwenty_task(int twenty_task) {
        this.twenty_task = twenty_task;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }
}
