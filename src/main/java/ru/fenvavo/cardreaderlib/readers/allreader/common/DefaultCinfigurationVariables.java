/*
 * Eight-character limits: maxLimit fills refund limits, and minLimit replaces missing ones.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.common;

public class DefaultCinfigurationVariables {
    public final static String maxLimit = "77359400";
    public final static String minLimit = "00000000";

}
