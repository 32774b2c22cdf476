/*
 * Turns ExternalIntroductionData into the printer's InternalIntroductionData. Only the amount is
 * carried, converted by PrinterDataConversions.currencyAmount, which also resolves the currency
 * code.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;

/**
 * A cash introduction (money put into the cash box), for the printer.
 */
public class ExternalIntroductionDataConverter extends NullableConverter<ExternalIntroductionData, InternalIntroductionData> {

    @Override
    protected InternalIntroductionData convertForward(ExternalIntroductionData data) {
        // A null amount in the input reaches the builder as null.
        return new InternalIntroductionData.Builder()
                .currencyAmount(PrinterDataConversions.currencyAmount(data.getCurrencyAmount()))
                .build();
    }
}
