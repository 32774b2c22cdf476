/*
 * Reprints a copy of a receipt from the StubData carried by PrinterRepeatData. print first reads
 * the stub's currency code and its exponent into fields. The goods lines, totals and QR payload
 * all use these fields, so they must be set before any of those steps. print then queues the
 * merchant caption, the goods list, the fiscal details, a QR code and a thank-you line, and sends
 * the buffer with printStart. Finally it passes InformationCheckData with fixed check and document
 * numbers to fillResultData.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import com.vanstone.trans.api.PrinterApi;

import java.util.Date;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.Goods;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterRepeatData;
import ru.fenvavo.aisinoprinterlib.dto.operations.StubData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.AmountUtils;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;

import timber.log.Timber;

public class RepeatCheckInstruction extends Instruction<PrinterRepeatData> {

    /**
     * Null until print runs; read for the currency sign on every amount line.
     */
    private CurrencyCode currencyCode;
    private StubData stubData;
    /**
     * The count of minor-unit digits of the stub's currency, set with the currency in print.
     */
    private int exponent;

    public RepeatCheckInstruction(Context context, AisinoPrinterManager aisinoPrinterManager, PrinterRepeatData repeatInstructionData, PrintInstructionResultDataHolder resultDataHolder) {
        super(context, aisinoPrinterManager, repeatInstructionData, resultDataHolder);
        Timber.d("RepeatInstruction");
        this.stubData = repeatInstructionData.getStubData();
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.REPEAT_TRANSACTION;
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();

        // These two fields must be set before printCaption and the steps after it, since every
        // amount formatter and currency sign below reads them.
        currencyCode = CurrencyCode.valueOf(stubData.getCurrencyCode());
        exponent = currencyCode.getExponent();

        // The printer language is set through the vendor API with fixed arguments before any text
        // is queued.
        PrinterApi.SetLang_Api((short) 4, (short) 3);

        Timber.d("start printing caption");
        printCaption();
        Timber.d("start printing goods");
        printGoods();
        Timber.d("start printing check body");
        printCheckBody();
        Timber.d("start printing QR");
        printQrCode();
        Timber.d("start printing footer");
        printFooter();
        Timber.d("start printing finish");
        printFinish();
        InformationCheckData data = generateResultData();
        fillResultData(data);
    }

    private void printCaption() {
        MerchantData merchantData = stubData.getMerchantData();
        commandsManager.setBoldText(false);
        commandsManager.printClearBuffer();
        commandsManager.setFont(22, 22, 0);

        commandsManager.setGrayText(15);
        printImageBase();
        printRepeatedString("*");

        printText(20, 1, merchantData.getMerchantName(), true);
        printText(20, 1, merchantData.getMerchantAddress(), true);
        printText(20, 1, getString(Message.SettlementAndCheckNumberForShift), true);

        // Phone and terminal number come from the stub itself, while INN, merchant id, cashier and
        // shift come from its MerchantData.
        printDistinctText(22, true, false, getString(Message.MerchantInn), merchantData.getMerchantInn());
        printDistinctText(22, true, false, getString(Message.MerchantPhone), stubData.getPhone());
        printDistinctText(22, true, false, getString(Message.MerchantId), merchantData.getMerchantId());
        printDistinctText(22, true, false, getString(Message.NumberTerminal_), stubData.getTerminalNumber());
        printDistinctText(22, true, false, getString(Message.NameCashier), merchantData.getCashierName());
        printDistinctText(22, true, false, getString(Message.NumberShift), merchantData.getShiftNumber());

        printRepeatedString("*");


    }

    private void printGoods() {

        commandsManager.setBoldText(true);
        // Bold is switched on for the operation type header and stays on through the goods lines
        // until printCheckBody turns it off.
        commandsManager.printAddText(30, 1,
                getOperationTypeMessage(stubData.getTransactionType()));

        List<Goods> goodsList = stubData.getProductsAndTransactionData().getGoodsList();
        int index = 1;

        for (Goods goods : goodsList) {
            long price = goods.getPrice();
            float quantity = goods.getQuantity();
            String goodsName = goods.getName();
            // A goods name equal to this fixed literal is replaced by the localized service name.
            // The name must be non-null, since equals is called on it.
            if (goodsName.equals("Услуга")) {
                goodsName = getString(Message.ServiceName);
            }
            long cost = goods.getFullPrice();
            long fullCost = goods.getFullPriceWithDiscount();
            printText(22, 0, index + ". " + goodsName, true);
            // The quantity line appears only when quantity, price and full price are all positive.
            // For quantity 2.0, price 15000 and cost 30000, it reads "2.0 X ", then the formatted
            // price, "  =  ", the formatted cost and the currency sign.
            if (quantity > 0 && price > 0 && cost > 0) {
                commandsManager.printAddText(22, 2, quantity +
                        " X " + AmountUtils.formatCopsAmountToComplexString(price, exponent)
                        + "  =  "
                        + AmountUtils.formatCopsAmountToComplexString(cost, exponent)
                        + "  "
                        + getString(currencyCode.getSignMessage()));
            }
            // The index grows for every goods item, whether or not that item's detail lines are
            // printed.
            index++;
            // The discounted line depends only on getFullPriceWithDiscount being positive,
            // independent of the quantity check above.
            if (fullCost > 0) {
                commandsManager.printAddText(22, 2,
                        getString(Message.SumWithDiscount)
                                + AmountUtils.formatCopsAmountToComplexString(fullCost, exponent)
                                + "  "
                                + getString(currencyCode.getSignMessage()));
            }
        }
    }

    private void printCheckBody() {
        List<Goods> goodsList = stubData.getProductsAndTransactionData().getGoodsList();
        commandsManager.setBoldText(false);
        printRepeatedString("-");
        printDistinctText(22, true, false, getString(Message.FactorNumberKKT), stubData.getFactoryNumberKKT());
        printDistinctText(22, true, false, getString(Message.RegisterNumberKKT), stubData.getRegisterNumberKKT());
        printDistinctText(22, true, false, getString(Message.FormOfTaxation), stubData.getFormOfTaxation());
        printDistinctText(22, true, false, getString(Message.WebSiteFTS), "www.receipts.example");
        printDistinctText(22, true, false, getString(Message.DateAndTime), PrinterUtils.getCurrentDateAndTimeString());
        printDistinctText(22, true, false, getString(Message.TaxRate), stubData.getTaxesSum());

        // The total quantity and total price lines are skipped when their sums are not positive.
        // Each sum is computed once for the test and again for printing.
        if (PrinterUtils.getFullQuantity(goodsList) > 0)
            printDistinctText(22, true, false, getString(Message.FullQuantity), PrinterUtils.getFullQuantity(goodsList) + "");
        if (PrinterUtils.getFullPrice(goodsList) > 0)
            printDistinctText(22, true, false, getString(Message.Result), AmountUtils.formatCopsAmountToComplexString(PrinterUtils.getFullPrice(goodsList), exponent) + "");
        // Unlike the total above, the discounted-total line is printed even when the sum is 0, and
        // it uses the per-goods discounted prices.
        printDistinctText(22, true, false, getString(Message.ResultWithDiscount),
                AmountUtils.formatCopsAmountToComplexString(PrinterUtils.getFullPriceWithDiscount(goodsList), exponent) + "");

        printRepeatedString("*");
        printEmptyString(1);
        // The copy marker closes the body, before the QR code.
        printText(22, 1, getString(Message.CopyCheck), true);
    }

    private void printQrCode() {
        // The QR content is built at print time by createQRCodeMessage.
        commandsManager.printAddQRCode(1, 250, createQRCodeMessage());
    }

    private void printFooter() {
        commandsManager.printAddText(22, 1, getString(Message.Thanks));
    }

    private void printFinish() throws PrinterException {
        printEmptyString(4);
        commandsManager.printStart();
    }

    private InformationCheckData generateResultData() {
        // Check number, document number and pd are the fixed string "00" rather than values from
        // the stub; the date is the moment of the call.
        return new InformationCheckData.Builder()
                .setCheckNumber("00")
                .setDocNumber("00")
                .setPd("00")
                .setDateAndTime(new Date())
                .setInn(stubData.getMerchantData().getMerchantInn())
                .build();
    }

    private String createQRCodeMessage() {
        // This timestamp comes from a separate call than the one printed in printCheckBody, so the
        // two can differ if the clock moves on between them.
        String time = "t=" + PrinterUtils.getCurrentDateAndTimeString();
        // The QR payload is key=value pairs joined by '&'.
        String sum = "s=" + AmountUtils.formatCopsAmountToComplexString(PrinterUtils.getFullPrice(stubData.getProductsAndTransactionData().getGoodsList()), exponent);
        String factoryNumber = "fn=" + stubData.getFiscalMemoryNumber();
        String operationNumber = "i=" + stubData.getNumberOperation();
        String fp = "fp=" + stubData.getFiscalSign();
        String n = "n=" + getQrOperationType(stubData.getTransactionType());
        // The result has the form "t=<time>&s=<sum>&fn=<memory number>&i=<operation
        // number>&fp=<sign>&n=<type>", always in this order.
        return time + "&" + sum + "&" + factoryNumber + "&" + operationNumber + "&" + fp + "&" + n;
    }
}
