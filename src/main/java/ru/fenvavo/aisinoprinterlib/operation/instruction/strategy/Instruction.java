/*
 * Base class for receipt print jobs: each subclass builds one document with the protected helpers
 * and sends it in print(). preparePrint must run first, because it creates the commandsManager
 * that every helper writes to, initialises the vendor API, opens the printer and picks a font. A
 * subclass then adds rows through printText, printDistinctText, printTableString and similar
 * helpers, and ends the job with its own print start. Data meant for the caller goes through
 * fillResultData into the shared PrintInstructionResultDataHolder. Row widths come from
 * getMaxCharsInString, which turns a font size into a character count.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vanstone.trans.api.PrinterApi;

import java.io.IOException;
import java.io.InputStream;

import ru.fenvavo.aisinoprinterlib.dictionary.Dictionary;
import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterOperationData;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.operation.commands.BufferedPrintingCommandsManager;
import ru.fenvavo.aisinoprinterlib.operation.commands.CommandsManager;
import ru.fenvavo.aisinoprinterlib.operation.commands.utils.PrintUtils;
import ru.fenvavo.aisinoprinterlib.operation.instruction.InitApiHelper;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.DrawView;
import ru.fenvavo.aisinoprinterlib.utils.LoadedHelper;

public abstract class Instruction<InstructionData extends PrinterOperationData> {

    /**
     * Font sizes passed to printAddText and setFont. getMaxCharsInString divides the printable
     * width by them, so 16 gives 46 characters, 20 gives 37, 22 gives 34 and 30 gives 24.
     */
    protected final int TinyTextSize = 16;
    protected final int SmallerTextSize = 16;
    protected final int SmallTextSize = 20;
    protected final int NormalTextSize = 22;
    protected final int LargeTextSize = 30;
    /**
     * Characters per line at size 22 (748 / 22 = 34). printRepeatedString uses it for rule lines
     * whatever font is active.
     */
    protected final int MaxCharInString22 = 34;

    /**
     * Alignment codes handed straight to printAddText.
     */
    protected final int AlignLeft = 0;
    protected final int AlignCenter = 1;
    protected final int AlignRight = 2;

    /**
     * Null until preparePrint runs, and every print helper below writes through it.
     */
    protected CommandsManager commandsManager;
    protected Context context;
    protected InstructionData instructionData;
    /**
     * The same instance is given in by the constructor's caller, so check data stored here can be
     * read through the holder's getter by anyone who holds it.
     */
    private final PrintInstructionResultDataHolder resultDataHolder;
    protected AisinoPrinterManager aisinoPrinterManager;

    public Instruction(final Context context,
                       final AisinoPrinterManager aisinoPrinterManager,
                       final InstructionData instructionData,
                       final PrintInstructionResultDataHolder resultDataHolder) {
        this.context = context;
        this.instructionData = instructionData;
        this.resultDataHolder = resultDataHolder;
        this.aisinoPrinterManager = aisinoPrinterManager;
    }

    protected void fillResultData(final InformationCheckData data) {
        resultDataHolder.setInformationCheckData(data);
    }

    /**
     * Static, so it can be called without an instruction. It ends, clears and closes through a new
     * CommandsManager, not through the one preparePrint created.
     */
    public static void finishPrinting() {
        CommandsManager commandsManager = new CommandsManager();
        commandsManager.printEnd();
        commandsManager.printClearBuffer();
        commandsManager.printClose();
    }

    /**
     * A null type, or a type with no case, yields null; printOperation turns that into an empty
     * string.
     */
    protected String getOperationTypeMessage(TransactionType transactionType){
        if(transactionType == null){
            return null;
        }

        switch (transactionType){
            case INCOMING:
                return getString(Message.Incoming);
            case EXPENSE:
                return getString(Message.Expense);
            case INCOMING_REFUND:
                return getString(Message.IncomingRefund);
            case EXPENSE_REFUND:
                return getString(Message.ExpenseRefund);
            case REVERSAL:
                return getString(Message.Reversal);
            default:
                return null;

        }
    }

    /**
     * The operation type that the receipt's QR code states: 1 income, 2 income refund (a reversal
     * too), 3 expense, 4 expense refund.
     */
    protected int getQrOperationType(TransactionType transactionType){
        // A missing type is treated like a refund and yields 2.
        if(transactionType == null){
            return 2;
        }

        switch (transactionType){
            case INCOMING:
                return 1;
            case EXPENSE:
                return 3;
            case EXPENSE_REFUND:
                return 4;
            default:
                return 2;
        }
    }

    /**
     * Looks up the message text by its name in the shared Dictionary singleton.
     */
    protected String getString(final Message message) {
        return Dictionary.getInstance().getString(message.getName());
    }

    /**
     * Order matters: the SDK is initialised before printOpen, and the font is set only once the
     * printer is open. The buffer is cleared last, so the job starts from an empty buffer.
     */
    protected void preparePrint() {
        // A fresh manager is created for each job. Any helper called before this line fails on a
        // null commandsManager.
        this.commandsManager = new BufferedPrintingCommandsManager();
        initSDKAisino();
        commandsManager.printOpen("", context);
        PrinterApi.SetLang_Api(4, 3);
        PrinterApi.PrnSpeedSet_Api(23);
        setFont();
        commandsManager.printClearBuffer();
    }

    /**
     * With no font path or no hash, the system font is used. If the hash equals the one saved
     * after the last successful load, the file is used as it is; otherwise it is first copied into
     * the fonts folder. For example, an edited font file gives a new hash, so it is copied again.
     */
    private void setFont() {
        LoadedHelper loadedHelper = new LoadedHelper(context);
        final String fontPath = aisinoPrinterManager.getFontPath();
        if (fontPath == null) { // FALLBACK USE SYSTEM FONT
            setDefaultFont();
            return;
        }
        final String fontHash = loadedHelper.getFileHash(fontPath);
        final String savedFontHash = aisinoPrinterManager.getLoadedFontHash();
        if (fontHash == null) { // FALLBACK USE SYSTEM FONT
            setDefaultFont();
            return;
        }
        if (savedFontHash != null && savedFontHash.equals(fontHash)) {
            setCustomOrDefaultFont(fontPath, fontHash);
        } else { // CUSTOM ANOTHER FONT
            tryToLoadAndSetCustomFontOrDefault(fontPath, fontHash, loadedHelper);
        }
    }

    private void tryToLoadAndSetCustomFontOrDefault(final String fontPath,
                                                    final String fontHash,
                                                    final LoadedHelper loadedHelper) {
        boolean error;
        try {
            // An IOException here switches to the system font, so no attempt is made to use a file
            // that may not have been copied.
            loadedHelper.saveFont(LoadedHelper.getFontsFolder(), fontPath);
            error = false;
        } catch (IOException e) {
            error = true;
        }
        if (!error) { // FONT SUCCESS LOADED, TRY TO SET
            setCustomOrDefaultFont(fontPath, fontHash);
        } else { // FALLBACK USE SYSTEM FONT
            setDefaultFont();
        }
    }

    private void setCustomOrDefaultFont(final String fontPath, final String fontHash) {
        // Result 0 counts as success and stores the hash, so the next job skips the copy. Any
        // other result falls back to the system font.
        final int result = PrinterApi.setFontName_Api(LoadedHelper.getFontsFolder() + fontPath);
        if (result == 0) {
            aisinoPrinterManager.saveLoadedFontHash(fontHash);
        } else { // FALLBACK TO USE SYSTEM FONT
            setDefaultFont();
        }
    }

    private void setDefaultFont() {
        final String SYSTEM_FONT_PATH = "/system/fonts/";
        final String SYSTEM_FONT_NAME = "DroidSansMono.ttf";
        PrinterApi.setFontName_Api(String.format("%s%s", SYSTEM_FONT_PATH, SYSTEM_FONT_NAME));
        // Clearing the saved hash means the next job with a custom font path copies the file again
        // before using it.
        aisinoPrinterManager.saveLoadedFontHash(null);
    }

    private void initSDKAisino(){
        InitApiHelper.initSystemApi(context);
    }

    /**
     * If the asset cannot be opened, the error is only printed to the log and the receipt goes on
     * without a logo.
     */
    protected void printImageBase(){
        try {
            InputStream ims = context.getAssets().open("LogoForReceipt.png");
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            commandsManager.printLogoAndRecycle(bitmap);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    protected void printDistinctText(final int fontSize, String leftString, String rightString, boolean isIgnoreEmpty, boolean printIfOnlyOneOfStringsIsNotNull) {
        if (isIgnoreEmpty) {
            if (leftString == null && rightString == null) {
                return;
            }
            if (printIfOnlyOneOfStringsIsNotNull) {
                if (leftString == null) {
                    printText(fontSize, AlignRight, rightString, true);
                }
                if (rightString == null) {
                    printText(fontSize, AlignLeft, leftString, true);
                }
            }
            if (leftString != null && rightString != null) {
                final String space = PrintUtils.cslcSpace(leftString, rightString, getMaxCharsInString(fontSize));
                commandsManager.printAddText(fontSize, AlignLeft, leftString + space + rightString);
            }
        } else {
            final String space = PrintUtils.cslcSpace(leftString, rightString, getMaxCharsInString(fontSize));
            commandsManager.printAddText(fontSize, AlignLeft, leftString + space + rightString);
        }
    }

    protected void printInvertTextSpan(final int height,
                                       final int width,
                                       final int fontSize,
                                       final String text) {
        // DrawView renders the text into a bitmap of the given size, which is then printed as an
        // image.
        final DrawView drawView = new DrawView(context, width, height, fontSize, text, aisinoPrinterManager);
        final Bitmap printSample = drawView.onDraw();
        commandsManager.printLogoAndRecycle(printSample);
    }

    /**
     * Prints any number of strings as one left-aligned line, laid out by PrintUtils.getAlignString
     * across the character width for fontSize. With isIgnoreEmpty, the line is skipped when the
     * helpers report the array as null or as holding a null. Callers pass "" for a value whose row
     * must still print.
     */
    protected void printDistinctText(final int fontSize,
                                     final boolean isIgnoreEmpty,
                                     final boolean removeOrConcatNull,
                                     final String...stringArray) {

        if (isIgnoreEmpty) {
            boolean skipPrintingLine = PrintUtils.isNullArray(stringArray);
            if (skipPrintingLine) {
                return;
            }
            if (removeOrConcatNull) {
                PrintUtils.getNotNulStringArray(stringArray, "");
            }
            skipPrintingLine = PrintUtils.hasNullInArray(stringArray);
            if (skipPrintingLine) {
                return;
            }
        }

        final int maxCharsInString = getMaxCharsInString(fontSize);
        commandsManager.printAddText(fontSize, AlignLeft, PrintUtils.getAlignString(maxCharsInString, stringArray));
    }

    protected void printSplittedCenterText(final int fontSize,
                                           final String leftPart,
                                           final String rightPart,
                                           final String delimiter,
                                           final boolean isIgnoreEmpty) {
        // With isIgnoreEmpty, a missing part skips the line. Otherwise both parts are joined
        // around the delimiter as they are, and Java string concatenation writes a null part as
        // the text null.
        if (leftPart == null || rightPart == null) {
            if (isIgnoreEmpty) {
                return;
            }
        }
        commandsManager.printAddText(fontSize, AlignCenter, leftPart + delimiter + rightPart);
    }

    protected void printText(final int fontSize,
                             final int align,
                             final String text,
                             final boolean isIgnoreEmpty) {
        // A null text is skipped under isIgnoreEmpty; otherwise it is passed on to printAddText as
        // null.
        if (text == null) {
            if (isIgnoreEmpty) {
                return;
            }
        }
        commandsManager.printAddText(fontSize, align, text);
    }

    protected void printEmptyString(int count) {
        // Each count prints one line holding a single space, which serves as vertical spacing.
        for (int i = 0; i < count; i++) {
            commandsManager.printStringText(" ");
        }
    }

    protected void printRepeatedString(String symbol) {
        commandsManager.printStringText(PrintUtils.getRepeatedString(MaxCharInString22, symbol));
    }

    /**
     * Lays the strings out as equal-length parts across the line width for fontSize and prints
     * them left-aligned. For example, at size 20 the width is 37 characters.
     */
    protected void printTableString(int fontSize, String... stringArray) {
        PrintUtils.getNotNulStringArray(stringArray, "");
        final int maxCharsInString = getMaxCharsInString(fontSize);

        commandsManager.printAddText(fontSize, AlignLeft,
                PrintUtils.concat(PrintUtils.makeEqualLengthString(maxCharsInString, stringArray, ' ', true, false)));
    }

    protected int getMaxCharsInString(final int fontSize) {
        // Integer division, so fractions are dropped: 748 / 16 = 46 rather than 46.75.
        final int printableWidthPx = 748;
        return printableWidthPx/fontSize;
    }

    /**
     * Builds and sends the whole document, starting with preparePrint.
     */
    public abstract void print() throws PrinterException;

    public abstract TypePrint getTypePrint();

}
