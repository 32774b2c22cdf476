/*
 * Maps the application's taxation system enum onto the printer library's TaxSystem by matching
 * constant names. Unlike most converters in this package, it extends NullableConverter and
 * supplies only convertForward. Callers such as the correction data converter invoke the inherited
 * convert method.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;

public class TaxSystemConverterAisino extends NullableConverter<TaxSystem,
        ru.fenvavo.aisinoprinterlib.enums.TaxSystem> {

        @Override
        protected ru.fenvavo.aisinoprinterlib.enums.TaxSystem convertForward(TaxSystem taxSystem) {
                // The switch dereferences taxSystem, so a null argument arriving here raises
                // NullPointerException.
                switch (taxSystem) {
                        case Simple_minus_expense:
                                return ru.fenvavo.aisinoprinterlib.enums.TaxSystem.Simple_minus_expense;
                        case Patent:
                                return ru.fenvavo.aisinoprinterlib.enums.TaxSystem.Patent;
                        case Simple:
                                return ru.fenvavo.aisinoprinterlib.enums.TaxSystem.Simple;
                        case Agricultural:
                                return ru.fenvavo.aisinoprinterlib.enums.TaxSystem.Agricultural;
                        case Imputed_income:
                                return ru.fenvavo.aisinoprinterlib.enums.TaxSystem.Imputed_income;
                        case Common:
                                return ru.fenvavo.aisinoprinterlib.enums.TaxSystem.Common;
                }
                // A constant without a case throws here instead of falling back to a default,
                // unlike the tax rate converter.
                throw new IllegalArgumentException("Illegal taxation system");
        }
}
