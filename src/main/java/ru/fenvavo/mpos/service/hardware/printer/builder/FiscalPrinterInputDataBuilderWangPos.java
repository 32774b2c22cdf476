/*
 * Builds the WangPos printer library input from the operation type, goods, payment form and
 * optional check and card-slip data. The base fields are set first. When slip data is present,
 * card, host and terminal details are copied from it, and its transaction status and verification
 * are mapped through WangPos converters. Unlike the Sunmi builder, the timestamp comes from the
 * slip's transaction date and the status follows the slip rather than being fixed.
 */
package ru.fenvavo.mpos.service.hardware.printer.builder;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.InternalTransactionStatusConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.VerificationTypeConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.wangposprinterlibrary.dto.GoodsData;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;
import ru.fenvavo.wangposprinterlibrary.enums.CurrencyCode;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;

public class FiscalPrinterInputDataBuilderWangPos {

    /**
     * The suppression only silences the static analyser's constant-condition warnings for this
     * method and has no effect at run time.
     */
    @SuppressWarnings("ConstantConditions")
    public static FiscalPrinterInputData build(PrinterOperationType printerOperationType, List<GoodsData> goodsData,
                                               boolean
                                                       isCash, InformationCheckData informationCheckData,
                                               TransactionSlipData transactionSlipData) {
        FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
        fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
        fiscalPrinterInputData.setGoodsData(goodsData);
        fiscalPrinterInputData.setCash(isCash);

        if (informationCheckData != null) {
            fiscalPrinterInputData.setInformationCheckData(informationCheckData);
        }

        // Every field below reads from transactionSlipData, so the whole block is skipped when no
        // slip is given.
        if (transactionSlipData != null) {
            // The currency is looked up once from the slip's raw code, and the result is set near
            // the end of the block.
            CurrencyCode codeCurrency = CurrencyCode.getEnumCode(transactionSlipData.getCurrencyCode());
            fiscalPrinterInputData.setNameMerchant(fiscalPrinterInputData.getNameMerchant());
            fiscalPrinterInputData.setAddressMerchant(fiscalPrinterInputData.getAddressMerchant());
            fiscalPrinterInputData.setFirmId(fiscalPrinterInputData.getFirmId());
            fiscalPrinterInputData.setFirmInn(fiscalPrinterInputData.getFirmInn());
            fiscalPrinterInputData.setFirmPhone(fiscalPrinterInputData.getFirmPhone());
            fiscalPrinterInputData.setRrn(transactionSlipData.getRrn());
            fiscalPrinterInputData.setTerminalVerificationResults(transactionSlipData.getTerminalVerificationResults());
            // getTransactionStatus() must be non-null here, or toString() throws
            // NullPointerException. The same status is also converted to an enum further down.
            fiscalPrinterInputData.setTransactionStatusInformation(transactionSlipData.getTransactionStatus().toString());
            fiscalPrinterInputData.setHostResultCode(transactionSlipData.getHostResultCode());
            fiscalPrinterInputData.setApplicationId(transactionSlipData.getApplicationId());
            fiscalPrinterInputData.setNameCashier(fiscalPrinterInputData.getNameCashier());
            // The slip's terminal number fills three fields: register number, factory number and
            // terminal number.
            fiscalPrinterInputData.setRegisterNumberKKT(transactionSlipData.getTerminalNumber());
            fiscalPrinterInputData.setFactoryNumberKKT(transactionSlipData.getTerminalNumber());
            fiscalPrinterInputData.setLastDateAndTime(transactionSlipData.getTransactionDate());
            fiscalPrinterInputData.setNumberTerminal(transactionSlipData.getTerminalNumber());
            fiscalPrinterInputData.setCodeAuthorization(transactionSlipData.getAuthCode());
            fiscalPrinterInputData.setTypeCard(transactionSlipData.getTypeCard());
            fiscalPrinterInputData.setNumberCard(transactionSlipData.getPan());
            fiscalPrinterInputData.setNameClient(transactionSlipData.getCardHolderName());
            // The status is mapped through the WangPos converter, so the value sent to the printer
            // follows the slip's own status.
            fiscalPrinterInputData
                    .setTransactionStatusEnum(new InternalTransactionStatusConverterWangPos()
                            .convert(transactionSlipData.getTransactionStatus()));
            fiscalPrinterInputData
                    .setTypeVerification(new VerificationTypeConverterWangPos()
                            .convert(transactionSlipData.getVerification()));
            fiscalPrinterInputData.setCurrencyCode(codeCurrency);
            fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
            fiscalPrinterInputData.setLastDateAndTime(transactionSlipData.getTransactionDate());
        }
        return fiscalPrinterInputData;
    }

}
