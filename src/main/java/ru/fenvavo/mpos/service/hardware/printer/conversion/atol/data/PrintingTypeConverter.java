/*
 * Maps the library's TypePrint values onto the application's PrintingType, the opposite direction
 * from the other converters in this package.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data;

import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrintingTypeConverter implements Converter<TypePrint, PrintingType> {
    @Override
    public PrintingType convert(TypePrint print) {

        // There is no null check, so switching on a null TypePrint throws NullPointerException.
        switch (print) {
            case CHECK_REPORT:
                return PrintingType.CHECK_REPORT;
            case SHIFT_REPORT:
                return PrintingType.SHIFT_REPORT;
            case SLIP_REPORT:
                return PrintingType.SLIP_REPORT;
            case FISCAL_TRANSACTION:
                return PrintingType.FISCAL_TRANSACTION;
            // CORRECTION maps to CORRECTION_CHECK, a name that differs from its source constant.
            case CORRECTION:
                return PrintingType.CORRECTION_CHECK;
            case INTRODUCTION:
                return PrintingType.DEPOSIT_MONEY_REPORT;
            case RECONCILIATION_SHORT:
                return PrintingType.RECONCILIATION_SHORT_REPORT;
            // PAY_OUT and INTRODUCTION both yield DEPOSIT_MONEY_REPORT, so the two cannot be told
            // apart from the result.
            case PAY_OUT:
                return PrintingType.DEPOSIT_MONEY_REPORT;
            case Z_REPORT:
                return PrintingType.Z_REPORT;
            case X_REPORT:
                return PrintingType.X_REPORT;
            case REPEAT_TRANSACTION:
                return PrintingType.REPEAT_TRANSACTION;
            // Any TypePrint constant not listed above, including ones the library may add, becomes
            // UNKNOWN rather than throwing.
            default:
                return PrintingType.UNKNOWN;
        }
    }
}
