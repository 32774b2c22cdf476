/*
 * Writes one key to the card reader as a configuration step and reports the outcome to a
 * ConfigurationResponseHandler. execute passes the stored KeyData to the reader's writeKey along
 * with a callback. The saver is asked to save only when the reader reports success. A reader that
 * does not support the operation also counts as a successful iteration, but nothing is saved.
 * Exceptions and reader errors are turned into the project's error type before being passed on.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TerminalKeysDataSaver;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

import timber.log.Timber;

public class WriteKeyCommand implements ConfigurationCommand {

	private final KeyData keyData;
	private final TerminalKeysDataSaver terminalKeysDataSaver;

	public WriteKeyCommand(TerminalKeysDataSaver terminalKeysDataSaver, KeyData keyData) {
		Timber.d("WriteKeyCommand");
		this.keyData = keyData;
		this.terminalKeysDataSaver = terminalKeysDataSaver;
	}

	/**
	 * The method returns after starting the write, so the handler hears the result only through
	 * the callback below.
	 */
	@Override public void execute(CardReaderConv readerService, final ConfigurationResponseHandler handler) {
		readerService.writeKey(keyData,new ConfigurationStatusTransactionHandlerConv() {
			@Override public void success() {
				// Save runs before the handler is told, so if save throws, onSuccessIteration is
				// never reached.
				terminalKeysDataSaver.save();
				handler.onSuccessIteration();
			}

			@Override
			public void exception(String message) {
				handler.onExceptionIteration(AllError.getErrorHandlerHostReader(message, null));
			}

			@Override
			public void onError(AllReaderErrorConv error) {
				handler.onErrorIteration(AllError.convertByErrorHandler(error));
			}

			@Override
			public void unsupportedMethod() {
				// Unsupported is reported as success, but unlike success() the saver is not
				// called.
				handler.onSuccessIteration();
			}
		});
	}
}
