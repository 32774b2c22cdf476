/*
 * Stand-in for com.example.pppoo.printeraisinodemo.controller.AisinoPrinterFlowControllerInterface,
 * the A90 printer controller's interface (an outside library, not in the tree). Only the members
 * A90PaymobPrinterHelper calls. No device input.
 */
package com.example.pppoo.printeraisinodemo.controller;

import android.graphics.Bitmap;

public interface AisinoPrinterFlowControllerInterface {
    /** Starts the SDK and opens the printer. */
    void init();

    /** Starts a new print: empties the printer buffer. */
    void preparePrint();

    /** Adds one line of text. */
    void addToBuffer(String text, boolean bold, boolean doubleWidth);

    void addQrToBuffer(String text);

    void addLogoToBuffer(Bitmap bitmap);

    /** Prints the buffer; returns a PrinterState code. */
    int startPrint();

    void endPrinting();

    /** The printer's raw status word: bits 16-23 status (0x80 ready, 0x02 cover open), bits 0-7 paper. */
    int getPrinterState();
}
