/*
 * Thin wrapper over the vendor PrinterApi that logs every command and passes it straight to the
 * device. Text, font, barcode, QR code and logo calls build content in the device buffer.
 * printStart starts the printing and is the only method that inspects a result: it turns the
 * integer status into a PrinterState and throws the matching PrinterException subclass for
 * anything but Ok. The other calls ignore any status the device returns.
 * BufferedPrintingCommandsManager extends this class and replays its calls in batches.
 */
package ru.fenvavo.aisinoprinterlib.operation.commands;

import android.content.Context;
import android.graphics.Bitmap;

import com.vanstone.trans.api.PrinterApi;

import ru.fenvavo.aisinoprinterlib.exception.BufferOverflowException;
import ru.fenvavo.aisinoprinterlib.exception.BusyException;
import ru.fenvavo.aisinoprinterlib.exception.MalfunctionException;
import ru.fenvavo.aisinoprinterlib.exception.NoInstalledFontsException;
import ru.fenvavo.aisinoprinterlib.exception.NoPaperException;
import ru.fenvavo.aisinoprinterlib.exception.OverheatException;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.exception.PrinterState;
import ru.fenvavo.aisinoprinterlib.exception.TimeoutException;
import ru.fenvavo.aisinoprinterlib.exception.UnknownException;

import timber.log.Timber;

public class CommandsManager implements FiscalPrinterCommand {

    @Override
    public void printOpen(String printerLibVersion, Context context) {
        Timber.d("printOpen");
        // The version string and context are passed through to the vendor open call unchanged.
        PrinterApi.PrnOpen_Api(printerLibVersion, context);
    }

    @Override
    public void printClose() {
        Timber.d("printClose");
        PrinterApi.PrnClose_Api();
    }

    @Override
    public void printClearBuffer() {
        Timber.d("printClearBuffer");
        PrinterApi.PrnClrBuff_Api();
    }

    @Override
    public void printStart() throws PrinterException {
        Timber.d("printStart");
        // The returned code is the device's report on the started print job, and it is the only
        // status this class checks.
        int code = PrinterApi.PrnStart_Api();
        PrinterState state = PrinterState.getByCode(code);
        Timber.d("printStart Code: %s State: %s", code, state);
        // Each non-Ok state maps to its own exception. For example, code 2 gives OutOfPaper, which
        // throws NoPaperException, and code 7 gives BufferOverflowException.
        switch (state) {
            case Ok:
                break;
            case Busy:
                throw new BusyException();
            case OutOfPaper:
                throw new NoPaperException();
            case Overheat:
                throw new OverheatException();
            case Timeout:
                throw new TimeoutException();
            case Malfunction:
                throw new MalfunctionException();
            case NoInstalledFonts:
                throw new NoInstalledFontsException();
            case BufferOverflow:
                throw new BufferOverflowException();
            // Reached for the Unknown state, which covers code 8 and every code without a state.
            default:
                throw new UnknownException();
        }
    }

    @Override
    public void printEnd() {
        Timber.d("printEnd");
        PrinterApi.printEnd_Api();
    }

    @Override
    public void setBoldText(boolean isBold) {
        Timber.d("setBoldText");
        PrinterApi.printSetBlodText_Api(isBold);
    }

    @Override
    public void setItalicText(float degree) {
        Timber.d("setItalicText");
        PrinterApi.printSetItalic_Api(degree);
    }

    @Override
    public void setGrayText(int degreeGray) {
        Timber.d("setGrayText");
        PrinterApi.printSetGray_Api(degreeGray);
    }

    @Override
    public void printAddText(int x, int y, String text) {
        Timber.d("printAddText");
        PrinterApi.printAddText_Api(x, y, text);
    }

    @Override
    public void printAddBarCode(int x, int y, int type, boolean hiLiWord, String text) {
        Timber.d("printAddBarCode");
        PrinterApi.printAddBarCode_Api(x, y, type, hiLiWord, text);
    }

    @Override
    public void printAddQRCode(int x, int y, String text) {
        Timber.d("printAddQRCode");
        PrinterApi.printAddQrCode_Api(x, y, text);
    }

    @Override
    public void setFont(int fontType, int fontSize, int fontStyle) {
        Timber.d("setFont");
        PrinterApi.PrnFontSet_Api(fontType, fontSize, fontStyle);
    }

    @Override
    public void printStringText(String text) {
        Timber.d("printStringText");
        PrinterApi.PrnStr_Api(text);
    }

    @Override
    public void printLogo(Bitmap bitmap) {
        Timber.d("printLogo");
        PrinterApi.PrnLogo_Api(bitmap);
    }

    public void printLogoAndRecycle(Bitmap bitmap) {
        Timber.d("printLogoAndRecycle");
        PrinterApi.PrnLogo_Api(bitmap);
    }
}
