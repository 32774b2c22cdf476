/*
 * Builds the SoftPay library's ReadCardDto for a card read from shared components. The amount is
 * parsed to an int. Transaction type and currency code are converted through helper classes.
 * Merchant and terminal fields are copied into the builder. The class does not extend the generic
 * base converter and exposes its own method name, so callers use it directly.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.TransactionQualifiers;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeSoftPay;
import ru.fenvavo.cardreaderlib.util.RefactorUtils;
import ru.fenvavo.cardreaderlib.util.parser.SoftPayCurrencyCodeParser;
import ru.fenvavo.softpaylibrary.data.ReadCardDto;
import ru.fenvavo.softpaylibrary.enums.CurrencyCode;
import ru.fenvavo.softpaylibrary.enums.TransactionType;

public class ConverterTransactionComponentsSoftPay {

    /**
     * Создает транзакционные данные из компонентов
     * @param transactionComponents транзакционные компоненты
     * @return возвращает компоненты для SoftPay
     */
    public ReadCardDto createTransactionDataComponents(TransactionComponents transactionComponents) {
        if (transactionComponents == null) {
            return null;
        }

        // Integer.valueOf needs a decimal string that fits an int, e.g. "2500" gives 2500.
        // Non-numeric text, or a value above 2147483647, throws NumberFormatException.
        int amount = Integer.valueOf(transactionComponents.getAmount());
        TransactionType transactionType = new ConverterTransTypeSoftPay().createTransType(transactionComponents.getTransactionType());
        CurrencyCode currencyCode = new SoftPayCurrencyCodeParser().parse(transactionComponents.getCurrency());
        String additionalTerminalCapabilities = transactionComponents.getAdditionalTerminalCapabilities();
        String merchantCategoryCode = transactionComponents.getMerchantCategoryCode();
        String merchantNameAndLocation = transactionComponents.getMerchantNameAndLocation();
        String terminalCountryCode = transactionComponents.getCountryCode();
        String terminalType = transactionComponents.getTerminalType();
        // The TTQ is read from the qualifiers object through RefactorUtils' chain rather than by
        // calling the getter directly. The chain decides the result when the qualifiers are
        // absent.
        String ttq = RefactorUtils.startElvisChain(transactionComponents.getTerminalTransactionQualifiers())
                .next(TransactionQualifiers::getTerminalTransactionQualifier)
                .get();

        // Amount, currency and type are the builder's constructor arguments. The optional fields
        // are passed as read, and the timeout is fixed at 60 instead of coming from the
        // components.
        return new ReadCardDto.Builder(amount, currencyCode, transactionType)
                .setAdditionalTerminalCapabilities(additionalTerminalCapabilities)
                .setMerchantCategoryCode(merchantCategoryCode)
                .setMerchantNameAndLocation(merchantNameAndLocation)
                .setTerminalCountryCode(terminalCountryCode)
                .setTerminalType(terminalType)
                .setTtq(ttq)
                .setTimeout(60)
                .build();
    }
}
