/*
 * Prints a caller-supplied PrintingTemplate. Each object in the template's list is printed in list
 * order as an image, QR code, barcode or styled text line, and printStart is called once at the
 * end. The template reference is taken from the data at construction. The caption step prints
 * nothing. Bold and italic are cleared after each plain text line so the style does not carry into
 * the next object.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterTemplateData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.template.BarcodeCheckObject;
import ru.fenvavo.aisinoprinterlib.template.BaseCheckObject;
import ru.fenvavo.aisinoprinterlib.template.ImageCheckObject;
import ru.fenvavo.aisinoprinterlib.template.PrintingTemplate;
import ru.fenvavo.aisinoprinterlib.template.QRCodeCheckObject;
import ru.fenvavo.aisinoprinterlib.template.StringCheckObject;
import ru.fenvavo.aisinoprinterlib.template.TextStyle;
import ru.fenvavo.aisinoprinterlib.template.string.StringSpan;

import timber.log.Timber;

public class TemplateInstruction extends Instruction<PrinterTemplateData> {
    private PrintingTemplate template;

    public TemplateInstruction(Context context,
                               AisinoPrinterManager aisinoPrinterManager,
                               PrinterTemplateData instructionData,
                               PrintInstructionResultDataHolder callbackHolder) {
        super(context, aisinoPrinterManager, instructionData, callbackHolder);

        // The template is captured once here; print() reads this field, not instructionData.
        template = instructionData.getPrintingTemplate();
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();

        Timber.d("start printing caption");
        printCaption();
        Timber.d("start printing check body");
        printCheckBody();
        printFinish();
        Timber.d("printing finished");

    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.TEMPLATE_PRINT;
    }

    /**
     * Prints nothing, so the output starts directly with the first template object.
     */
    private void printCaption() {

    }

    private void printCheckBody() {
        for (BaseCheckObject checkObject : template.getObjectList()) {
            printCheckObject(checkObject);
        }
    }

    private void printCheckObject(BaseCheckObject checkObject) {
        Timber.d(checkObject.toString());
        // Each case casts to the class that matches the type tag, so an object whose tag and class
        // disagree throws ClassCastException. Tags without a case print nothing and the loop moves
        // on.
        switch(checkObject.getType()) {
            case Image:
                printImageObject((ImageCheckObject) checkObject);
                break;
            case QRCode:
                printQrObject((QRCodeCheckObject) checkObject);
                break;
            case Barcode:
                printBarcodeObject((BarcodeCheckObject) checkObject);
                break;
            case String:
                printStringObject((StringCheckObject) checkObject);
                break;
            default:

        }
    }

    private void printImageObject(ImageCheckObject imageObj) {
        // The bitmap is handed to printLogoAndRecycle without any scaling here.
        commandsManager.printLogoAndRecycle(imageObj.getBitmap());
    }

    private void printQrObject(QRCodeCheckObject qrObj) {
        // The alignment code, size and value come straight from the object, with no checks or
        // defaults.
        commandsManager.printAddQRCode(qrObj.getAlignment().getCode(), qrObj.getSize(), qrObj.getValue());
    }

    private void printBarcodeObject(BarcodeCheckObject barcodeCheckObject) {
        commandsManager.printAddBarCode(
                barcodeCheckObject.getAlignment().getCode(),
                barcodeCheckObject.getWidth(),
                barcodeCheckObject.getHeight(),
                barcodeCheckObject.isShowText(),
                barcodeCheckObject.getBarcode()
        );
    }

    private void printStringObject(StringCheckObject stringObj) {
        printStringSpan(stringObj.getStringSpan());
    }

    /**
     * Maps the text style to bold and italic flags; any style other than the three listed leaves
     * both off.
     */
    private void printStringSpan(StringSpan stringSpan) {
        boolean italic;
        boolean bold;

        switch (stringSpan.getTextStyle()) {
            case ItalicBold:
                italic = true;
                bold = true;
                break;
            case Italic:
                italic = true;
                bold = false;
                break;
            case Bold:
                italic = false;
                bold = true;
                break;
            default:
                italic = false;
                bold = false;
                break;
        }

        // Inverted spans pass only font size, line height, left margin and text, so their style
        // flags and alignment are not used.
        if (stringSpan.isInvert()) {
            printInvertTextSpan(stringSpan.getFontSize(), stringSpan.getLineHeight(), stringSpan.getLeftMargin(), stringSpan.getText());
        } else {
            printStandartText(bold, italic, stringSpan);
        }
    }

    /**
     * Sets bold and italic (TextStyle.italicLevel when italic, 0 otherwise) and prints the text at
     * the span's size and alignment. It then sets both back to off, so later objects start
     * unstyled.
     */
    private void printStandartText(boolean bold, boolean italic, StringSpan stringSpan) {
        commandsManager.setBoldText(bold);
        commandsManager.setItalicText(italic ? TextStyle.italicLevel : 0);


        commandsManager.printAddText(stringSpan.getFontSize(), stringSpan.getAlignment().getCode(), stringSpan.getText());

        commandsManager.setBoldText(false);
        commandsManager.setItalicText(0);
    }

    /**
     * Only printStart is called. This class adds no trailing empty lines, so any spacing at the
     * end must come from the template itself.
     */
    private void printFinish() throws PrinterException {

        commandsManager.printStart();
    }
}
