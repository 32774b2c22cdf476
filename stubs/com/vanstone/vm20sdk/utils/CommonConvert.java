/*
 * Stand-in for com.vanstone.vm20sdk.utils.CommonConvert of the Vanstone VM20 (Aisino Bluetooth
 * reader) SDK: string, hex and BCD conversions, the same as the terminal SDK's
 * com.vanstone.utils.CommonConvert. No device input.
 */
package com.vanstone.vm20sdk.utils;

public class CommonConvert extends com.vanstone.utils.CommonConvert {
}
