/*
 * Fixed hex-string defaults for the card reader code; tagDf05 and tagDf03 hold the same value.
 */
package ru.fenvavo.cardreaderlib.consts;

public class DefaultValue {

    public static final String tagDf05 = "FC50808800";

    public static final String terminalCapabilities = "e0f0c8";

    public static final String tagDf03 = "FC50808800";

    public static final String tagDf04 = "0000000000";
}
