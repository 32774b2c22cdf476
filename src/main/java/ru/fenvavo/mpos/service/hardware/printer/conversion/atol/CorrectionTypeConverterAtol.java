/*
 * Maps the correction type enum onto the fiscal printer library's correction type; INDEPENDENTLY
 * and PRESCRIBED map by name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.CorrectionType;

public class CorrectionTypeConverterAtol implements Converter<CorrectionType, m4bank.ru.fiscalprinterlibrary.dto.data.CorrectionType> {

    @Override
    public m4bank.ru.fiscalprinterlibrary.dto.data.CorrectionType convert(CorrectionType type) {

        // Null stays null, but a constant without a case falls back to INDEPENDENTLY at the end of
        // the method.
        if (type == null) return null;

        switch (type) {

            case INDEPENDENTLY:
                return m4bank.ru.fiscalprinterlibrary.dto.data.CorrectionType.INDEPENDENTLY;
            case PRESCRIBED:
                return m4bank.ru.fiscalprinterlibrary.dto.data.CorrectionType.PRESCRIBED;

        }

        return m4bank.ru.fiscalprinterlibrary.dto.data.CorrectionType.INDEPENDENTLY;

    }

}
