/*
 * Builds the library's CustomSettingTerminal from CustomSettingTerminalConv through its builder.
 * It sets the offline engine flag, the Visa test 23 flag, and the shut-down and energy-saver mode
 * times; null gives null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.CustomSettingTerminal;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CustomSettingTerminalConv;

public class CustomSettingTerminalConverter
        implements Converter<CustomSettingTerminalConv, CustomSettingTerminal> {

    @Override
    public CustomSettingTerminal convert(CustomSettingTerminalConv from) {
        return from != null ?
                new CustomSettingTerminal.Builder()
                        .setOfflineEngine(from.isOfflineMode())
                        .setVisaTest23Completed(from.isVisaTest23Completed())
                        .setShutDownModeTime(from.getShutDownModeTime())
                        .setEnergySaverModeTime(from.getEnergySaverModeTime())
                        .build() : null;
    }

}
