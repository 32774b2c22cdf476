/*
 * Runs one card read on a command thread. After the BaseCommand step, the request's transaction
 * type, amount and currency go into the shared ProcessDataHolder, the card is detected within the
 * timeout, and the read branches on how the card was presented. Every branch ends in one onResult
 * carrying either result data or a ReadCardError. onSuccess picks the callback by result type, and
 * onError turns some ReadCardError modes into their own handler calls before falling back to
 * BaseCommand. The interaction type, clear PAN and service code left in the holder here are what
 * later steps of the transaction see.
 */
package ru.fenvavo.aisino_a90lib.commands;

import java.util.List;

import ru.fenvavo.aisino_a90lib.TransactionHelper;
import ru.fenvavo.aisino_a90lib.commands.data.ReadCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.command.results.GetCardDataResult;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.errors.ReadCardError;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;
import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Reads the presented card on whichever reader it is (stripe, chip, contactless, MIFARE). For a
 * chip or contactless card the kernel selects the application (asking the handler when the card
 * has several) and reads its data. A chip card swiped on the stripe is asked for on the chip.
 * With cardDataOnly it reports only card number, holder name and expiry (GetCardDataResult).
 */
public class ReadCardCommand extends BaseCommand<CardStatusCallbackHandler, CommandError, CommandResultData, ReadCardCommandData> {

    /**
     * Shared with the transaction's other steps: this command writes the request and interaction
     * type into it, and readMagneticStripe and readApplication are handed it.
     */
    private final ProcessDataHolder processDataHolder;
    /**
     * Every hardware step of this read goes through this helper, which is created fresh for each
     * command.
     */
    private final TransactionHelper transactionHelper = new TransactionHelper();

    public ReadCardCommand(ProcessDataHolder processDataHolder, CardStatusCallbackHandler callbackReceiver,
                           ReadCardCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        ReadCardData request = data.getReadCardData();
        // With no request the holder keeps whatever values it already had; nothing here clears
        // values from an earlier transaction.
        if (request != null) {
            processDataHolder.setTransactionType(request.getTransactionType());
            processDataHolder.setAmount(request.getAmount());
            processDataHolder.setCurrencyCode(request.getCurrencyCode());
            processDataHolder.setReadCardData(request);
        }
        // One-slot out parameter. detectCard writes its device return code here, and the code is
        // read only when no card type comes back.
        int[] rv = new int[1];
        CardInteractionType type = transactionHelper.detectCard(data.getTimeout(), rv);
        if (type == null) {
            fail(rv[0]);
            return;
        }
        // Recorded before branching, so the holder knows how the card was read whatever the branch
        // does.
        processDataHolder.setCardInteractionType(type);
        // MIFARE and stripe cards have their own readers; every other interaction type goes
        // through the kernel path in readChip.
        switch (type) {
            case MIFARE:
                readMifare();
                break;
            case MAGNETIC_STRIPE:
                readStripe();
                break;
            default:
                readChip(type, request);
                break;
        }
    }

    private void readMifare() {
        String uid = transactionHelper.readMifareUid();
        // Only the UID is read from a MIFARE card, so a card-data-only request has no number, name
        // or expiry to return and gets the same -21 failure as an unreadable UID.
        if (uid == null || data.isCardDataOnly()) {
            fail(-21);
            return;
        }
        // Empty track data, no KSN and no PAN: the result carries only the UID inside MifareData.
        onResult(new CommandResult<>(new ReadCardResultData(new TrackDataExternal(), CardInteractionType.MIFARE,
                null, false, new MifareData(uid), null), null));
    }

    private void readStripe() {
        // readMagneticStripe is handed the holder, and the service code and clear PAN used below
        // are read from the holder afterwards. Nothing else in this command sets them.
        String[] tracks = transactionHelper.readMagneticStripe(processDataHolder);
        if (tracks == null) {
            fail(-21);
            return;
        }
        String serviceCode = processDataHolder.getServiceCode();
        // A first service-code digit of 2 or 6 marks a chip card. The result is a UseChip error,
        // which onError turns into onMagneticWithChipPreferable rather than a general error.
        if (serviceCode.startsWith("2") || serviceCode.startsWith("6")) {
            onResult(new CommandResult<>(null, new ReadCardError("", "", ErrorType.READ_CARD.getCode(),
                    ReadCardStatus.ReadCard, ReadCardErrorMode.UseChip, false)));
            return;
        }
        if (data.isCardDataOnly()) {
            // Name and expiry come from the raw tracks. Field 1 of track 1 split on '^' is the
            // name, and the four characters after '=' in track 2 are the expiry. For track 2
            // "1111=2512101", sep is 4 and substring(5, 9) is "2512". For track 1 "X^NAME/HOLDER
            // ^2512", the name is "NAME/HOLDER". A track 1 without '^' gives a null name.
            String track2 = tracks[1];
            int sep = track2.indexOf('=');
            String[] t1 = tracks[0].split("\\^");
            onResult(new CommandResult<>(new GetCardDataResult(processDataHolder.getClearPan(),
                    t1.length >= 2 ? t1[1].trim() : null, track2.substring(sep + 1, sep + 5)), null));
            return;
        }
        // All three tracks go in as read; only tracks[1] is also passed through encryptTrack. The
        // KSN is then read from the PED.
        TrackDataExternal trackData = new TrackDataExternal(tracks[0], tracks[1], tracks[2],
                transactionHelper.encryptTrack(tracks[1]));
        onResult(new CommandResult<>(new ReadCardResultData(trackData, CardInteractionType.MAGNETIC_STRIPE,
                ksn(), false, null, processDataHolder.getClearPan()), null));
    }

    /**
     * Kernel path: start the transaction, select an application and read it. Any nonzero code
     * stops the path at that step through fail.
     */
    private void readChip(CardInteractionType type, ReadCardData request) {
        // With no request, or a request without a transaction type, the kernel starts with type
        // code 0; a missing request also means amount 0 and null currency and EMV parameters.
        int rv = transactionHelper.initTransaction(
                request == null || request.getTransactionType() == null ? 0 : request.getTransactionType().getCode(),
                request == null ? 0 : request.getAmount(),
                request == null ? null : request.getCurrencyCode(),
                request == null ? null : request.getEmvParams());
        if (rv != 0) {
            fail(rv);
            return;
        }
        int[] selectRv = new int[1];
        // Contactless selection is chosen from the detected type. The return code comes back
        // through selectRv, and applications is used only when that code is 0.
        List<ApplicationId> applications = transactionHelper.selectApplications(type == CardInteractionType.CONTACTLESS_EMV, selectRv);
        if (selectRv[0] != 0) {
            fail(selectRv[0]);
            return;
        }
        int index = 0;
        // The handler is asked only when the card offers more than one application; with one,
        // index 0 is used. This thread waits on the Synchronization for up to the read timeout. A
        // null answer fails with -6, and a chosen index is passed to readApplication as given.
        if (applications.size() > 1) {
            SynchronizeUtils.Synchronization<Integer> synchronization = new SynchronizeUtils.Synchronization<>();
            callbackReceiver.onPromptApplicationSelection(applications, synchronization);
            Integer chosen = synchronization.loop(data.getTimeout());
            if (chosen == null) {
                fail(-6);
                return;
            }
            index = chosen;
        }
        rv = transactionHelper.readApplication(index, processDataHolder);
        if (rv != 0) {
            fail(rv);
            return;
        }
        // For card-data-only chip reads, name and expiry come from kernel tags. The name tag is
        // hex, decoded with the platform charset and trimmed. The expiry keeps its first four
        // characters, so "251231" becomes "2512".
        if (data.isCardDataOnly()) {
            String name = transactionHelper.tag(0x5F20);
            String expiry = transactionHelper.tag(0x5F24);
            onResult(new CommandResult<>(new GetCardDataResult(processDataHolder.getClearPan(),
                    name == null ? null : new String(ByteUtils.fromHex(name)).trim(),
                    expiry == null ? null : expiry.substring(0, 4)), null));
            return;
        }
        // Chip results carry empty track data, the interaction type as detected, the KSN and the
        // holder's clear PAN.
        onResult(new CommandResult<>(new ReadCardResultData(new TrackDataExternal(), type, ksn(), false, null,
                processDataHolder.getClearPan()), null));
    }

    /**
     * Reads the DUKPT KSN from the PED into a 10-byte buffer and returns it as 20 hex characters.
     * Any nonzero PED return gives null, so a result can carry no KSN.
     */
    private String ksn() {
        byte[] ksn = new byte[10];
        return apiProvider.getPedApi().PEDGetDukptKsn_Api(1, ksn) == 0 ? ByteUtils.toHex(ksn) : null;
    }

    /**
     * Maps a device return code through deviceError into a ReadCardError in GeneralError mode,
     * which onError hands to BaseCommand.onError.
     */
    private void fail(int rv) {
        CommandError error = deviceError(rv, ErrorType.READ_CARD);
        onResult(new CommandResult<>(null, new ReadCardError(error.getCode(), error.getDescription(),
                ErrorType.READ_CARD.getCode(), ReadCardStatus.ReadCard, ReadCardErrorMode.GeneralError, false)));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // The result type picks the callback, so callbackReceiver must also implement
        // GetCardDataCallbackHandler or ReadCardCallbackHandler to match; otherwise the cast
        // throws ClassCastException.
        if (result instanceof GetCardDataResult) {
            ((GetCardDataCallbackHandler) callbackReceiver).onGetCardDataSuccess((GetCardDataResult) result);
        } else {
            ((ReadCardCallbackHandler) callbackReceiver).onReadCardSuccess((ReadCardResultData) result);
        }
    }

    @Override
    protected void onError(CommandError error) {
        // Only the UseChip, Fallback and CompletingMobileInstruction modes get their own callback,
        // and they skip BaseCommand.onError. GeneralError and any other error fall through to it.
        if (error instanceof ReadCardError) {
            ReadCardError readCardError = (ReadCardError) error;
            switch (readCardError.getErrorMode()) {
                case UseChip:
                    callbackReceiver.onMagneticWithChipPreferable();
                    return;
                case Fallback:
                    callbackReceiver.onFallback(readCardError.isChipLocked(), readCardError.getReadCardStatus());
                    return;
                case CompletingMobileInstruction:
                    callbackReceiver.onRequiredToCompleteMobileInstructionAndTapAgain(readCardError.getReadCardStatus());
                    return;
                default:
                    break;
            }
        }
        super.onError(error);
    }
}
