/*
 * Builds the Roam library's TransactionData from shared components; a null input returns null.
 * Currency, exponent, country, terminal capabilities and amount are copied as they are.
 * Transaction type, contact reader type and contactless limit each go through their own converter.
 * The contactless mode falls back to a default and is then resolved from its chip and magnetic
 * flags. Terminal type is resolved by the library, and power-saving timers are copied only when
 * custom terminal settings exist.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.enums.TerminalType;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits.ConverterContactlessLimitComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type.ConverterReaderTypeContactRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeRoam;

public class ConverterTransactionComponentsRoam extends ConverterTransactionComponents<TransactionData> {

    @Override
    public TransactionData createTransactionComponents(TransactionComponents transactionComponents) {
        if (transactionComponents == null) {
            return null;
        }

        TransactionData transactionData = new TransactionData();
        transactionData.setCurrency(transactionComponents.getCurrency());
        transactionData.setCurrencyExponent(transactionComponents.getCurrencyExponent());
        transactionData.setCountryCode(transactionComponents.getCountryCode());
        transactionData.setTerminalCapabilities(transactionComponents.getTerminalCapabilities());
        transactionData.setAmount(transactionComponents.getAmount());
        transactionData.setTypeTransRoam(new ConverterTransTypeRoam().createTransType(transactionComponents.getTransactionType()));
        // Stripe success configuration is switched on for every transaction, whatever the input.
        transactionData.setStripeSuccessConfiguration(true);
        transactionData.setTypeReaderContactRoam(new ConverterReaderTypeContactRoam().createReaderTypeContact(transactionComponents.getReaderTypeContact()));
        ContactlessLimit limit = transactionComponents.getLimit();
        // The limit may be null; it is handed to the limit converter together with the transaction
        // type, so that converter sees both.
        transactionData.setLimit(new ConverterContactlessLimitComponentsRoam()
                .createContactlessLimitComponents(limit, transactionComponents.getTransactionType()));
        ContactlessMode contactlessMode = transactionComponents.getContactlessMode() != null
                ? transactionComponents.getContactlessMode()
                : ContactlessMode.DEFAULT;     // передаем значение по умолчанию, если не было установлено никакого режима
        // The chip and magnetic flags of the chosen mode are combined into one ContactlessModeRoam
        // by the library's lookup.
        transactionData.setContactlessModeRoam(ContactlessModeRoam.getContactLessMode(
                contactlessMode.getModeChip(),
                contactlessMode.getModeMagnetic()
        ));
        transactionData.setAdditionalCapabilities(transactionComponents.getAdditionalTerminalCapabilities());
        // The terminal type string from the components is resolved to a TerminalType value by the
        // library.
        transactionData.setTerminalType(TerminalType.getTerminalType(transactionComponents.getTerminalType()));
        // Shut-down and energy-saver times are set only when custom terminal settings exist;
        // otherwise these fields are left untouched.
        if (transactionComponents.getCustomSettingTerminal() != null) {
            transactionData.setShutDownModeTime(transactionComponents.getCustomSettingTerminal().getShutDownModeTime());
            transactionData.setEnergySaverModeTime(transactionComponents.getCustomSettingTerminal().getEnergySaverModeTime());
        }

        return transactionData;
    }
}
