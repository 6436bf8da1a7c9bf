package com.bytedance.ttgame.sdk.module.utils;

public class NumberUtils {
    /** The number the text holds, or defValue when it holds none. */
    public static int getInteger(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
