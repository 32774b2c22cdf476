/*
 * Finishes a card transaction once the host has answered. For contact EMV, the host response,
 * response code, authorisation code, issuer authentication data and script go to the contact
 * kernel, and the kernel's code decides the outcome. For other interaction types the outcome is
 * decided from the host response alone. The final code becomes either an error, or a completion
 * type plus an action that tells the caller whether a reversal is needed. The reader display shows
 * the outcome in both cases.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PiccApi;
import com.vanstone.vm20sdk.utils.ByteUtils;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.CompleteAction;
import ru.fenvavo.aisino_common.enums.CompleteType;
import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.asinalib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.asinalib.commands.display.Dictionary;
import ru.fenvavo.asinalib.commands.display.Message;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.data.ProcessDataHolder;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;
import ru.fenvavo.asinalib.transaction.ReaderDisplayHelper;

public class CompleteTransactionCommand
        extends BaseCommand<CompleteTransactionCallbackHandler, CommandError, CompleteTransactionCommandResultData, CompleteTransactionCommandData> {

    private ReaderDisplayHelper readerDisplayHelper = new ReaderDisplayHelper();
    private PiccApi piccApi = new PiccApi();
    private ContactlessHelper contactlessHelper = new ContactlessHelper();
    private ContactHelper contactHelper = new ContactHelper();
    private ProcessDataHolder processDataHolder;

    public CompleteTransactionCommand(CompleteTransactionCallbackHandler callbackReceiver, ProcessDataHolder processDataHolder, CompleteTransactionCommandData data) {
        super(callbackReceiver, data);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        super.execute(invocationHandler);

        // Non-contact cards: only an online approval completes successfully
        int completionResult = data.getHostResponseCode() == HostResponse.ONLINE_APPROVE ? 0 : -9;
        // Only contact EMV replaces that code with the kernel's result from
        // launchIssuerCompletion.
        completionResult = data.getCardInteractionType() != CardInteractionType.EMV ?
                completionResult : launchIssuerCompletion();
        // getAction receives the final code. For example, ONLINE_APPROVE with a result of -9 gives
        // REVERSAL, while a result of 0 gives NO_REQUIRES for any host answer.
        CompleteAction action = getAction(data.getHostResponseCode(), completionResult);
        // Codes 0 and -9 both count as outcomes and are mapped to a completion type. Any other
        // code becomes a COMPLETE_TRANSACTION error, described through EmvCodes.
        onResult(completionResult != 0 && completionResult != -9 ?
                new CommandResult<>(null, new CommandError(
                        "" + completionResult,
                        EmvCodes.getByCode(completionResult).getDescription(), ErrorType.COMPLETE_TRANSACTION.getCode()
                )) :
                new CommandResult<>(new CompleteTransactionCommandResultData(CompleteType.getByCode(completionResult), action), null));
    }

    /**
     * Returns the kernel's completion code. Interaction types with no matching case return 0.
     */
    private int launchIssuerCompletion(){
        int snRet;
        int scriptLen;
        int authDataLen;
        readerDisplayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_TOP, Dictionary.getString(Message.CompletingTransaction));
        int iHostRet = data.getHostResponseCode().getCode();
        byte[] szHostRet = new byte[2];
        byte[] szAuth = new byte[128];
        byte[] szScript = new byte[128];
        ByteUtils.strcpy(szHostRet, data.getRspCode());
        ByteUtils.strcpy(szAuth, data.getAuthCode());
        ByteUtils.strcpy(szScript, data.getScript());
        // The lengths are measured from the filled buffers rather than from the source strings, so
        // they are limited by the 128-byte buffers.
        int authCodeLen = ByteUtils.strlen(szAuth);
        scriptLen = ByteUtils.strlen(szScript);
        byte[] authData = CommonConvert.ascStringToBCD(data.getiAuthData());
        authDataLen = authData.length;
        switch (data.getCardInteractionType()) {
            case EMV:
                // The host response code is narrowed to a byte, so only its low 8 bits reach the
                // kernel.
                snRet = contactHelper.sendIssuerResults(
                        (byte) iHostRet,
                        szHostRet,
                        szAuth, authCodeLen, authData, authDataLen, szScript, scriptLen);
                break;
            case CONTACTLESS_EMV:
            case CONTACTLESS_TRACK:
                int [] iOutDataLen = new int[1];
                // The contactless kernel receives the data held from transaction processing
                // together with the two lengths. iOutDataLen receives an output length that is not
                // read here.
                snRet = contactlessHelper.sendIssuerResults(processDataHolder.getContactlessData(), iHostRet, authDataLen, scriptLen, iOutDataLen);
                break;
            default:
                snRet = 0;
                break;
        }

        return snRet;
    }

    /**
     * A nonzero result after an online approval or referral asks the caller to reverse the
     * transaction. Any other host answer needs no further action.
     */
    private CompleteAction getAction(HostResponse hostCode, int result){
        if (result == 0) {
            return CompleteAction.NO_REQUIRES;
        }

        switch (hostCode) {
            case ONLINE_APPROVE:
            case ONLINE_REFER:
                return CompleteAction.REVERSAL;
            default:
                return CompleteAction.NO_REQUIRES;
        }
    }

    @Override
    protected void onSuccess(CompleteTransactionCommandResultData resultData) {
        super.onSuccess(resultData);
        readerDisplayHelper.clearFull();

        String status = "";
        switch (resultData.getCompleteType()) {
            case APPROVED:
                status = Dictionary.getString(Message.Approved);
                break;
            case DECLINED:
                status = Dictionary.getString(Message.Declined);
                break;
        }

        readerDisplayHelper.showMessage(ReaderDisplayHelper.ROW_MIDDLE_TOP, status, ReaderDisplayHelper.ALIGN_CENTER);

        callbackReceiver.onTransactionCompleted(resultData);
    }

    @Override
    protected void onError(CommandError error) {
        // The display shows the error code before super.onError logs the error and passes it to
        // the receiver.
        readerDisplayHelper.clearFull();
        readerDisplayHelper.showError(error.getCode(), ReaderDisplayHelper.ALIGN_CENTER);
        super.onError(error);
    }
}
