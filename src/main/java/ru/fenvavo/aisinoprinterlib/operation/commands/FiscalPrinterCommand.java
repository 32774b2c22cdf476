/*
 * Package-private set of printer operations that CommandsManager implements, and through it the
 * buffered manager. It groups buffer-building calls such as text, font, barcode, QR code and logo
 * with the lifecycle calls open, clear, start, end and close. Only printStart declares the checked
 * PrinterException, so only the start of printing can report a device failure to callers.
 */
package ru.fenvavo.aisinoprinterlib.operation.commands;

import android.content.Context;
import android.graphics.Bitmap;

import ru.fenvavo.aisinoprinterlib.exception.PrinterException;

interface FiscalPrinterCommand {

    void printAddBarCode(int x, int y, int type, boolean hilight, String barCodeData);

    void printAddQRCode(int x, int y, String qrCodeData);

    void printAddText(int x, int y, String text);

    void setFont(int fontType, int size, int style);

    void printStringText(String text);

    void printLogo(Bitmap logo);

    void setGrayText(int gray);

    void setItalicText(float degreeItalic);

    void setBoldText(boolean isBold);

    void printOpen(String version, Context context);

    void printClearBuffer();

    void printStart() throws PrinterException;

    void printEnd();

    void printClose();
}
