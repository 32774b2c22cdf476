/*
 * Runs cardholder verification and the first cryptogram after a card read. execute checks the card
 * type and the clear PAN from the shared ProcessDataHolder and asks isPinRequired whether a PIN is
 * needed. It collects the PIN through enterPin, then for any non-stripe card requests the first
 * application cryptogram from the kernel, and finally attaches the KSN of DUKPT group 1. A failing
 * step ends the command, so later steps run only after earlier ones succeed.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.vanstone.trans.api.EmvApi;

import java.nio.charset.StandardCharsets;

import ru.fenvavo.aisino_a90lib.TransactionHelper;
import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ContactlessCvm;
import ru.fenvavo.aisino_common.enums.TransactionStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * The payment step of the read card: cardholder verification (online PIN on the PIN pad when the
 * card, the host settings or the contactless CVM limit ask for it) and, for a chip or contactless
 * card, the first GENERATE AC that gives the cryptogram for the host.
 */
public class PaymentCommand extends BaseCommand<TransactionCallbackHandler, CommandError,
        PaymentCommandResultData, PaymentCommandData> {

    /**
     * PED return code taken to mean that no PIN was entered; it is forgiven only when the
     * transaction allows PIN bypass.
     */
    private static final int PED_NO_PIN_INPUT = -4505;

    private final ProcessDataHolder processDataHolder;
    private final TransactionHelper transactionHelper = new TransactionHelper();

    public PaymentCommand(ProcessDataHolder processDataHolder, TransactionCallbackHandler callbackReceiver,
                          PaymentCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        CardInteractionType type = data.getCardInteractionType();
        String pan = processDataHolder.getClearPan();
        // Stops before any PED or kernel call. This error has a fixed message and no device code.
        if (type == null || type == CardInteractionType.MIFARE || pan == null) {
            onResult(new CommandResult<>(null, new CommandError(ErrorType.PAYMENT.getCode(), ErrorType.PAYMENT.getType(), "Payment error")));
            return;
        }
        CommonTransactionData transactionData = data.getTransactionData();
        boolean needPin = isPinRequired(type, transactionData);
        ContactlessCvm cvm = type == CardInteractionType.CONTACTLESS_EMV ? (needPin ? ContactlessCvm.OnlinePin : ContactlessCvm.NoCvm) : null;
        String pinBlock = null;
        if (needPin) {
            // A one-element array used as an out parameter, so enterPin can return both the PIN
            // block and the PED code.
            int[] rv = new int[1];
            pinBlock = enterPin(pan, rv);
            // With bypass allowed, a missing PIN is not an error: the PIN block stays null and a
            // contactless EMV CVM drops to NoCvm.
            if (rv[0] == PED_NO_PIN_INPUT && transactionData != null && transactionData.isPinByPass()) {
                cvm = cvm == null ? null : ContactlessCvm.NoCvm;
            } else if (rv[0] != 0) {
                onResult(new CommandResult<>(null, deviceError(rv[0], ErrorType.PAYMENT)));
                return;
            }
        }
        if (type != CardInteractionType.MAGNETIC_STRIPE) {
            byte[] cid = new byte[1];
            // Runs for EMV and both contactless types. A non-zero kernel code ends the command
            // before the KSN is read.
            int rv = EmvApi.EmvGenAC1_Api(cid);
            if (rv != 0) {
                onResult(new CommandResult<>(null, deviceError(rv, ErrorType.PAYMENT)));
                return;
            }
        }
        byte[] ksn = new byte[10];
        // A failed KSN read does not fail the payment; the result just carries a null KSN.
        String ksnHex = apiProvider.getPedApi().PEDGetDukptKsn_Api(1, ksn) == 0 ? ByteUtils.toHex(ksn) : null;
        onResult(new CommandResult<>(new PaymentCommandResultData(type, pinBlock, ksnHex, true, cvm, null), null));
    }

    /**
     * Online PIN when the host asks for it; else a stripe card whose service code asks for a PIN
     * (third digit 0, 3, 5, 6 or 7), a chip card whose CVM list has online PIN, a contactless card
     * above the CVM-required limit.
     */
    boolean isPinRequired(CardInteractionType type, CommonTransactionData transactionData) {
        if (transactionData != null && transactionData.isRequiredOnlinePin()) {
            return true;
        }
        switch (type) {
            case MAGNETIC_STRIPE:
                String serviceCode = processDataHolder.getServiceCode();
                // Needs exactly three characters: "220" asks for a PIN (third digit 0), while
                // "201" does not.
                return serviceCode != null && serviceCode.length() == 3 && "03567".indexOf(serviceCode.charAt(2)) >= 0;
            case EMV:
                return hasOnlinePinRule(transactionHelper.tag(0x8E));
            case CONTACTLESS_EMV:
            case CONTACTLESS_TRACK:
                String limit = transactionData == null || transactionData.getParserResultData() == null
                        || transactionData.getParserResultData().getContactlessLimit() == null ? null
                        : transactionData.getParserResultData().getContactlessLimit().getCvmRequiredLimit();
                try {
                    // The comparison is strict: with limit "1000", amount 1000 needs no PIN and
                    // 1001 does. An unparsable limit means no PIN.
                    return limit != null && data.getAmount() > Long.parseLong(limit.trim());
                } catch (NumberFormatException e) {
                    return false;
                }
            default:
                return false;
        }
    }

    /** Whether a CVM list (8E, hex) has an online enciphered PIN rule (CVM code 02). */
    static boolean hasOnlinePinRule(String cvmList) {
        // The list starts with two 4-byte amounts (16 hex characters), so one 2-byte rule after
        // them makes 20.
        if (cvmList == null || cvmList.length() < 20) {
            return false;
        }
        for (int i = 16; i + 4 <= cvmList.length(); i += 4) {
            // Each rule is 4 hex characters. The mask drops the top two bits of the first byte to
            // leave the CVM code, so "42" & 0x3F gives 0x02, which matches.
            int code = Integer.parseInt(cvmList.substring(i, i + 2), 16) & 0x3F;
            if (code == 0x02) {
                return true;
            }
        }
        return false;
    }

    private String enterPin(String pan, int[] rv) {
        if (data.getStatusCallback() != null) {
            data.getStatusCallback().onStatusChanged(TransactionStatus.PINPAD_PIN_ENTER_STARTED);
        }
        SynchronizeUtils.Synchronization<AdditionalData> keyboard = new SynchronizeUtils.Synchronization<>();
        // The receiver gets a Synchronization to fill with keyboard settings, and loop is given
        // the PIN timeout. The same timeout is passed to the PED afterwards.
        callbackReceiver.onRequiredAdditionalVirtualPinKeyboardSettings(keyboard);
        keyboard.loop(data.getPinTimeout());
        int min = 4;
        int max = 12;
        byte[] lengths = data.getPinLengths();
        // Allowed lengths narrow the range to their minimum and maximum, so {4, 6} gives 4 to 6;
        // null or empty keeps 4 to 12.
        if (lengths != null && lengths.length > 0) {
            min = 99;
            max = 0;
            for (byte l : lengths) {
                min = Math.min(min, l);
                max = Math.max(max, l);
            }
        }
        byte[] block = new byte[8];
        // The PED takes the PAN as ASCII bytes and fills an 8-byte PIN block. A success therefore
        // gives 16 hex characters, and a failure gives null.
        rv[0] = apiProvider.getPedApi().PEDGetPwd_Api(data.getPinKeyIndex(), min, max,
                pan.getBytes(StandardCharsets.US_ASCII), data.getPinTimeout(), block);
        return rv[0] == 0 ? ByteUtils.toHex(block) : null;
    }

    @Override
    protected void onSuccess(PaymentCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onPaymentSuccess(result);
    }
}
