/*
 * Holds one constant switch, IS_SHOW, which is set to false.
 */
package com.valnolia.som;

public class ShowTestInfo {

    public static final boolean IS_SHOW = false;

}
