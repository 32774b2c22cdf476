/*
 * Collects a PIN through the PED and reports it to a PinEnterCallback. Without a PIN pad it
 * reports success at once with empty buffers. With a PIN pad it shows the prompt, reads the PIN,
 * and marks the result as empty or non-empty through the second status byte.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.api.PedApi;
import com.vanstone.vm20sdk.utils.ByteUtils;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.asinalib.enums.EmvCodes;

public class EnterPinHelper {

    private ReaderDisplayHelper displayHelper = new ReaderDisplayHelper();
    private PedApi ped = new PedApi();

    public void enterPin(PinEnterCallback callback, String promptText, String pan, int panLength, int timeout, int byPassKey, int maxPinLength, boolean hasPINPAD) {
        byte[] pinCryptedBuffer = new byte[8];
        byte[] pinLenBuffer = new byte[2];
        byte[] pinRetBuffer = new byte[10];
        byte[] pinInfoBuffer = null;

        // When pan is null, the PED call receives a null info buffer.
        if (pan != null) {
            pinInfoBuffer = CommonConvert.StringToBytes(pan);
        }
        // No keypad: empty data is reported as success, with status byte 0x20, which is the same
        // marker as an all-zero PIN block.
        if (!hasPINPAD) {
            pinLenBuffer[1] = 0x20;
            callback.onPinEnterSuccess(new PinEnterResult(false, CommonConvert.bcdToASCString(pinCryptedBuffer), pinLenBuffer, CommonConvert.bcdToASCString(pinRetBuffer)));
            return;
        }

        displayHelper.clearFull();
        displayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_TOP, promptText, ReaderDisplayHelper.ALIGN_CENTER);
        displayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_BOTTOM, "", ReaderDisplayHelper.ALIGN_CENTER);

        // pinCryptedBuffer is not filled anywhere else; it stays zero and serves as the all-zero
        // reference for the comparison below.
        ByteUtils.memset(pinCryptedBuffer, 0, pinCryptedBuffer.length);
        final byte[] pinKey = new byte[8];
        // The PED writes the PIN result into pinKey.
        int rtn = ped.PEDGetPwd_Api(panLength, 4, 6, pinInfoBuffer, pinKey, timeout);
        if (rtn != 0) {
            // Any non-zero PED status is reported as an error, with the status code as text and
            // the description that EmvCodes finds for it.
            callback.onPinEnterError(new Error(Integer.toString(rtn), EmvCodes.getByCode(rtn).getDescription(), "EnterPinError"));
            return;
        }
        // An all-zero PIN block is reported with a different status byte
        if (ByteUtils.memcmp(pinCryptedBuffer, pinKey, 8) == 0) {
            pinLenBuffer[1] = 0x20;
        } else {
            pinLenBuffer[1] = 0x10;
        }

        // pinKey is reported as the PIN data, and pinRetBuffer is still all zero.
        callback.onPinEnterSuccess(new PinEnterResult(false, CommonConvert.bcdToASCString(pinKey), pinLenBuffer, CommonConvert.bcdToASCString(pinRetBuffer)));
    }
}
