/*
 * Declares the static native callbacks through which Java hands terminal results back to native
 * code. Each returns nothing, and its body must come from a loaded native library, or the JVM
 * throws UnsatisfiedLinkError on the first call. Most results travel as strings; the connection
 * check passes a boolean.
 */
package ru.quaralix.m4;

class M4PaymobHelperJavaNatives {
    public native static void sendM4AuthResult (String res);
    public native static void sendM4PayError (String err, String err2);
    public native static void sendM4PayMessage (String err);
    public native static void sendM4PayFinish (String err);
    public native static void sendM4PayTransactionData (String data);
    public native static void sendBarcodeResult (String data);
    public native static void sendM4CardData (String data);

    public native static void sendM4PayCancelError (String desc);
    public native static void sendM4PayCancelMessage (String desc);
    public native static void sendM4PayCancelFinish (String desc);
    public native static void sendM4PayCancelTransactionData (String data);
    public native static void sendM4RevertError (String desc);
    public native static void sendM4RevertFinish (String desc);
    public native static void sendM4RevertMessage (String desc);
    public native static void sendM4RevertTransactionData (String data);
    public native static void sendM4CloseDayError (String desc);
    /**
     * Both totals arrive as decimal text already formatted by sendM4CloseDayFinish in the helper,
     * e.g. "3" and "150000".
     */
    public native static void sendM4CloseDayFinish (String totalTransactions, String totalAmount);
    public native static void sendM4LoadKeysError (String desc);
    public native static void sendM4LoadKeysFinish (String result);
    public native static void sendM4LoadKeysMessage (String desc);

    /**
     * True only when the check result type is SUCCESSFUL; a missing client or a wrong-API call
     * sends false.
     */
    public native static void sendM4CheckConnectionResult (boolean isSuccessful);



    public native static void sendPrinterInitResult (String result);

    public native static void sendPrinterVersion (String version);

    public native static void sendCheckSdkServiceInstalledResult (String result);
    public native static void sendServiceVersionResult (String version);
    public native static void sendSdCardPath (String sdCardPath);
    public native static void sendLogMessage (String logMessage);
}
