/*
 * Turns internal fiscal data into an Umka receipt print request. `convert` resolves the operation
 * type and tax system first, then appends top-level fiscal properties in a fixed order: tax
 * system, contact, cashier and payment amount. After those it appends one nested position property
 * per goods entry, or several when the goods carry markings. The list is then wrapped in `Data`
 * and `Document`, together with the session id. The cashbox status, session id and cashier name
 * are fixed at construction and shared by every call.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.AccountingMethodConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.FiscalOperationTypeConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.TaxSystemConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalOperationType;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalPaymentInstrument;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalTaxType;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Document;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;
import ru.fenvavo.mpos.service.hardware.utils.TaxSystemUtils;

public class UmkaRequestConverter implements Converter<InternalFiscalData, PrintReceiptRequest> {

    /**
     * Read only as a fallback source of the tax system when the source's own tax system does not
     * convert.
     */
    private CashboxStatus cashboxStatus;
    private String sessionId;
    private String cashierName;

    public UmkaRequestConverter(CashboxStatus cashboxStatus, String sessionId, String cashierName) {
        this.cashboxStatus = cashboxStatus;
        this.sessionId = sessionId;
        this.cashierName = cashierName;
    }

    @Override
    public PrintReceiptRequest convert(InternalFiscalData source) {
        List<Fiscprop> printTicketRequestItems = new ArrayList<>();

        FiscalOperationType fiscalOperationType = new FiscalOperationTypeConverter().convert(source.getPrinterTransactionType());
        UmkaTaxSystem umkaTaxSystem = new TaxSystemConverter().convert(source.getProductsAndTransactionData().getTaxSystem());
        // When the source's tax system has no Umka equivalent, any tax system reported by the
        // cashbox is taken instead.
        if (umkaTaxSystem == null) {
            umkaTaxSystem = TaxSystemUtils.getAnyUmkaTaxSystem(cashboxStatus.getTaxes());
        }
        // If neither source yields a tax system, the taxation-system tag is left out of the
        // request entirely.
        if (umkaTaxSystem != null) {
            printTicketRequestItems.add(new Fiscprop(FiscalTag.TAXATION_SYSTEM.getCode(), Integer.toString(umkaTaxSystem.getCode())));
        }

        addPhoneOrEmail(printTicketRequestItems, source);
        printTicketRequestItems.add(new Fiscprop(FiscalTag.CASHIER_NAME.getCode(), cashierName));

        // The whole discounted amount is booked under a single instrument, so a mixed cash and
        // card payment cannot be expressed here.
        FiscalPaymentInstrument fiscalPaymentInstrument = source.isCash() ? FiscalPaymentInstrument.Cash : FiscalPaymentInstrument.Electronic;

        List<GoodsData> goodsList = source.getProductsAndTransactionData().getGoodsList();
        // The amount goes under the tag code of the chosen instrument, which makes the instrument
        // the tag and the amount its value.
        printTicketRequestItems.add(new Fiscprop(fiscalPaymentInstrument.getCode(), "" + source.getProductsAndTransactionData().getAmountWithDiscount()));

        // Positions are appended after all top-level properties and keep the order of the goods
        // list.
        for (int i = 0; i < goodsList.size(); i++) {
            addPosition(goodsList.get(i), printTicketRequestItems);
        }

        Data data = new Data();
        data.setDocName(source.getPrinterTransactionType().toString());
        // Money type 1 for cash and 2 otherwise, the same cash test that chose the instrument
        // above.
        data.setMoneyType(source.isCash() ? 1 : 2);
        data.setType(fiscalOperationType.getCode());
        data.setFiscprops(printTicketRequestItems);

        Document document = new Document();
        document.setPrint(1);
        document.setResult(0);
        document.setData(data);
        // The session id given to the constructor ties this document to that session.
        document.setSessionId(sessionId);

        PrintReceiptRequest resultPrintReceiptRequest = new PrintReceiptRequest();
        resultPrintReceiptRequest.setDocument(document);

        return resultPrintReceiptRequest;
    }

    /**
     * Splits one goods entry into positions. For example, quantity 5 with 2 markings gives two
     * marked positions of quantity 1 each and one unmarked position of quantity 3. If there are as
     * many markings as units or more, the remaining quantity is 0 or less and no unmarked position
     * is added.
     */
    private void addPosition(GoodsData goodsData, List<Fiscprop> printTicketRequestItems) {
        int quantity = goodsData.getQuantity().intValue();
        List<Fiscprop> generalGoodsData = formFiscalProps(goodsData);

        if (goodsData.getMarking() != null) {
            // each marked unit goes as a separate position with quantity 1
            for (String marking : goodsData.getMarking()) {
                // Each position copies the shared common properties, so adding the marking and
                // quantity here never leaks into other positions.
                List<Fiscprop> goodsWithMarking = new ArrayList<>(generalGoodsData);
                goodsWithMarking.add(new Fiscprop(FiscalTag.MARKING.getCode(), new GoodsMarkingConverter().convert(marking)));
                goodsWithMarking.add(new Fiscprop(FiscalTag.GOODS_QUANTITY.getCode(), formatQuantity(1, goodsData.getQuantityExponent())));
                // Marked positions are wrapped under the literal tag 1059, while the unmarked
                // remainder below uses `FiscalTag.GOODS_LIST`.
                printTicketRequestItems.add(new Fiscprop(1059, goodsWithMarking));
            }
            quantity -= goodsData.getMarking().size();
        }
        if (quantity > 0) {
            List<Fiscprop> goodsWithoutMarking = new ArrayList<>(generalGoodsData);
            goodsWithoutMarking.add(new Fiscprop(FiscalTag.GOODS_QUANTITY.getCode(), formatQuantity(quantity, goodsData.getQuantityExponent())));
            printTicketRequestItems.add(new Fiscprop(FiscalTag.GOODS_LIST.getCode(), goodsWithoutMarking));
        }
    }

    /**
     * Builds the properties common to every position of one goods entry: accounting method,
     * accounting subject, name, price and tax rate, in that order.
     */
    private List<Fiscprop> formFiscalProps(GoodsData goodsData) {
        new AccountingMethodConverter().convert(goodsData.getAccountingMethod());
        List<Fiscprop> generalGoodsData = new ArrayList<>();
        generalGoodsData.add(new Fiscprop(FiscalTag.ACCOUNTING_METHOD.getCode(), "4"));
        // A missing accounting subject defaults to `PRODUCT`.
        if (goodsData.getAccountingSubject() != null) {
            generalGoodsData.add(new Fiscprop(FiscalTag.ACCOUNTING_SUBJECT.getCode(), goodsData.getAccountingSubject().getCode()));
        }else{
            generalGoodsData.add(new Fiscprop(FiscalTag.ACCOUNTING_SUBJECT.getCode(), AccountingSubject.PRODUCT.getCode()));
        }
        generalGoodsData.add(new Fiscprop(FiscalTag.GOODS_NAME.getCode(), goodsData.getName()));
        // The real price is preferred, and the original price is used only when the real price is
        // null. Either value is turned into a string by concatenation.
        String price = (goodsData.getRealPrice() == null ? goodsData.getOriginalPrice() + "" : goodsData.getRealPrice() + "");
        generalGoodsData.add(new Fiscprop(FiscalTag.GOODS_PRICE.getCode(), price));
        // The goods' tax rate is mapped through `FiscalTaxType` to the value Umka expects for the
        // tax-rate tag.
        String umkaVat = "" + FiscalTaxType.getByTaxRate(goodsData.getTaxRate()).getUmkaValue();
        generalGoodsData.add(new Fiscprop(FiscalTag.TAX_RATE.getCode(), umkaVat));
        return generalGoodsData;
    }

    /**
     * Renders an integer count as a string with the goods' quantity exponent, using `AmountUtils`.
     */
    private String formatQuantity(int quantity, int quantityExponent) {
        return AmountUtils.formatCopsAmountToComplexString(quantity, quantityExponent);
    }

    /**
     * The email is preferred and the phone is used only when the email is empty. When both are
     * empty, no contact tag is added.
     */
    private void addPhoneOrEmail(List<Fiscprop> printTicketRequestItems, InternalFiscalData fiscalData) {
        String contact = fiscalData.getEmail();
        String phone = fiscalData.getPhone();
        if(TextUtils.isEmpty(contact)) {
            if (!TextUtils.isEmpty(phone)) {
                contact = phone;
            } else {
                contact = null;
            }
        }
        if (!TextUtils.isEmpty(contact)) {
            printTicketRequestItems.add(new Fiscprop(FiscalTag.PHONE_EMAIL.getCode(), contact));
        }
    }

}
