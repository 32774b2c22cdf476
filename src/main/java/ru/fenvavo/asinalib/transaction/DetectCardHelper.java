/*
 * Polls the card readers until a card is detected, the card is removed, a key aborts, or the
 * timeout expires. detectCard first prepares the readers it was asked for. It then builds either a
 * presence check or a removal check and hands it to CheckUtils to run until that check returns
 * something other than the default value. Both checks share the private read helpers. In those
 * helpers, 0 means a card answered and -1 means the reader was not requested.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.api.IcApi;
import com.vanstone.vm20sdk.api.KeyApi;
import com.vanstone.vm20sdk.api.MagCardApi;
import com.vanstone.vm20sdk.api.PiccApi;
import com.vanstone.vm20sdk.utils.CommonConvert;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;
import ru.fenvavo.asinalib.utils.CheckUtils;
import ru.fenvavo.asinalib.utils.lambdas.EmptyFunction;

public class DetectCardHelper {
    private PiccApi piccApi = new PiccApi();
    private MagCardApi magCardApi = new MagCardApi();
    private IcApi iccApi = new IcApi();
    private KeyApi keyApi = new KeyApi();
    /**
     * Set only by the removal check and never reset here, so a reused instance keeps reporting a
     * removal once one has been seen.
     */
    private boolean cardRemoved = false;
    private CheckUtils checkUtils = new CheckUtils();
    private ContactlessHelper contactlessHelper = new ContactlessHelper();

    public int detectCard(int timeout, boolean checkRemoved, CardInteractionType type, boolean isMagSwipePreferred, boolean isICCardPreferred, boolean isPICCardPreferred, AtomicBoolean exit) {
        // The contactless reader is closed and then reopened before polling; both results are only
        // logged.
        if (isPICCardPreferred) {
            AisinaController.log("v", "AisinaLibrary: ", "PiccClose: " + contactlessHelper.close());
            AisinaController.log("v", "AisinaLibrary: ", "PiccOpen: " + contactlessHelper.open());
        }
        if (isMagSwipePreferred) {
            magCardApi.MagOpen_Api();
            magCardApi.MagReset_Api();
        }

        // These buffers are filled by each contactless detection and are reused across polls.
        byte[] cardType = new byte[2];
        byte[] serialNumber = new byte[20];
        // -1 is the value a check returns when nothing has happened yet; the same value is given
        // to the loop helper.
        final int defaultRetValue = -1;

        EmptyFunction condition;

        if (checkRemoved) {
            condition = () -> checkIfRemove(type, isPICCardPreferred, cardType, serialNumber, isMagSwipePreferred, isICCardPreferred, defaultRetValue);
        } else {
            condition = () -> checkCard(isPICCardPreferred, cardType, serialNumber, isMagSwipePreferred, isICCardPreferred, defaultRetValue);
        }
        // The loop helper is given -6 to return on timeout.
        final int timeoutRetValue = -6;
        return checkUtils.loopWhileTimeOutOrLoopConditionWithRemoteInterrupt(timeout, condition, timeoutRetValue, defaultRetValue, exit);
    }

    private int checkCard(boolean isPiccRequired, byte[] cardType, byte[] serialNumber, boolean isMagswipeRequired, boolean isIccSlotRequired, int defaultValue) {
        // A key code of 0x1B ends the poll with -5 before any reader is queried.
        if (keyApi.GetKey_Api() == 0x1B) {
            return -5;
        }

        // Readers are tried in a fixed order: contactless, then magnetic stripe, then chip. If a
        // card is tapped and swiped within the same poll, the result is 8, not 2.
        if (readPicc(isPiccRequired, cardType, serialNumber) == 0) {
            return 8;
        }
        if (readMagCard(isMagswipeRequired) == 0) {
            return 2;
        }
        if (readIccCard(isIccSlotRequired) == 0) {
            return 4;
        }
        return defaultValue;
    }

    private int checkIfRemove(CardInteractionType type, boolean isPiccRequired, byte[] cardType, byte[] serialNumber, boolean isMagswipeRequired, boolean isIccSlotRequired, int defaultValue) {
        // With no interaction type there is nothing to watch, so 0 is returned on the first poll.
        if (type == null) {
            return 0;
        }
        if (keyApi.GetKey_Api() == 0x1B) {
            return -5;
        }
        // The test is inverted: a non-zero read means the card is gone. Because an unrequested
        // reader returns -1, type EMV with the chip slot not requested counts as removed at once
        // and returns 4.
        switch (type) {
            case MAGNETIC_STRIPE:
                if (readMagCard(isMagswipeRequired) != 0) {
                    cardRemoved = true;
                    return 2;
                }
                break;
            case EMV:
                if (readIccCard(isIccSlotRequired) != 0) {
                    cardRemoved = true;
                    return 4;
                }
                break;
            case CONTACTLESS_EMV:
            case CONTACTLESS_TRACK:
                if (readPicc(isPiccRequired, cardType, serialNumber) != 0) {
                    cardRemoved = true;
                    return 8;
                }
                break;
            default:
                break;
        }

        return defaultValue;
    }

    private int readPicc(boolean piccRequired, byte[] cardType, byte[] serialNumber) {
        if (piccRequired) {
            // Only a successful detection, with result 0, logs the serial number and card type.
            int piccResult = contactlessHelper.detect(0, cardType, serialNumber);

            if (piccResult == 0) {
                AisinaController.log("v", "AisinaLibrary: ", String.format("Serial number %s", CommonConvert.bcdToASCString(serialNumber)));
                AisinaController.log("v", "AisinaLibrary: ", String.format("CardType %s", new String(cardType)));
            }
            return piccResult;
        } else {
            // -1 is never 0, so the presence check skips a reader that was not requested.
            return -1;
        }
    }

    private int readMagCard(boolean magswipeRequired) {
        if (magswipeRequired) {
            return magCardApi.MagSwiped_Api();
        } else {
            return -1;
        }
    }

    private int readIccCard(boolean isIccSlotRequired) {
        if (isIccSlotRequired) {
            return (new ContactHelper()).detect();
        } else {
            return -1;
        }
    }

    public boolean isCardRemoved() {
        return cardRemoved;
    }

}
