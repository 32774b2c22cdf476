/*
 * Runs the payment step, choosing the flow from the interaction type in the command data. Contact
 * EMV goes through TransactionProcessHelper, and magnetic stripe goes straight to PIN entry.
 * Contactless EMV completes the transaction on a contactless helper and then acts on the CVM it
 * chose, which may again be PIN entry. The helpers answer through this object's PinEnterCallback
 * and TransactionProcessCallback methods. Each of those wraps the outcome in a
 * PaymentCommandResultData or a PAYMENT error and passes it to onResult. The ProcessDataHolder
 * must already hold the masked PAN and, for contactless, the contactless data.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.asinalib.commands.data.PaymentCommandData;
import ru.fenvavo.asinalib.commands.display.Dictionary;
import ru.fenvavo.asinalib.commands.display.Message;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.data.ProcessDataHolder;
import ru.fenvavo.asinalib.enums.CardMode;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;
import ru.fenvavo.asinalib.helper.contactless.data.ContactlessData;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.asinalib.transaction.EnterPinHelper;
import ru.fenvavo.asinalib.transaction.Error;
import ru.fenvavo.asinalib.transaction.PinEnterCallback;
import ru.fenvavo.asinalib.transaction.PinEnterResult;
import ru.fenvavo.asinalib.transaction.ReaderDisplayHelper;
import ru.fenvavo.asinalib.transaction.TransactionProcessCallback;
import ru.fenvavo.asinalib.transaction.TransactionProcessHelper;
import ru.fenvavo.asinalib.transaction.TransactionProcessResult;
import ru.fenvavo.asinalib.utils.AmountUtils;

public class PaymentCommand extends BaseCommand<TransactionCallbackHandler, CommandError, CommandResultData, PaymentCommandData>
        implements PinEnterCallback, TransactionProcessCallback {


    /**
     * This object is passed to enterPin as the callback, so its outcome arrives through
     * onPinEnterSuccess or onPinEnterError.
     */
    private EnterPinHelper enterPinHelper = new EnterPinHelper();
    private TransactionProcessHelper transactionProcessHelper = new TransactionProcessHelper();
    private ReaderDisplayHelper readerDisplayHelper = new ReaderDisplayHelper();
    /**
     * Read for the masked PAN on every path and for the contactless data on the contactless path.
     */
    private ProcessDataHolder processDataHolder;


    public PaymentCommand(ProcessDataHolder processDataHolder, TransactionCallbackHandler callbackHandler, PaymentCommandData data) {
        super(callbackHandler, data);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The amount is first brought to the length AmountUtils produces, then packed into BCD
        // bytes for the device.
        byte[] amount = CommonConvert.ascStringToBCD(AmountUtils.getCorrectLengthAmount(data.getAmount()));
        // A zero-filled six-byte buffer that only the contact EMV flow receives.
        byte[] optionBuf = new byte[6];
        // The prompt is looked up once and shared by the magnetic stripe PIN path and the
        // contactless PIN path.
        String prompt = Dictionary.getString(Message.PromptOnlinePin);
        switch (data.getCardInteractionType()) {
            case EMV:
                // execute returns after this call; the outcome arrives later through
                // onTransactionProcessSuccess or onTransactionProcessError.
                transactionProcessHelper.emvTranProc(
                        this,
                        processDataHolder.getMaskedPan(),
                        amount,
                        optionBuf,
                        data.getwPinKeyIndex(),
                        data.getDesFlag(),
                        data.getDukptMode(),
                        data.getEmvParams(),
                        CardMode.PEDICCARD,
                        data.getPinTimeout()
                );
                break;
            case MAGNETIC_STRIPE:
                enterPinHelper.enterPin(
                        this,
                        prompt,
                        processDataHolder.getMaskedPan(),
                        data.getwPinKeyIndex(),
                        data.getDesFlag(),
                        data.getDukptMode(),
                        data.getPinTimeout(),
                        data.isRequiredOnlinePin()
                );
                break;
            case CONTACTLESS_EMV:
                ContactlessHelper contactlessHelper = new ContactlessHelper();
                // Parameters are loaded into this fresh helper before completeTransaction works on
                // the stored contactless data.
                contactlessHelper.initParams(data.getEmvParams());
                int rv = contactlessHelper.completeTransaction(processDataHolder.getContactlessData());
                // A failure goes through the same error callback as the contact flow, so it
                // becomes a PAYMENT error with the EmvCodes text.
                if (rv != 0) {
                    onTransactionProcessError(
                            new Error(
                                    Integer.toString(rv),
                                    EmvCodes.getByCode(rv).toString(),
                                    "TransactionProcessError"
                            )
                    );
                } else {
                    completeContactlessCvm(processDataHolder.getContactlessData(), prompt);
                }
                break;
            default:
                // Any other interaction type ends at once with a PAYMENT error, and no helper is
                // called.
                onResult(new CommandResult<>(null,
                        new CommandError(ErrorType.PAYMENT.getCode(), ErrorType.PAYMENT.getType(), "Payment error")));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // The cast holds for every success path here, because each one builds a
        // PaymentCommandResultData.
        callbackReceiver.onPaymentSuccess((PaymentCommandResultData) result);
    }

    @Override
    protected void onError(CommandError error) {
        // The display is cleared and the error code is shown centred before the base error
        // handling runs.
        readerDisplayHelper.clearFull();
        readerDisplayHelper.showError(error.getCode(), ReaderDisplayHelper.ALIGN_CENTER);
        super.onError(error);
    }

    @Override
    public void onPinEnterSuccess(PinEnterResult result) {
        CommandResult<CommandError,
                CommandResultData> commandResult =
                new CommandResult<>(
                        new PaymentCommandResultData(
                                data.getCardInteractionType(),
                                result.getPinBlock(),
                                result.getKsn(),
                                !result.getbOffline(),
                                null,
                                null),
                        null);
        onResult(commandResult);
    }

    @Override
    public void onTransactionProcessSuccess(TransactionProcessResult result) {
        CommandResult<CommandError,
                CommandResultData> commandResult =
                new CommandResult<>(
                        new PaymentCommandResultData(
                                data.getCardInteractionType(),
                                result.getPinBlock(),
                                result.getKsn(),
                                !result.getbOffline(),
                                null,
                                null
                        ),
                        null
                );
        onResult(commandResult);
    }

    @Override
    public void onPinEnterError(Error error) {
        // The helper's code and description are kept, and PAYMENT supplies the error type.
        CommandResult<CommandError, CommandResultData> commandResult =
                new CommandResult<>(null, new CommandError(error.getCode(), error.getDescription(), ErrorType.PAYMENT.getType()));
        onResult(commandResult);
    }

    @Override
    public void onTransactionProcessError(Error error) {
        CommandResult<CommandError, CommandResultData> commandResult =
                new CommandResult<>(null, new CommandError(error.getCode(), error.getDescription(), ErrorType.PAYMENT.getType()));
        onResult(commandResult);
    }

    /**
     * Завершаем cvm с выбранным выбранным в конфигурации метода
     *
     * @param contactlessData
     * @param prompt
     */
    private void completeContactlessCvm(ContactlessData contactlessData, String prompt) {
        // A null CVM would throw at the switch, because switching on a null enum raises a
        // NullPointerException.
        ContactlessCvm contactlessCvm = contactlessData.getOutputCvm();
        switch (contactlessCvm) {
            case OnlinePin:
                enterPinHelper.enterPin(
                        this,
                        prompt,
                        processDataHolder.getMaskedPan(),
                        data.getwPinKeyIndex(),
                        data.getDesFlag(),
                        data.getDukptMode(),
                        data.getPinTimeout(),
                        data.isRequiredOnlinePin()
                );
                // The return keeps the OnlinePin path from also reporting the empty success result
                // below.
                return;
            default:
                break;
        }
        // Reached only for CVMs other than OnlinePin, whose result comes through the PIN callback.
        onTransactionProcessSuccess(new TransactionProcessResult.Builder().build());
    }
}
