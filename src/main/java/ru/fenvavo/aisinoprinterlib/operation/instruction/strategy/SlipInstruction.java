/*
 * Prints a payment slip from PrinterSlipData. print() first derives the values the layout needs:
 * the amount, the check number from SlipCounterHelper, the approval text and the verification
 * text. It then prints the caption, the body and the finish in that order. The caption carries a
 * rule, an image, merchant and terminal data, the check number and the operation type. The body
 * carries card data, the amount, transaction identifiers, the result, authorization data, an
 * optional signature image and a line for the cashier to sign.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.vanstone.trans.api.PrinterApi;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.data.TransactionData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterSlipData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.TransactionStatusEnum;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.enums.TypeVerification;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.helper.SlipCounterHelper;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.AmountUtils;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;

import timber.log.Timber;

public class SlipInstruction extends Instruction<PrinterSlipData> {


    /**
     * This amount is in minor units and is formatted with the currency exponent; the amount block
     * prints only when it is above zero.
     */
    private long sumOperationFromApp;

    private String successTypeFromApp;
    private String typeVerificationFromApp;

    /**
     * This is the number printed on the Check line; it is set at the start of each print() call.
     */
    private int checkNumber;

    private SlipCounterHelper slipCounterHelper;



    public SlipInstruction(Context context,
                           AisinoPrinterManager aisinoPrinterManager,
                           PrinterSlipData instructionData,
                           SlipCounterHelper slipCounterHelper,
                           PrintInstructionResultDataHolder callbackHolder) {
        super(context, aisinoPrinterManager, instructionData, callbackHolder);
        this.slipCounterHelper = slipCounterHelper;
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();

        sumOperationFromApp = instructionData.getCurrencyAmount().getAmount();
        // A reprint keeps the current number. Only when isNewCheck is true is the number replaced
        // by the value increaseReceiptNumber returns, so printing a copy does not advance the
        // counter.
        checkNumber = slipCounterHelper.getReceiptNumber();
        if (instructionData.isNewCheck()) checkNumber = slipCounterHelper.increaseReceiptNumber();


        // Only APPROVED prints the approved text; every other status, including null, prints the
        // refused text.
        if(instructionData.getTransactionData().getTransactionStatus()==TransactionStatusEnum.APPROVED)
            successTypeFromApp = getString(Message.Approved);
        else successTypeFromApp = getString(Message.Refused);

        // Формирование признака типа верификации
        TypeVerification typeVerification = instructionData.getTransactionData().getTypeVerification();
        // Switching on a null TypeVerification throws NullPointerException, so the transaction
        // data must carry one. Enum values not listed get the no-CVM text, the same as
        // NO_SIGN_NO_PIN.
        switch(typeVerification) {
            case NO_SIGN_NO_PIN:
                typeVerificationFromApp = getString(Message.VerificationNoCvm);
                break;
            case PIN_CODE:
                typeVerificationFromApp = getString(Message.VerificationPin);
                break;
            case SIGNATURE:
                typeVerificationFromApp = getString(Message.VerificationSignature);
                break;
            case PIN_AND_SIGN:
                typeVerificationFromApp = getString(Message.VerificationPinAndSignature);
                break;
            default:
                typeVerificationFromApp = getString(Message.VerificationNoCvm);
                break;
        }


        Timber.d("start printing caption");
        printCaption();
        Timber.d("start printing check body");
        printCheckBody();
        printFinish();
        Timber.d("printing finished");
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.SLIP_REPORT;
    }

    private void printCaption(){
        commandsManager.setBoldText(false);   // жирный шрифт
        commandsManager.printClearBuffer();
        commandsManager.setFont(
                22,
                22,
                0);
        commandsManager.setGrayText(15);
        PrinterApi.SetLang_Api(4, 3);

        printRepeatedString("=");

        printImageBase();

        printText(20, 1, instructionData.getMerchantData().getMerchantName(), true);
        printText(20, 1, instructionData.getMerchantData().getMerchantAddress(), true);

        printDistinctText(22, getString(Message.MerchantId),
                instructionData.getMerchantData().getMerchantId(),
                true, false);
        printDistinctText(22, getString(Message.NumberTerminal_),
                instructionData.getTransactionData().getTerminalNumber(),
                true, false);
        // The check number is converted with Integer.toString; for example, 42 prints as "42" next
        // to the localized Check label.
        printSplittedCenterText(22, getString(Message.Check), Integer.toString(checkNumber), " ", true);

        // Bold is switched on for the operation-type line and is still on when the caption
        // returns; printCheckBody switches it off before the card row.
        commandsManager.setBoldText(true);
        commandsManager.printAddText(
                30, 1,
                getOperationTypeMessage(instructionData.getTransactionType()));
    }

    /**
     * Decodes the Base64 signature, scales it to 360 pixels wide with the aspect ratio kept, and
     * prints it through printLogoAndRecycle. Any exception is caught and its stack trace printed,
     * so the slip continues without the signature. Examples are invalid Base64, or bytes that
     * BitmapFactory cannot decode, in which case decodeByteArray returns null and getHeight
     * throws.
     */
    private void printSign() {
        try {

            byte[] signBytes;
            signBytes = Base64.decode(instructionData.getTransactionData().getSignature(), Base64.NO_WRAP);

            Bitmap bm = BitmapFactory.decodeByteArray(signBytes, 0, signBytes.length);

            double oldHeight = bm.getHeight();
            double oldWidth = bm.getWidth();
            int newWidth = 360;
            // высота масштабируется пропорционально ширине
            int newHeight = (int) ( oldHeight / oldWidth * (double)newWidth );

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                    bm, newWidth, newHeight, false);

            commandsManager.printLogoAndRecycle(resizedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printCheckBody() {
        TransactionData transactionData = instructionData.getTransactionData();
        CurrencyCode currencyCode = instructionData.getCurrencyAmount().getCurrencyCode();

        commandsManager.setBoldText(false);

        // The current PAN is printed for cash, for operation types that need no original data, or
        // whenever a PAN is present. Only a refund or reversal with a null or empty PAN falls back
        // to the original operation's PAN.
        if (instructionData.isCash() || !needOriginalOperationData(instructionData.getTransactionType()) ||
                (transactionData.getPan() != null && !transactionData.getPan().isEmpty()))
            printDistinctText(22, transactionData.getTypeCard(),
                    transactionData.getPan(), true, true);
        else
            printDistinctText(22, transactionData.getTypeCard(),
                    transactionData.getOriginalPan(), true, true);

        commandsManager.setBoldText(true);

        // A zero or negative amount skips both the total line and the commission line.
        if (sumOperationFromApp > 0){
            printDistinctText(30, getString(Message.ResultWithDiscount),
                    AmountUtils.formatCopsAmountToComplexString(sumOperationFromApp, currencyCode.getExponent())+
                            " " + getString(currencyCode.getSignMessage()), true, false);
            commandsManager.setBoldText(false);

            commandsManager.printAddText(20, 1, getString(Message.AcquireCommission) +
                    getString(currencyCode.getSignMessage()));

        }

        printDistinctText(22, getString(Message.DateAndTime),
                PrinterUtils.getCurrentDateAndTimeString(),
                true, false);

        // The null check avoids calling getMessage on a missing interaction; the interaction row
        // then receives a null value.
        String interactionTypeMessage = transactionData.getInteraction() == null ? null : getString(transactionData.getInteraction().getMessage());

        printDistinctText(22, getString(Message.InteractionTypeHeader),
                interactionTypeMessage,
                true, false);

        printDistinctText(22, getString(Message.RRNHeader),
                transactionData.getRrn(),
                true, false);

        printDistinctText(22, getString(Message.AIDHeader),
                transactionData.getApplicationId(),
                true, false);

        printDistinctText(22, getString(Message.APPHeader),
                transactionData.getApplicationLabel(),
                true, false);

        printDistinctText(22, getString(Message.TVRHeader),
                transactionData.getTerminalVerificationResults(),
                true, false);

        commandsManager.setBoldText(true);

        printText(30, 1, successTypeFromApp, true);

        commandsManager.setBoldText(false);
        printDistinctText(22, getString(Message.CodeAuthorization),
                transactionData.getAuthCode(),
                true, false);

        printDistinctText(22, getString(Message.HostResultCode),
                transactionData.getHostResultCode(),
                true, false);

        printText(22, 0, transactionData.getCardHolderName(), true);
        printText(22, 1, typeVerificationFromApp, true);

        // The signature image is attempted only when a signature string exists; any decoding
        // failure is handled inside printSign.
        if (instructionData.getTransactionData().getSignature() != null)
            printSign();

        printEmptyString(1);
        // An empty line and an underscore rule come right before the cashier signature prompt,
        // leaving room for the signature.
        printRepeatedString("_");

        commandsManager.printAddText(22,
                1, getString(Message.CashierSignPrompt));

    }

    private void printFinish() throws PrinterException {
        printEmptyString(4);

        commandsManager.printStart();
    }

    /**
     * Returns true only for EXPENSE_REFUND, REVERSAL and INCOMING_REFUND. Null and every other
     * type give false, so printCheckBody keeps the current PAN for them.
     */
    private boolean needOriginalOperationData(TransactionType transactionType) {
        if (transactionType == null) return false;

        switch(transactionType) {
            case EXPENSE_REFUND:
            case REVERSAL:
            case INCOMING_REFUND:
                return true;
            default:
                return false;
        }
    }

}
