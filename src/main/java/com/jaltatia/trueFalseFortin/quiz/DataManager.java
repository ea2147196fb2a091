/*
 * Holds quiz settings in static fields shared across screens; HomeScreen sets player to single
 * before opening Difficulty.
 */
package com.jaltatia.trueFalseFortin.quiz;

public class DataManager {
    public static String difficulty = "";
    public static int timer = 16;
    public static String noofquestions = "";
    public static String player = "";
    public static String taskValue = "";
    public static String taskCategory = "";

}
