/*
 * Drives the receipt printer through one static controller that initPrinter creates. While that
 * controller is null, the buffer and session calls do nothing, and those that return an int give
 * PRINTER_NOT_INITED (17). A receipt is built as a session: startPrintSession prepares the
 * controller, then printString, printQrCodeFromString, printBitMap and printFeed add content to
 * its buffer. stopPrintSession then prints the buffer and returns the resulting state code.
 * getPrinterStatus maps a raw state word to small codes and confirms any non-zero code with an
 * empty test print, while createQrCode separately renders a barcode into a packed 1-bit image with
 * a size header.
 */
package ru.quaralix.cachboxtouch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.example.pppoo.printeraisinodemo.controller.AisinoPrinterFlowController;
import com.example.pppoo.printeraisinodemo.controller.AisinoPrinterFlowControllerInterface;
import com.example.pppoo.printeraisinodemo.enums.PrinterState;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.nio.ByteBuffer;
import java.util.Arrays;

import ru.quaralix.common.GhLogger;

public class A90PaymobPrinterHelper {

    /**
     * Returned whenever the controller is missing or a status query or print cycle throws;
     * getPrinterStatus_p also stores it in lastPrinterState.
     */
    private static final int PRINTER_NOT_INITED = 17;

    private  static  String TAG = "a90pr";
    private static AisinoPrinterFlowControllerInterface printerController;
    private static byte[] bitmapArrayForPrint;
    /**
     * Holds the last code from a status conversion, test print or successful stopPrintSession.
     */
    private  static int lastPrinterState;
    private static BroadcastReceiver serviceIntentReceiver;
    private static String lastReceivedStatus = "";
    private static boolean statusReceived = false;
    private static boolean printStringFinished = false;
    private static boolean printBitmapFinished = false;
    private static boolean printFeedFinished = false;
    private static String stringForPrint = "";

    private static Context ctx_;

    public static byte[] createQrCode(String qrCodeString, int width, int height, int qrCodeFormat){
        // qrCodeFormat is an ordinal into ZXing's BarcodeFormat enum; an out-of-range value throws
        // here, before the try, and reaches the caller.
        BarcodeFormat format = BarcodeFormat.values()[qrCodeFormat];

        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix bitMatrix = multiFormatWriter.encode(qrCodeString, format, width, height);
            int widthBitMatrix = bitMatrix.getWidth();
            int heightBitMatrix = bitMatrix.getHeight();
            // Bytes per row, with the width rounded up to whole bytes; a 33-module-wide matrix
            // needs 5 bytes per row.
            int lengthQrCode = widthBitMatrix % 8 == 0 ? widthBitMatrix / 8 : widthBitMatrix / 8 + 1;
            // The array holds eight header bytes followed by one packed row per matrix row; it
            // starts zeroed, so unset modules stay clear.
            byte[] bmpBytes = new byte[heightBitMatrix * lengthQrCode + 8];
            Arrays.fill(bmpBytes, (byte) 0);

            int pos;
            for(int j = 0; j < heightBitMatrix; ++j) {
                for(int m=0;m< widthBitMatrix;m++) {
                    if (bitMatrix.get(m, j)) {

                        // Rows start after the 8-byte header, and the leftmost pixel of each byte
                        // is its high bit; with 5-byte rows, row 1 column 10 sets bit 0x20 of byte
                        // 1*5+8+1 = 14.
                        pos = j * lengthQrCode + (8 + m / 8);
                        bmpBytes[pos] = (byte)(bmpBytes[pos] | (128 >> (m % 8)));
                    }
                }
            }

            byte[] widthQR = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(widthBitMatrix).array();
            byte[] heightQR = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(heightBitMatrix).array();

            // 8-byte header: width and height as big-endian ints
            bmpBytes[0] = widthQR[0];
            bmpBytes[1] = widthQR[1];
            bmpBytes[2] = widthQR[2];
            bmpBytes[3] = widthQR[3];
            bmpBytes[4] = heightQR[0];
            bmpBytes[5] = heightQR[1];
            bmpBytes[6] = heightQR[2];
            bmpBytes[7] = heightQR[3];

            return bmpBytes;
        } catch (Exception e) {
            // On an encoding failure the caller gets only the header with width and height 0 and
            // no pixel rows.
            byte[] res = new byte[8];
            Arrays.fill(res, (byte) 0);
            GhLogger.addLogString(TAG, "QR create error: " + e.toString());

            return res;
        }
    }





    /**
     * Runs printerController.init on a separate thread and stores any exception in error, so
     * initPrinter can rethrow it after join.
     */
    private  static  class WaitInitThread extends Thread{
        Exception error;

        public void run()
        {
            super.run();
            try {
                printerController.init();
            }
            catch (Exception e){
                error = e;
            }
        }

    };

    public static void printFeed()
    {
        GhLogger.addLogString(TAG, "PRINT_FEED_REQUESTED");
        // split turns this into four lines of one space each; like printString it only fills the
        // buffer, so nothing feeds until stopPrintSession.
        printString(" \n \n \n \n", null);
    }

    public static void initPrinter(Context context)
    {
        GhLogger.addLogString(TAG, "INIT_PRINTER_REQUESTED");

        try {

            // An existing controller is reused, and only its init is run again.
            if (printerController == null){
                printerController = new AisinoPrinterFlowController( context);
            }

            WaitInitThread thr = new WaitInitThread();
            thr.start();
            thr.join();
            // Rethrowing sends init failures into the catch below, which drops the controller so
            // later calls treat the printer as not initialised.
            if (thr.error != null){
                throw thr.error;
            }
        }
        catch (Exception err){
            printerController = null;
            GhLogger.addLogString(TAG, "INIT_ERROR: " + err.toString());
        }
    }

    public static void stopPrinter()
    {
        Log.v("GH_LOGGER","STOP_PRINTER: NOT_IMPLEMENTED YET");
    }

    public static String getPrinterVersion(String ver)
    {
        Log.v("GH_LOGGER","getPrinterVersion");
        GhLogger.addLogString("ma", "PRINTER_VERSION_REQUESTED");
        // The ver argument is ignored and a fixed name is returned.
        return "A90PAYMOB_PRINTER";
    }


    private static int getPrinterStatus_p()
    {
        GhLogger.log(TAG, "PRINTER_STATUS_REQUESTED");
        if (printerController == null){
            GhLogger.log(TAG, "PRINTER_STATUS: object not created");
            return PRINTER_NOT_INITED;
        }

        // test print result
        try {
            // A full prepare, add, print and end cycle with one empty line produces the state
            // code. If logging its PrinterState name throws, the result becomes 17 even though the
            // print ran.
            printerController.preparePrint();
            printerController.addToBuffer("", false, false);
            lastPrinterState = printerController.startPrint();
            printerController.endPrinting();

            GhLogger.log(TAG, "print_state: " + PrinterState.getByCode(lastPrinterState).name());
        }
        catch (Exception err){
            GhLogger.log(TAG, "PRINTER_STATUS_ERROR: " + err.toString());

            lastPrinterState = PRINTER_NOT_INITED;
        }

        return lastPrinterState;
    }

    public static int getPrinterStatus()
    {
        GhLogger.log(TAG, "PRINTER_STATUS_REQUESTED");
        if (printerController == null){
            GhLogger.log(TAG, "PRINTER_STATUS: object not created");
            return PRINTER_NOT_INITED;
        }

        int res = printerController.getPrinterState();

        // bm is bits 16 to 23 of the raw state and lsb is bits 0 to 7; raw 0x00800001 gives bm
        // -128 (0x80 as a signed byte) and lsb 1, which maps to 0.
        byte bm = (byte)((res>>16) & 0x000000FF);
        byte lsb = (byte)(res & 0x000000FF);
        // A zero low byte takes priority and reports paper out whatever bm holds.
        if (lsb == 0)
        {
            lastPrinterState = 2; // paper out
        }
        else{
            if (bm == -128){
                lastPrinterState = 0;
            }
            else if (bm == 2){
                lastPrinterState = 3;// open
            }
            else{
                lastPrinterState = 16; // error
            }
        }

        GhLogger.log(TAG, String.format("CONVERTED STATUS=%d, raw =%d", lastPrinterState, res));
        // Any non-zero result is rechecked by a test print, whose code replaces the converted one.
        if (lastPrinterState != 0)
            return getPrinterStatus_p();
        return lastPrinterState;
    }

    // begin session
    public static void startPrintSession()
    {
        GhLogger.log(TAG, "PRINT_SESSION_STARTED-----------------------------------");
        if (printerController == null){
            GhLogger.log(TAG, "PRINTER_SESSION: object not created");
            return;
        }
        // Starts the buffer that printString, printQrCodeFromString and printBitMap fill until
        // stopPrintSession prints it.
        printerController.preparePrint();
    }

    // stop session and print
    public static int stopPrintSession()
    {
        GhLogger.log(TAG, "PRINT_SESSION_STOP_REQUESTED");
        if (printerController == null){
            GhLogger.log(TAG, "PRINTER_STATUS: object not created");
            return PRINTER_NOT_INITED;
        }

        try {
            // startPrint's code is returned as is; a throw from printing, ending or the
            // PrinterState name lookup in the log gives 17.
            lastPrinterState = printerController.startPrint();
            printerController.endPrinting();
            GhLogger.log(TAG, "PRINT_SESSION_STOPPED: --------------------" + PrinterState.getByCode(lastPrinterState).name());
            return lastPrinterState;

        }
        catch (Exception err){
            GhLogger.log(TAG, "PRINTER_STOP_SESSION_ERROR: -------------------------" + err.toString());

            return PRINTER_NOT_INITED;
        }
    }

    public static int printString(String text, byte[] parameters)
    {
        // split drops trailing empty strings, so "a\n\n" yields one line; a null text throws here,
        // before the controller check.
        String[] arr = text.split("\n");
        GhLogger.log(TAG, String.format("PRINT_STRING_REQUESTED %d, %d: ", (arr != null ? arr.length : 0), (parameters == null ? 0 : parameters.length)) + text);
        if (printerController == null){
            GhLogger.log(TAG, "PRINT_STRING: object not created");
            return PRINTER_NOT_INITED;
        }

        for (int i = 0; i < arr.length; i++){
            boolean bold=false,dwidth=false;
            // parameters holds one flag byte per line, with bit 0 for bold and bit 1 for double
            // width; 0x03 sets both, and lines beyond the array are plain.
            if ((parameters != null) && (i < parameters.length)){
                GhLogger.log(TAG, String.format("%s %d", arr[i], parameters[i]));

                bold = ((parameters[i] & 0x01) == 0x01);
                dwidth = ((parameters[i] & 0x02) == 0x02);
            }

            printerController.addToBuffer(arr[i], bold,  dwidth);

        }
        // Returns 0 whenever the controller exists, since addToBuffer gives nothing back to check.
        return 0;
    }

    public static int printQrCodeFromString(String text){
        GhLogger.addLogString(TAG, "PRINT_QR_STRING_REQUESTED");
        GhLogger.addLogString(TAG, "QR: " + text );
        if (printerController == null){
            GhLogger.addLogString(TAG, "PRINT_QR_STRING: object not created");
            return PRINTER_NOT_INITED;
        }

        // Null or empty text counts as success without adding anything.
        if (text == null || text.length() == 0){
            GhLogger.addLogString(TAG, "PRINT_QR_STRING: skip empty qr code");
            return 0;
        }

        printerController.addQrToBuffer(text);
        return 0;
    }

    public static void printBitMap(Context context, byte[] bitmap, int method)
    {
        GhLogger.addLogString(TAG, "PRINT_BITMAP_REQUESTED");
        if (printerController == null){
            GhLogger.log(TAG, "PRINT_BITMAP: object not created");
            return;
        }

        // The bytes must be an encoded image that BitmapFactory can decode, such as PNG or JPEG,
        // not the packed format that createQrCode produces.
        Bitmap bmp = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
        printerController.addLogoToBuffer(bmp);
    }

    private static void saveBitmap(final Bitmap bitmap, final int method)
    {
    }
}
