/*
 * Drives the terminal's LCD and LEDs through one LcdApi instance. Long texts are wrapped to
 * 21-character lines and written row by row, error codes are turned into their descriptions, and
 * card-entry prompts are built from dictionary strings according to which read methods are
 * enabled. Rows run from ROW_TOP (0) to ROW_BOTTOM (3), and the message writers stop before
 * ROW_BOTTOM. The align argument goes straight to the display call, so it should be one of the
 * ALIGN_ values.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.api.LcdApi;

import ru.fenvavo.asinalib.commands.display.Dictionary;
import ru.fenvavo.asinalib.commands.display.Message;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.utils.TextUtils;

public class ReaderDisplayHelper {
    /**
     * LED bit masks; the last one, 0x0F, is the OR of the first four.
     */
    private static final int[] ledValues = new int[]{0x01, 0x02, 0x04, 0x08, 0x0F};
    /**
     * The ALIGN_ constants below take entries 0, 3, 4 and 5, giving 0x00, 0x04, 0x08 and 0x10.
     */
    private static final int[] dispValues = new int[]{0x00, 0x01, 0x02, 0x04, 0x08, 0x10};

    public static int ROW_TOP = 0;
    public static int ROW_MIDDLE_TOP = 1;
    public static int ROW_MIDDLE_BOTTOM = 2;
    public static int ROW_BOTTOM = 3;

    public static int ALIGN_NO = dispValues[0];
    public static int ALIGN_LEFT = dispValues[3];
    public static int ALIGN_CENTER = dispValues[4];
    public static int ALIGN_RIGHT = dispValues[5];

    /**
     * Line width in characters used when splitting text for the screen.
     */
    private int maxDispLength = 21;
    private LcdApi lcd = new LcdApi();

    public void clearFull() {
        clearScreen();
        clearLed();
    }

    public void clearScreen() {
        lcd.ScrCls_Api();
    }

    public void lightOn() {
        // Switches on the first three LEDs: 0x01 | 0x02 | 0x04 = 0x07.
        lcd.LedLightOn_Api(ledValues[0] | ledValues[1] | ledValues[2]);
    }

    public void lightOn(int ledsValue) {
        lcd.LedLightOn_Api(ledsValue);
    }

    public void clearLed() {
        // The combined mask is 0x0F, which covers every entry in ledValues.
        lcd.LedLightOff_Api(ledValues[0] | ledValues[1] | ledValues[2] | ledValues[3] | ledValues[4]);

    }

    public void showError(String errorCode, int align) {
        // A null code falls back to EmvCodes.UNKNOWN; any other value must parse as an int, or
        // parseInt throws NumberFormatException.
        showLongMessageBottom(EmvCodes.getByCode(errorCode == null ? EmvCodes.UNKNOWN.getCode() : Integer.parseInt(errorCode)).getDescription(), align);
    }

    public void showLongMessage(int startCoord, String text, int align) {
        String[] parts = TextUtils.splitLongTextIntoLines(text, maxDispLength);
        int len = parts.length + startCoord < ROW_BOTTOM ? parts.length + startCoord : ROW_BOTTOM;
        for (int i = startCoord; i < len; i++) {
            lcd.ScrDisp_Api(i, 0x0, parts[i-startCoord], align);
        }
    }

    public void showLongMessageBottom(String text, int align) {
        String[] parts = TextUtils.splitLongTextIntoLines(text, maxDispLength);
        int startCoord;
        // Texts of up to two lines start one row down; three or more start at ROW_TOP so that more
        // of them fit.
        switch (parts.length) {
            case 0:
            case 1:
            case 2: {
                startCoord = ROW_MIDDLE_TOP;
            }
            break;
            default:
                startCoord = ROW_TOP;
        }
        int len = parts.length + startCoord < ROW_BOTTOM ? parts.length + startCoord : ROW_BOTTOM;
        for (int i = startCoord; i < len; i++) {
            lcd.ScrDisp_Api(i, 0x0, parts[i-startCoord], align);
        }
    }


    public void showMessage(int startCoord, String s) {
        showLongMessage(startCoord, s, ALIGN_LEFT);
    }

    public void showMessage(int startCoord, String s, int align) {
        showLongMessage(startCoord, s, align);
    }

    public void displayInput(boolean contact, boolean swipe, boolean contactless) {
        // The conditions below exclude one another, so at most one two-part prompt is appended;
        // with all three flags false only the Please_ text is shown.
        StringBuilder in = new StringBuilder(Dictionary.getString(Message.Please_));
        if (contact && swipe && contactless) {
            in.append(Dictionary.getString(Message.InsertSwipeOrTapFirst)).append(" ").append(Dictionary.getString(Message.InsertSwipeOrTapSecond));
        }
        if (contact && swipe && !contactless) {
            in.append(Dictionary.getString(Message.InsertOrSwipeFirst)).append(" ").append(Dictionary.getString(Message.InsertOrSwipeSecond));
        }
        if (!contact && swipe && contactless) {
            in.append(Dictionary.getString(Message.SwipeOrTapFirst)).append(" ").append(Dictionary.getString(Message.SwipeOrTapSecond));
        }
        if (contact && !swipe && contactless) {
            in.append(Dictionary.getString(Message.InsertOrTapFirst)).append(" ").append(Dictionary.getString(Message.InsertOrTapSecond));
        }
        if (contact && !swipe && !contactless) {
            in.append(Dictionary.getString(Message.InsertFirst)).append(" ").append(Dictionary.getString(Message.InsertSecond));
        }
        if (!contact && !swipe && contactless) {
            in.append(Dictionary.getString(Message.TapFirst)).append(" ").append(Dictionary.getString(Message.TapSecond));
        }
        if (!contact && swipe && !contactless) {
            in.append(Dictionary.getString(Message.SwipeFirst)).append(" ").append(Dictionary.getString(Message.SwipeSecond));
        }
        showLongMessageBottom(in.toString(), ALIGN_LEFT);
    }

    public void setFontSize(int fontSize) {
        lcd.ScrFontSet_Api(fontSize);
    }
}
