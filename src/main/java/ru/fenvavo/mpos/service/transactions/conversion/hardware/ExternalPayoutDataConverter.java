/*
 * Turns ExternalPayoutData into the printer's InternalPayoutData, carrying only the amount, with
 * its currency resolved by PrinterDataConversions.currencyAmount.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

/**
 * A cash pay-out (money taken out of the cash box), for the printer.
 */
public class ExternalPayoutDataConverter extends NullableConverter<ExternalPayoutData, InternalPayoutData> {

    @Override
    protected InternalPayoutData convertForward(ExternalPayoutData data) {
        // Same shape as the introduction conversion; a null amount stays null.
        return new InternalPayoutData.Builder()
                .currencyAmount(PrinterDataConversions.currencyAmount(data.getCurrencyAmount()))
                .build();
    }
}
