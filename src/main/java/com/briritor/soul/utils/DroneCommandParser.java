/*
 * parse shifts key right by two bits per code and keeps the low two, so key 0x27 gives
 * "1;3#2;1#3;2#4;0". A negative byte reads the same bits, because the mask keeps only two.
 */
package com.briritor.soul.utils;

import android.content.Context;

/**
 * Turns a self-check status byte into "code;state#code;state...": four 2-bit states, codes 1 to
 * 4 from the low bits up, states 0 to 3. All states 0 give "".
 */
public class DroneCommandParser {

    private static final DroneCommandParser instance = new DroneCommandParser();

    public static DroneCommandParser getInstance() {
        return instance;
    }

    public String parse(byte key, byte data, Context context) {
        if (key == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int code = 1; code <= 4; code++) {
            // '#' goes before every code but the first, so the result has no trailing separator.
            if (code > 1) {
                result.append('#');
            }
            result.append(code).append(';').append((key >> (2 * (code - 1))) & 3);
        }
        return result.toString();
    }
}
