/*
 * Sends the whole public key list to the card reader in one call and reports the result to a
 * ConfigurationResponseHandler. On success the keys are persisted through the shared
 * PublicKeyHolder, and only then is the handler told. Exceptions and reader errors are converted
 * to the project's error type. An unsupported operation counts as success without persisting.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

public class WritePublicKeysCommand implements ConfigurationCommand {

	private final PublicKeysData publicKeysData;

	public WritePublicKeysCommand(PublicKeysData publicKeysData) {
		this.publicKeysData = publicKeysData;
	}

	@Override
	public void execute(CardReaderConv readerService, final ConfigurationResponseHandler handler) {
		// Only the list inside PublicKeysData is sent, not the wrapper.
		readerService.writePublicKeys(publicKeysData.getPublicKeyList(), new ConfigurationStatusTransactionHandlerConv() {
			@Override public void success() {
				// Persisting goes through the PublicKeyHolder singleton rather than an injected
				// saver, so it acts on whatever state that shared instance holds.
				PublicKeyHolder.getInstance().savePublicKeyDB();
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
				// No savePublicKeyDB call here, so an unsupported write leaves the stored keys
				// untouched.
				handler.onSuccessIteration();
			}
		});
	}
}
