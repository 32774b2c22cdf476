/*
 * One step of a configuration run: it starts work on the reader and reports its outcome through
 * the handler, which is how the runner moves on.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public interface ConfigurationCommand {
    void execute(CardReaderConv cardReader,
                 ConfigurationResponseHandler handler);
}
