/*
 * Maps the app's AccountingSign to the Aisino library's AccountingSign and returns null for null
 * input.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;

public class AccountingSignConverterAisino
        implements Converter<AccountingSign, ru.fenvavo.aisinoprinterlib.dto.data.AccountingSign> {

    @Override
    public ru.fenvavo.aisinoprinterlib.dto.data.AccountingSign convert(AccountingSign instance) {
        if (instance == null) {
            return null;
        }
        // Only WITHDRAWAL is matched explicitly; every other constant, including any added later,
        // becomes INCOMING.
        switch (instance) {
            case WITHDRAWAL: {
                return ru.fenvavo.aisinoprinterlib.dto.data.AccountingSign.WITHDRAWAL;
            }
            default: {
                return ru.fenvavo.aisinoprinterlib.dto.data.AccountingSign.INCOMING;
            }
        }
    }

}
