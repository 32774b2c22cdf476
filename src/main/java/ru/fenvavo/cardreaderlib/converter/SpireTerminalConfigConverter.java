/*
 * Maps a TerminalConfig onto a ReaderConfiguration, carrying over only the
 * magnetic-stripe-disabled flag; null input returns null through NullableConverter.
 */
package ru.fenvavo.cardreaderlib.converter;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.util.spirelib.data.ReaderConfiguration;

public class SpireTerminalConfigConverter extends NullableConverter<TerminalConfig, ReaderConfiguration> {
    @Override
    protected ReaderConfiguration convertForward(TerminalConfig terminalConfig) {
        return new ReaderConfiguration.Builder()
                .magneticStripeDisabled(terminalConfig.isMagneticStripeDisabled())
                .build();
    }
}
