/*
 * Test flow for the contactless (PICC) reader: initContactless opens the reader, shows a touch
 * prompt and polls for a card. checkCard and removeCard both poll in loops that the ESC key (0x1B)
 * can end, and removeCard closes the reader, which ends the session.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.api.KeyApi;
import com.vanstone.vm20sdk.api.LcdApi;
import com.vanstone.vm20sdk.api.PiccApi;

import ru.fenvavo.asinalib.AisinaController;

public class TestContactless {
    private PiccApi piccApi = new PiccApi();
    private LcdApi lcdApi = new LcdApi();

    private int checkCard(long timeOut, int cardNo, byte[] cSnAndatr, byte[] cTypeAndlen) {
        long time = System.currentTimeMillis();
        int iRet = -1;
        // Busy-polls until timeOut milliseconds pass; returns 8 when PiccCheck_Api reports 0, and
        // otherwise -1, including after ESC.
        while (System.currentTimeMillis() - time <= timeOut) {

            KeyApi getKey = new KeyApi();
            if (getKey.GetKey_Api() == 0x1B) {
                AisinaController.log("v", "AisinaLibrary: ", "Remove " + cardNo);
                removeCard();
                break;
            }
            if (piccApi.PiccCheck_Api(cardNo, cSnAndatr, cTypeAndlen) != 0) {
                continue;
            } else {
                iRet = 8;
                AisinaController.log("v", "AisinaLibrary: ", "Cool " + cardNo);
                break;
            }
        }
        return iRet;
    }

    private int initContactless(int timeOut, byte[] cSnAndatr, byte[] cTypeAndlen) {
        int iRet = -1;
        if ((iRet = piccApi.PiccOpen_Api()) == 0) {
            lcdApi.ScrCls_Api();
            lcdApi.ScrDisp_Api(2, 0x0, "Touch card", 8);
        }
        // Polls for 30000 ms whether or not the open succeeded, and the open result is
        // overwritten.
        iRet = checkCard(30000, 0, cSnAndatr, cTypeAndlen);
        return iRet;
    }

    private void removeCard() {
        lcdApi.ScrCls_Api();
        lcdApi.ScrDisp_Api(2, 0x0, "Pls Remove PiccCard", 8);
        // Loops with no timeout until ESC is pressed or PiccRemove_Api returns 0.
        while (true) {
            KeyApi getKey = new KeyApi();
            if (getKey.GetKey_Api() == 0x1B || (0 == piccApi.PiccRemove_Api())) {
                break;
            }
        }
        piccApi.PiccClose_Api();
    }
}
