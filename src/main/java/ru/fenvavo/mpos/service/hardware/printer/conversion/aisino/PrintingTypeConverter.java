/*
 * Converts in the opposite direction from its sibling converters: it takes the printer library's
 * TypePrint and returns the application's PrintingType. Most constants map to the same name, but a
 * few gain a suffix on the application side. For example, CORRECTION becomes CORRECTION_CHECK and
 * RECONCILIATION_SHORT becomes RECONCILIATION_SHORT_REPORT.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrintingTypeConverter implements Converter<TypePrint, PrintingType> {
    @Override
    public PrintingType convert(TypePrint typePrint) {
        // Null stays null, which differs from the UNKNOWN result that unmapped constants receive
        // below.
        if (typePrint == null) {
            return null;
        }
        switch (typePrint) {
            case FISCAL_TRANSACTION:
                return PrintingType.FISCAL_TRANSACTION;
            case Z_REPORT:
                return PrintingType.Z_REPORT;
            case X_REPORT:
                return PrintingType.X_REPORT;
            case REPEAT_TRANSACTION:
                return PrintingType.REPEAT_TRANSACTION;
            case CORRECTION:
                return PrintingType.CORRECTION_CHECK;
            case SLIP_REPORT:
                return PrintingType.SLIP_REPORT;
            case CHECK_REPORT:
                return PrintingType.CHECK_REPORT;
            case SHIFT_REPORT:
                return PrintingType.SHIFT_REPORT;
            case RECONCILIATION_SHORT:
                return PrintingType.RECONCILIATION_SHORT_REPORT;
            case RECONCILIATION_FULL:
                return PrintingType.RECONCILIATION_FULL_REPORT;
            case OPEN_CYCLE:
                return PrintingType.OPEN_CYCLE;
            case REPEAT_LAST_FISCAL:
                return PrintingType.REPEAT_LAST_FISCAL;
            case GET_STATUS:
                return PrintingType.GET_STATUS;
            case IS_CHECK_FISCAL_MODULE:
                return PrintingType.IS_CHECK_FISCAL_MODULE;
            case TEMPLATE_PRINT:
                return PrintingType.TEMPLATE_PRINT;
            case REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL:
                return PrintingType.REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL;
        }
        // Any TypePrint constant not listed above lands here as UNKNOWN, so callers must treat
        // UNKNOWN as a valid result distinct from null.
        return PrintingType.UNKNOWN;
    }
}
