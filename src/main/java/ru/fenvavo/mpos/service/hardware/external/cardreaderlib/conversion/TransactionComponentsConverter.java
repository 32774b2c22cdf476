/*
 * Builds a reader-library TransactionComponents from an mpos-sdk TransactionComponentsConv by
 * reading each getter of the source and passing the value to the matching setter on a new object.
 * Plain values such as amount, currency, RRN, merchant and terminal identifiers cross unchanged.
 * Enum and nested values go through their own converters, each created fresh inside the call. No
 * state is kept between calls, so one instance can be reused, and a null source yields null rather
 * than an empty object.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ContactlessModeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ReaderTypeContactConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;

/**
 * Конвертер класса {@link TransactionComponentsConv} в {@link TransactionComponents}.
 *
 */
public class TransactionComponentsConverter implements Converter<TransactionComponentsConv, TransactionComponents> {
    /**
     * Конвертировать из формата mpos-sdk в формат ридеров
     *
     * @param transactionComponentsConv компоненты транзакции в формате mpos-sdk
     * @return компоненты транзакции в формате ридеров
     */
    @Override
    public TransactionComponents convert(TransactionComponentsConv transactionComponentsConv) {
        // Null in gives null out, so callers must check the result before handing it to the
        // reader; a partly filled object is never returned.
        if (transactionComponentsConv != null) {
            TransactionComponents transactionComponents = new TransactionComponents();

            // The amount is copied as is, with no scaling by the currency exponent set below, so
            // both reach the reader side exactly as mpos-sdk held them.
            transactionComponents.setAmount(transactionComponentsConv.getAmount());
            transactionComponents.setCodeSocialProgram(transactionComponentsConv.getCodeSocialProgram());
            // Contactless mode is an mpos-sdk enum and must be mapped to the reader library's own
            // type; no converter is held as a field, so a new one is built per call.
            transactionComponents.setContactlessMode(
                    new ContactlessModeConverter().convert(transactionComponentsConv.getContactlessMode())
            );
            transactionComponents.setCountryCode(transactionComponentsConv.getCountryCode());
            transactionComponents.setCurrency(transactionComponentsConv.getCurrency());
            transactionComponents.setCurrencyExponent(transactionComponentsConv.getCurrencyExponent());
            // Encryption keys, the contactless limit, custom terminal settings, terminal
            // transaction qualifiers, MAC data and BIN ranges each use a dedicated converter, and
            // how a null value is handled is decided inside that converter, not here.
            transactionComponents.setEncryptionKeys(
                    new EncryptionKeysConverter().convert(transactionComponentsConv.getEncryptionKeys())
            );
            // Goods data is a list, so the single-item GoodsDataConverter is wrapped by
            // ListConverter to apply it to each element of the source list.
            transactionComponents.setGoodsData(
                    ListConverter.wrap(new GoodsDataConverter()).convertAll(transactionComponentsConv.getGoodsData())
            );
            transactionComponents.setInfoGoods(transactionComponentsConv.getInfoGoods());
            transactionComponents.setLimit(new ContactlessLimitConverter().convert(transactionComponentsConv.getLimit()));
            transactionComponents.setMaskedPan(transactionComponentsConv.getMaskedPan());
            transactionComponents.setMerchantId(transactionComponentsConv.getMerchantId());
            transactionComponents.setReaderTypeContact(
                    new ReaderTypeContactConverter().convert(transactionComponentsConv.getReaderTypeContact())
            );
            transactionComponents.setRrn(transactionComponentsConv.getRrn());
            transactionComponents.setTagCryptogramInformationData(
                    transactionComponentsConv.isTagCryptogramInformationData()
            );
            transactionComponents.setTerminalCapabilities(
                    transactionComponentsConv.getTerminalCapabilities()
            );
            // Transaction type is converted through forward, the mpos-sdk to reader direction,
            // rather than through a convert call.
            transactionComponents.setTransactionType(
                    new TransactionTypeConverter().forward(
                            transactionComponentsConv.getTransactionType()
                    )
            );
            // The source getter carries a Conv suffix that the target setter lacks, as with the
            // transaction qualifiers and BIN ranges below, so match fields by meaning, not by
            // identical names.
            transactionComponents.setCustomSettingTerminal(
                    new CustomSettingTerminalConverter().convert(
                            transactionComponentsConv.getCustomSettingTerminalConv()
                    )
            );
            transactionComponents.setMerchantCategoryCode(
                    transactionComponentsConv.getMerchantCategoryCode()
            );

            transactionComponents.setMerchantNameAndLocation(
                    transactionComponentsConv.getMerchantNameAndLocation()
            );
            transactionComponents.setTerminalType(
                    transactionComponentsConv.getTerminalType()
            );
            transactionComponents.setAdditionalTerminalCapabilities(
                    transactionComponentsConv.getAdditionalTerminalCapabilities()
            );
            transactionComponents.setTerminalTransactionQualifiers(
                    new TerminalTransactionQualifiersConverter().convert(
                            transactionComponentsConv.getTransactionQualifiersConv()
                    )
            );
            transactionComponents.setExternalTerminalId(
                    transactionComponentsConv.getExternalTerminalId()
            );
            transactionComponents.setMacData(
                    new MacDataConverter().convert(transactionComponentsConv.getMacData())
            );
            transactionComponents.setBinRangesData(
                    new BinRangesDataConverter().convert(
                            transactionComponentsConv.getBinRangeConv()
                    )
            );

            return transactionComponents;
        } else {
            return null;
        }
    }
}
