/*
 * Defines a class with no members, so it holds no state and does nothing.
 */
package com.jaltatia.db;

public class DBHelper {
}
