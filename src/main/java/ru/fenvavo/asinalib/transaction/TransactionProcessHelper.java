/*
 * Runs an EMV contact transaction through ContactHelper and reports the outcome to a callback.
 * Parameters are loaded first, then completeTransaction fills a PIN block buffer and a loop-result
 * array. The result code decides between a single error callback and a single success callback.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.api.SetTagUtils;
import ru.fenvavo.asinalib.enums.CardMode;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.utils.EmvParamUtils;

public class TransactionProcessHelper {

    private EmvParamUtils emvParamUtils;
    private SetTagUtils setTagUtils;
    private ContactHelper contactHelper;

    {
        emvParamUtils = new EmvParamUtils();
        setTagUtils = new SetTagUtils();
        contactHelper = new ContactHelper();
    }

    public void emvTranProc(TransactionProcessCallback callback, String amount, byte[] poiId, byte[] application, int transactionType, int keyIndex, int emvFlag, EmvParamDataExternal emvParamDataExternal, CardMode cardMode, int mainTimeOut){
        int[] emvLoopsResult = new int[2];
        String pinBlock = null;
        String ksn = null;
        // CommonConvert turns the amount string into bytes before it is passed on.
        byte[] f3 = CommonConvert.StringToBytes(amount);
        byte[] emvEntryMode = new byte[2];

        contactHelper.initParameters(emvParamDataExternal);

        // completeTransaction writes its loop result into index 0; it starts at 0, so a call that
        // leaves it untouched counts as offline.
        emvLoopsResult[0] = 0x0;
        emvEntryMode[1] = 0x0;
        // c receives the 8-byte PIN block; d is converted as it stands to the ksn string.
        byte[] c = new byte[8];
        byte[] d = new byte[10];

        int res = contactHelper.completeTransaction(emvLoopsResult, (byte) transactionType, new byte[]{4, 6}, f3, c, (byte) keyIndex);


        pinBlock = CommonConvert.bcdToASCString(c);
        ksn = CommonConvert.bcdToASCString(d);

        AisinaController.log("v", "AisinaLibrary: ", "EmvProcTransDukpt_Api:" + res + ":" + emvLoopsResult[0]);
        if (emvEntryMode[1] == 0x00)
            // fall back to a default entry mode when none was set
            emvEntryMode[1] = 0x20;


        boolean bOffline = false;
        // Any loop result other than 1, including the initial 0, marks the result offline.
        if (emvLoopsResult[0] != 1)
            bOffline = true;

        // A non-zero code sends only the error, with its EmvCodes text, and the success callback
        // is not called.
        if(res != 0) {
            callback.onTransactionProcessError(new Error(Integer.toString(res),EmvCodes.getByCode(res).toString(),"TransactionProcessError"));
            return;
        }

        callback.onTransactionProcessSuccess(new TransactionProcessResult(bOffline, pinBlock, ksn));
    }
}
