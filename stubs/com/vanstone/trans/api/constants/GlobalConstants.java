/*
 * Stand-in for com.vanstone.trans.api.constants.GlobalConstants of the Vanstone (Aisino A90) SDK:
 * the SDK's process-wide settings. Only the members the app uses. No device input.
 */
package com.vanstone.trans.api.constants;

public class GlobalConstants {
    /** The application's files folder, set by the app before SystemApi.SystemInit_Api. */
    public static String CurAppDir;
}
