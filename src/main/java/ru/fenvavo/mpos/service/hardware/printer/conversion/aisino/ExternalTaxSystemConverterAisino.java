/*
 * Maps the Aisino library's TaxSystem to the app's printer TaxSystem enum, turning each constant
 * into the constant of the same name. The class extends NullableConverter and implements only
 * convertForward, so how null input is handled is up to that base class.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.TaxSystem;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class ExternalTaxSystemConverterAisino extends NullableConverter<TaxSystem,
        ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem> {

    @Override
    protected ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem convertForward(
            TaxSystem instance) {
        // Six constants are listed, each mapped by identical name, so a constant added to the
        // library enum needs its own case here.
        switch (instance) {
            case Agricultural: {
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Agricultural;
            }
            case Simple: {
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Simple;
            }
            case Imputed_income: {
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Imputed_income;
            }
            case Simple_minus_expense: {
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Simple_minus_expense;
            }
            case Patent: {
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Patent;
            }
            case Common: {
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Common;
            }
            // Any unlisted library constant fails with IllegalArgumentException instead of falling
            // back to a default, unlike the other Aisino enum converters here.
            default: {
                throw new IllegalArgumentException("Unknown taxSystem");
            }
        }
    }

}
