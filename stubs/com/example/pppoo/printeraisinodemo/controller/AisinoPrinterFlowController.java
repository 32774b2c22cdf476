/*
 * Stand-in for com.example.pppoo.printeraisinodemo.controller.AisinoPrinterFlowController, the A90
 * printer controller (an outside library, not in the tree), over the com.vanstone PrinterApi
 * stand-in. Its device input (paper out, cover open) and output (printed text and images) are
 * those of PrinterApi: see the settings at the top of stubs/com/vanstone/trans/api/PrinterApi.java.
 */
package com.example.pppoo.printeraisinodemo.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.pppoo.printeraisinodemo.enums.PrinterState;
import com.vanstone.trans.api.PrinterApi;
import com.vanstone.trans.api.SystemApi;
import com.vanstone.trans.api.constants.GlobalConstants;
import com.vanstone.utils.CommonConvert;

public class AisinoPrinterFlowController implements AisinoPrinterFlowControllerInterface {
    private static final int NORMAL_FONT = 24;
    private static final int QR_SIZE = 250;
    private static final int ALIGN_CENTER = 1;

    private final Context context;
    private volatile boolean inited;

    public AisinoPrinterFlowController(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        String dir = GlobalConstants.CurAppDir;
        if (dir == null) {
            dir = context.getFilesDir().getAbsolutePath();
            GlobalConstants.CurAppDir = dir;
        }
        SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(dir + "/\0"), context);
        inited = PrinterApi.PrnOpen_Api("", context) == 0;
    }

    @Override
    public void preparePrint() {
        PrinterApi.PrnClrBuff_Api();
        PrinterApi.printSetBlodText_Api(false);
        PrinterApi.PrnFontSet_Api(0, NORMAL_FONT, 0);
    }

    @Override
    public void addToBuffer(String text, boolean bold, boolean doubleWidth) {
        PrinterApi.printSetBlodText_Api(bold);
        PrinterApi.PrnFontSet_Api(0, doubleWidth ? 2 * NORMAL_FONT : NORMAL_FONT, 0);
        PrinterApi.PrnStr_Api(text + "\n");
    }

    @Override
    public void addQrToBuffer(String text) {
        PrinterApi.printAddQrCode_Api(ALIGN_CENTER, QR_SIZE, text);
    }

    @Override
    public void addLogoToBuffer(Bitmap bitmap) {
        PrinterApi.PrnLogo_Api(bitmap);
    }

    /**
     * Paper and cover are checked first; else the SDK's print result is mapped: 0 ok, 2 paper out,
     * any other (busy, overheat, malfunction...) error.
     */
    @Override
    public int startPrint() {
        if (!inited) {
            return PrinterState.NOT_INITIALIZED.getCode();
        }
        int raw = PrinterApi.PrnGetStatus_Api();
        if ((raw & 0xFF) == 0) {
            return PrinterState.OUT_OF_PAPER.getCode();
        }
        if (((raw >> 16) & 0xFF) == 0x02) {
            return PrinterState.COVER_OPEN.getCode();
        }
        switch (PrinterApi.PrnStart_Api()) {
            case 0:
                return PrinterState.OK.getCode();
            case 2:
                return PrinterState.OUT_OF_PAPER.getCode();
            default:
                return PrinterState.ERROR.getCode();
        }
    }

    @Override
    public void endPrinting() {
        PrinterApi.printEnd_Api();
    }

    @Override
    public int getPrinterState() {
        return PrinterApi.PrnGetStatus_Api();
    }
}
