/*
 * Stand-in for com.vanstone.vm20sdk.constants.Content of the Vanstone VM20 SDK: the connection
 * settings the SDK keeps. No device input.
 */
package com.vanstone.vm20sdk.constants;

public class Content {
    /** Bluetooth address of the connected reader. */
    public static String MAC_ADDR;
}
