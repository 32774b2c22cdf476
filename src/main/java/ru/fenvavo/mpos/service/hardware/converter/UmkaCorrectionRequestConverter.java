/*
 * Assembles a correction-receipt print request for the fiscal printer from InternalCorrectionData.
 * convert gathers fiscal properties as tag-value pairs, nests the underlying document's
 * description, date and number under one correction-document property, picks payment kind and
 * operation type from the cash flag and accounting sign, and wraps everything in Data, Document
 * and PrintReceiptRequest. The cashbox status, session id and cashier name are fixed per instance
 * by the constructor and reused on every call.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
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

public class UmkaCorrectionRequestConverter implements Converter<InternalCorrectionData, PrintReceiptRequest> {

    /**
     * With US symbols, LLL prints the abbreviated month name in English whatever the device locale
     * is.
     */
    private final String dateFormatString = "dd LLL yyyy hh:mm:ss Z";
    private final DateFormat dateFormat;
    /**
     * Consulted only when the correction data's tax system cannot be converted.
     */
    private CashboxStatus cashboxStatus;
    private String sessionId;
    private String cashierName;

    public UmkaCorrectionRequestConverter(CashboxStatus cashboxStatus, String sessionId, String cashierName) {
        this.cashboxStatus = cashboxStatus;
        this.sessionId = sessionId;
        this.cashierName = cashierName;
        dateFormat = new SimpleDateFormat(dateFormatString, DateFormatSymbols.getInstance(Locale.US));
    }

    @Override
    public PrintReceiptRequest convert(InternalCorrectionData correctionData) {
        List<Fiscprop> props = new ArrayList<>();
        props.add(new Fiscprop(FiscalTag.CASHIER_NAME.getCode(), cashierName));

        // The cash flag picks the payment instrument, whose code then serves as the tag of the
        // amount property, so cash and electronic amounts land under different tags.
        FiscalPaymentInstrument paymentInstrument = correctionData.isCash() ? FiscalPaymentInstrument.Cash : FiscalPaymentInstrument.Electronic;

        props.add(new Fiscprop(FiscalTag.CORRECTION_TYPE.getCode(), Integer.toString(correctionData.getCorrectionType().getCode())));
        props.add(new Fiscprop(FiscalTag.ACCOUNTING_SIGN.getCode(), Integer.toString(correctionData.getAccountingSign().getCode())));
        // The amount is written as a plain integer string, e.g. 15000 becomes "15000", with no
        // decimal point added.
        props.add(new Fiscprop(paymentInstrument.getCode(), Long.toString(correctionData.getCurrencyAmount().getAmount())));

        List<Fiscprop> docInfo = new ArrayList<>();
        docInfo.add(new Fiscprop(FiscalTag.CORRECTION_DOC_DESCRIPTION.getCode(), correctionData.getDocDescription()));

        String docDate = dateFormat.format(correctionData.getDocDate().getTime());
        docInfo.add(new Fiscprop(FiscalTag.CORRECTION_DOC_DATE.getCode(), docDate));
        docInfo.add(new Fiscprop(FiscalTag.CORRECTION_DOC_NUMBER.getCode(), correctionData.getDocNumber()));

        // A Fiscprop can hold a list, so the three document fields travel as one nested property
        // rather than as top-level tags.
        props.add(new Fiscprop(FiscalTag.CORRECTION_DOCUMENT.getCode(), docInfo));

        FiscalTaxType fiscalTaxType = FiscalTaxType.getByTaxRate(correctionData.getTaxRate());
        props.add(new Fiscprop(FiscalTag.TAX_RATE.getCode(), Integer.toString(fiscalTaxType.getUmkaValue())));

        TaxSystemConverter taxSystemConverter = new TaxSystemConverter();
        UmkaTaxSystem umkaTaxSystem = taxSystemConverter.convert(correctionData.getTaxSystem());
        // Fallback order is the converted tax system first, then any tax system the cashbox
        // reports; if both are null the taxation-system tag is left out of the request.
        if (umkaTaxSystem == null) {
            umkaTaxSystem = TaxSystemUtils.getAnyUmkaTaxSystem(cashboxStatus.getTaxes());
        }

        if (umkaTaxSystem != null) {
            props.add(new Fiscprop(FiscalTag.TAXATION_SYSTEM.getCode(), Integer.toString(umkaTaxSystem.getCode())));
        }

        Data data = new Data();
        // Money type is 1 for cash and 2 otherwise, mirroring the payment instrument chosen above.
        data.setMoneyType(correctionData.isCash() ? 1 : 2);

        // Only INCOMING selects the incoming correction type; every other accounting sign becomes
        // a payout correction.
        if (correctionData.getAccountingSign() == AccountingSign.INCOMING) {
            data.setType(FiscalOperationType.CorrectionIncoming.getCode());
        } else {
            data.setType(FiscalOperationType.CorrectionPayout.getCode());
        }
        data.setFiscprops(props);

        Document document = new Document();
        document.setPrint(1);
        document.setResult(0);
        document.setData(data);
        document.setSessionId(sessionId);

        PrintReceiptRequest result = new PrintReceiptRequest();
        result.setDocument(document);
        return result;
    }
}
