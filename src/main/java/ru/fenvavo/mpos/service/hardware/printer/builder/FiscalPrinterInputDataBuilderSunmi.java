/*
 * Assembles the input object for the Sunmi printer library from the operation type, goods, payment
 * form and optional check and card-slip data. The base fields are always set. The card-slip
 * fields, including merchant name and address, are filled only when slip data is supplied, so a
 * caller can pass null slip data and get an input with goods only. The slip's currency code and
 * verification are turned into Sunmi library values on the way.
 */
package ru.fenvavo.mpos.service.hardware.printer.builder;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.VerificationTypeConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData;
import ru.fenvavo.sunmiv1printerlibrary.dto.InformationCheckData;
import ru.fenvavo.sunmiv1printerlibrary.enums.CurrencyCode;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.TransactionStatusEnum;

public class FiscalPrinterInputDataBuilderSunmi {

    public static FiscalPrinterInputData build(PrinterOperationType printerOperationType, List<GoodsData> goodsData,
                                               boolean isCash, InformationCheckData informationCheckData,
                                               TransactionSlipData transactionSlipData,
                                               String nameMerchant, String addressMerchant) {
        FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
        fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
        fiscalPrinterInputData.setGoodsData(goodsData);
        fiscalPrinterInputData.setCash(isCash);

        // When the check data is null the setter is skipped, so the field keeps whatever the
        // library object's constructor gave it.
        if (informationCheckData != null) {
            fiscalPrinterInputData.setInformationCheckData(informationCheckData);
        }

        // nameMerchant and addressMerchant are used only inside this branch, so they are ignored
        // when there is no slip data.
        if (transactionSlipData != null) {
            // The slip's raw currency code is resolved through the library enum's getEnumCode;
            // what an unknown code yields depends on that method.
            CurrencyCode codeCurrency = CurrencyCode.getEnumCode(transactionSlipData.getCurrencyCode());
            fiscalPrinterInputData.setNameMerchant(nameMerchant);
            fiscalPrinterInputData.setAdressMerchant(addressMerchant);
            // The operation number is always the fixed "00", whatever the inputs are.
            fiscalPrinterInputData.setNumberOperation("00");
            fiscalPrinterInputData.setNumberTerminal(transactionSlipData.getTerminalNumber());
            fiscalPrinterInputData.setCodeAutorization(transactionSlipData.getAuthCode());
            fiscalPrinterInputData.setTypeCard(transactionSlipData.getTypeCard());
            fiscalPrinterInputData.setNumberCard(transactionSlipData.getPan());
            fiscalPrinterInputData.setNameClient(transactionSlipData.getCardHolderName());
            // The status is always APPROVED here and is not read from the slip.
            fiscalPrinterInputData.setTransactionStatusEnum(TransactionStatusEnum.APPROVED);
            fiscalPrinterInputData.setTypeVerification(new VerificationTypeConverterSunmi().convert(transactionSlipData.getVerification()));
            fiscalPrinterInputData.setCurrencyCode(codeCurrency);
            fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
            // The timestamp is the moment this method runs, not a time taken from the slip.
            fiscalPrinterInputData.setLastDateAndTime(new Date());
        }
        return fiscalPrinterInputData;
    }

}
