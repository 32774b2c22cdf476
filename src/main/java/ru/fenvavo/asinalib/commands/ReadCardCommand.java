/*
 * Reads a payment card through GetCardHelper and turns each outcome into a command result, keeping
 * state between attempts in the injected ProcessDataHolder. execute stores the transaction type
 * and amount, then start seeds the helper with the remembered read status, removal interaction
 * type, fallback counter and chip lock before calling getCard with this object as the
 * GetCardCallback. The helper's callbacks update the holder and wrap the outcome in a
 * CommandResult given to the inherited onResult. The overridden onSuccess and onError clear the
 * reader display, show a prompt and notify the handler, so a repeated read starts from the state
 * the last attempt left.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.errors.ReadCardError;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;
import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.commands.data.ReadCardCommandData;
import ru.fenvavo.asinalib.commands.display.Dictionary;
import ru.fenvavo.asinalib.commands.display.Message;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.data.ProcessDataHolder;
import ru.fenvavo.asinalib.transaction.GetCardCallback;
import ru.fenvavo.asinalib.transaction.GetCardHelper;
import ru.fenvavo.asinalib.transaction.GetCardResult;
import ru.fenvavo.asinalib.transaction.ReaderDisplayHelper;

public class ReadCardCommand extends BaseCommand<ReadCardCallbackHandler, ReadCardError, ReadCardResultData, ReadCardCommandData> implements GetCardCallback {
    /**
     * Written by the callbacks below and read back in start, so whatever one read attempt records
     * is seen by the next attempt that uses the same holder.
     */
    private ProcessDataHolder processDataHolder;
    private GetCardHelper getCardHelper;
    private ReaderDisplayHelper readerDisplayHelper;

    public ReadCardCommand(ProcessDataHolder processDataHolder, ReadCardCallbackHandler callbackReceiver, ReadCardCommandData commandData) {
        super(callbackReceiver, commandData);
        this.processDataHolder = processDataHolder;
        this.getCardHelper = new GetCardHelper();
        this.readerDisplayHelper = new ReaderDisplayHelper();
    }

    /**
     * Copies the transaction type and amount from the command data into the holder before the read
     * is started.
     */
    private void saveProcessData() {
        processDataHolder.setTransactionType(data.getTransactionType());
        processDataHolder.setAmount(data.getAmount());
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        // The base execute runs first, then the holder is written, and only then is the read
        // started.
        super.execute(invokerCallback);
        saveProcessData();
        start();
    }

    private void start() {

        // The helper gets the last recorded read status and removal interaction type, then the
        // fallback count and chip lock, so a repeated read continues a fallback or removal
        // sequence; both updates must happen before getCard.
        getCardHelper.updateCardStatus(processDataHolder.getReadCardStatus(), processDataHolder.getRemoveCardInteractionType());
        getCardHelper.updateFallbacksAndCounters(processDataHolder.getFallbackCounter(), processDataHolder.isChipLocked());
        // Passes this command as the GetCardCallback, so the outcome comes back through the
        // onCardRead, onFallback, onMagneticWithChipPreferable and mobile-instruction methods
        // below.
        getCardHelper.getCard(
                data.getGroupIndex(),
                ReadCardCommand.this,
                data.getEmvParam(),
                data.getTransactionType(),
                data.getOperationDayNumber(),
                data.getTransactionNumber(),
                14,
                1,
                data.getAmount(),
                data.getTimeout(),
                data.getMasterKeyIndex(),
                data.getDataKeyIndex(),
                data.getDesMode(),
                session.getInterruptAction());
    }

    @Override
    protected void onSuccess(ReadCardResultData result) {
        super.onSuccess(result);
        // A successful read marks the card as inserted and records how it was presented, for later
        // users of the holder.
        processDataHolder.setReadCardStatus(ReadCardStatus.CardInserted);
        processDataHolder.setCardInteractionType(result.getCardInteractionType());

        readerDisplayHelper.clearFull();
        readerDisplayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_TOP, Dictionary.getString(Message.ReadCardSuccess), ReaderDisplayHelper.ALIGN_CENTER);

        callbackReceiver.onReadCardSuccess(result);
    }

    @Override
    protected void onError(ReadCardError error) {
        // The status carried by the error is saved first, so the next start picks it up whichever
        // branch follows.
        processDataHolder.setReadCardStatus(error.getReadCardStatus());

        readerDisplayHelper.clearFull();

        // Fallback, UseChip and CompletingMobileInstruction show a prompt and call a dedicated
        // handler method without super.onError; every other mode, including GeneralError, shows
        // the error code and takes the base error path.
        switch (error.getErrorMode()) {
            case Fallback:
                // Only PleaseInsertCard and PleaseRemoveCard get a prompt here; any other status
                // leaves the cleared display empty before onFallback is called.
                if (error.getReadCardStatus() == ReadCardStatus.PleaseInsertCard) {
                    readerDisplayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_TOP, Dictionary.getString(Message.PleaseInsertCard));
                } else if (error.getReadCardStatus() == ReadCardStatus.PleaseRemoveCard) {
                    readerDisplayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_TOP, Dictionary.getString(Message.PleaseRemoveCard));
                }
                callbackReceiver.onFallback(error.isChipLocked(), error.getReadCardStatus());
                break;
            case UseChip:
                readerDisplayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_TOP, Dictionary.getString(Message.PleaseUseChip));
                callbackReceiver.onMagneticWithChipPreferable();
                break;
            case CompletingMobileInstruction:
                readerDisplayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_TOP, Dictionary.getString(Message.CompleteMobileInstructionsAndTapAgain));
                callbackReceiver.onRequiredToCompleteMobileInstructionAndTapAgain(error.getReadCardStatus());
                break;
            default:
                readerDisplayHelper.showError(error.getCode(), ReaderDisplayHelper.ALIGN_CENTER);
                super.onError(error);
        }
    }

    @Override
    public void onCardReadSuccess(GetCardResult result, ReadCardStatus readCardStatus) {
        // Contactless data is stored as returned, before the branch on track data.
        processDataHolder.setContactlessData(result.getContactlessData());

        TrackDataExternal external;
        // Without track data the result holds an empty TrackDataExternal, and the masked PAN has
        // its first three characters replaced by 000; a PAN of three characters or fewer is not
        // stored. Example: 123456****1234 becomes 000456****1234.
        if (result.getTrackData() == null) {
            external = new TrackDataExternal();
            if (result.getMaskedPan() != null && result.getMaskedPan().length() > 3) {
                processDataHolder.setMaskedPan("000".concat(result.getMaskedPan().substring(3)));
            }
        } else {
            // Each track, and the encrypted track, is converted from BCD bytes to an ASCII string
            // with CommonConvert.
            external = new TrackDataExternal(
                    CommonConvert.bcdToASCString(result.getTrackData().getTrack1()),
                    CommonConvert.bcdToASCString(result.getTrackData().getTrack2()),
                    CommonConvert.bcdToASCString(result.getTrackData().getTrack3()),
                    CommonConvert.bcdToASCString(result.getTrackData().getEncryptedTrack())
            );
            processDataHolder.setMaskedPan("000".concat(result.getMaskedPan()).substring(3));
        }

        // The success result carries the tracks, interaction type, KSN and fallback flag; its last
        // field is always null here.
        onResult(new CommandResult<>(new ReadCardResultData(
                external,
                result.getCardInteractionType(),
                result.getKsn(),
                result.isFallback(),
                null), null));
    }


    @Override
    public void onCardReadError(ru.fenvavo.asinalib.transaction.Error error, ReadCardStatus readCardStatus, CardInteractionType cardInteractionType) {
        // The interaction type is saved even on failure; the read status is not written here but
        // travels in the error and is saved by onError.
        processDataHolder.setCardInteractionType(cardInteractionType);

        // GeneralError mode sends onError to its default branch, which shows the code and runs the
        // base error handling; chipLocked is false.
        onResult(new CommandResult<>(null, new ReadCardError(error.getCode(), error.getDescription(), ErrorType.READ_CARD.getCode(),
                readCardStatus, ReadCardErrorMode.GeneralError, false)));
    }

    @Override
    public void onFallback(boolean chipLocked, int fallbacksCount, ReadCardStatus readCardStatus) {
        AisinaController.log("v", "AisinaLibrary: ", "Fallback");
        // Chip lock and fallback count go into the holder so the next start hands them back to the
        // helper.
        processDataHolder.setChipLocked(chipLocked);
        processDataHolder.setFallbackCounter(fallbacksCount);

        ReadCardStatus nextStatus;
        // Alternates the prompt: after a remove prompt the next step is insert; after an insert
        // prompt or any other status it is remove, and removal is recorded as EMV. Example:
        // PleaseInsertCard gives nextStatus PleaseRemoveCard with removal type EMV.
        switch (readCardStatus) {
            case PleaseRemoveCard:
                nextStatus = ReadCardStatus.PleaseInsertCard;
                break;
            case PleaseInsertCard:
            default:
                processDataHolder.setRemoveCardInteractionType(CardInteractionType.EMV);
                nextStatus = ReadCardStatus.PleaseRemoveCard;
                break;
        }

        // Code and description are empty; the Fallback branch of onError uses only the status and
        // chip lock.
        onResult(new CommandResult<>(null, new ReadCardError("", "", ErrorType.READ_CARD.getCode(),
                nextStatus, ReadCardErrorMode.Fallback, chipLocked)));

    }

    @Override
    public void onMagneticWithChipPreferable(ReadCardStatus readCardStatus) {
        AisinaController.log("v", "AisinaLibrary: ", "Magnetic ignored cause chip preferable");

        // Records the card to be removed as magnetic stripe; the status is passed through
        // unchanged, unlike the fallback and mobile cases.
        processDataHolder.setRemoveCardInteractionType(CardInteractionType.MAGNETIC_STRIPE);

        onResult(new CommandResult<>(null, new ReadCardError("", "", ErrorType.READ_CARD.getCode(),
                readCardStatus, ReadCardErrorMode.UseChip, false)));

    }

    @Override
    public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
        AisinaController.log("v", "AisinaLibrary: ", "Mobile instructions during NFC transaction required");

        ReadCardStatus nextStatus;
        // Same insert/remove alternation as onFallback, but removal is recorded as contactless EMV
        // and no counter or chip lock is touched.
        switch (readCardStatus) {
            case PleaseRemoveCard:
                nextStatus = ReadCardStatus.PleaseInsertCard;
                break;
            case PleaseInsertCard:
            default:
                processDataHolder.setRemoveCardInteractionType(CardInteractionType.CONTACTLESS_EMV);
                nextStatus = ReadCardStatus.PleaseRemoveCard;
                break;
        }

        onResult(new CommandResult<>(null, new ReadCardError("", "", ErrorType.READ_CARD.getCode(),
                nextStatus, ReadCardErrorMode.CompletingMobileInstruction, false)));

    }
}
