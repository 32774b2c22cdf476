/*
 * Builds the hardware TerminalConfig from the shared TerminalConfiguration, copying the PIN
 * lengths and magnetic-stripe flag. The dictionary is not taken from the input but read from the
 * DictionaryHolder singleton at call time, so the result reflects whatever dictionary the holder
 * has then.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.hardware.configuration.TerminalConfig;

public class TerminalConfigConverter extends NullableConverter<TerminalConfiguration, TerminalConfig> {

    @Override
    public TerminalConfig convertForward(TerminalConfiguration terminalConfiguration) {
        return new TerminalConfig.Builder(DictionaryHolder.getInstance().getDictionary())
                .pinLengthsArray(terminalConfiguration.getPinLengthsArray())
                .magneticStripeDisabled(terminalConfiguration.isMagneticStripeDisabled())
                .build();
    }
}
