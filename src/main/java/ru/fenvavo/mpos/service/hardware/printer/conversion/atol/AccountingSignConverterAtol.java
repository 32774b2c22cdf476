/*
 * Maps the application's accounting sign onto the fiscal printer library's sign. INCOMING and
 * WITHDRAWAL map by name, and null gives null.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;

public class AccountingSignConverterAtol implements Converter<AccountingSign, m4bank.ru.fiscalprinterlibrary.dto.data.AccountingSign> {

    @Override
    public m4bank.ru.fiscalprinterlibrary.dto.data.AccountingSign convert(AccountingSign accountingSign) {

        if (accountingSign == null) return null;

        switch (accountingSign) {
            case INCOMING:
                return m4bank.ru.fiscalprinterlibrary.dto.data.AccountingSign.INCOMING;
            case WITHDRAWAL:
                return m4bank.ru.fiscalprinterlibrary.dto.data.AccountingSign.WITHDRAWAL;
        }

        // A constant without a case above falls back to INCOMING instead of null, unlike the null
        // input handled at the top.
        return m4bank.ru.fiscalprinterlibrary.dto.data.AccountingSign.INCOMING;

    }

}
