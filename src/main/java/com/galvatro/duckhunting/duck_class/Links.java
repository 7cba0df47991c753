/*
 * Holds two public static store-page address strings, one for this app and one for its developer.
 */
package com.galvatro.duckhunting.duck_class;

public class Links {

    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.galvatro.duckhunting";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
}
