/*
 * Turns the service's terminal configuration into the card reader library's own TerminalConfig
 * through that library's builder. The dictionary is converted by a fresh DictionaryConverter on
 * every call, while the PIN lengths array and the magnetic-stripe flag go to the builder directly.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.TerminalConfig;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary.DictionaryConverter;

public class ExternalTerminalConfigConverter extends NullableConverter<TerminalConfig, ru.fenvavo.cardreaderlib.data.TerminalConfig> {

    @Override
    protected ru.fenvavo.cardreaderlib.data.TerminalConfig convertForward(TerminalConfig terminalConfig) {
        return new ru.fenvavo.cardreaderlib.data.TerminalConfig.Builder(new DictionaryConverter().convert(terminalConfig.getDictionaryCore()))
                .pinLengthsArray(terminalConfig.getPinLengthsArray())
                .magneticStripeDisabled(terminalConfig.isMagneticStripeDisabled())
                .build();
    }
}
