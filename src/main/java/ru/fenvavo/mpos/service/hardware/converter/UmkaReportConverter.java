/*
 * Builds an Umka print request that carries only the cashier name. `convert` ignores its source
 * and wraps a single cashier-name fiscal property in `Data`, then `Document`, then
 * `PrintReceiptRequest`, leaving the document's print flag, result and session id unset.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Document;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

public class UmkaReportConverter implements Converter<InternalFiscalData, PrintReceiptRequest> {

    private String cashierName;

    public UmkaReportConverter(String cashierName) {
        this.cashierName = cashierName;
    }

    @Override
    public PrintReceiptRequest convert(InternalFiscalData source) {
        // The property list holds exactly one entry, so the request has no goods, payment or tax
        // data, unlike the one built by `UmkaRequestConverter`.
        List<Fiscprop> printTicketRequestItems = new ArrayList<>();
        printTicketRequestItems.add(new Fiscprop(FiscalTag.CASHIER_NAME.getCode(), cashierName));
        Data data = new Data();
        data.setFiscprops(printTicketRequestItems);
        Document document = new Document();
        document.setData(data);
        PrintReceiptRequest resultPrintReceiptRequest = new PrintReceiptRequest();
        resultPrintReceiptRequest.setDocument(document);
       return resultPrintReceiptRequest;
    }
}
