/*
 * Maps the app's CorrectionType to the Aisino library's CorrectionType and passes null through as
 * null.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.CorrectionType;

public class CorrectionTypeConverterAisino
        implements Converter<CorrectionType, ru.fenvavo.aisinoprinterlib.dto.data.CorrectionType> {

    @Override
    public ru.fenvavo.aisinoprinterlib.dto.data.CorrectionType convert(CorrectionType instance) {
        if (instance == null) {
            return null;
        }
        // PRESCRIBED maps to itself; any other constant falls to INDEPENDENTLY, so a new app
        // constant becomes INDEPENDENTLY without error.
        switch (instance) {
            case PRESCRIBED: {
                return ru.fenvavo.aisinoprinterlib.dto.data.CorrectionType.PRESCRIBED;
            }
            default: {
                return ru.fenvavo.aisinoprinterlib.dto.data.CorrectionType.INDEPENDENTLY;
            }
        }
    }

}
