/*
 * Returns the given string unchanged; convertTag does no conversion.
 */
package com.alrira.utils;

public class EmojiUtils {

    public static String convertTag(String str)
    {
        return str;
    }
}
