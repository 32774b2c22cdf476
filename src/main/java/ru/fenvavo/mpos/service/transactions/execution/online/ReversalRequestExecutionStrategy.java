/*
 * Builds a reversal request from the transaction's DTO and data, sends it through the shared
 * network manager, and routes the response to an online response handler whose completion strategy
 * depends on the revert mode. Before sending, it checks the last reversal data held by
 * LastTransactionHolder. A stored request is resent in place of the new one. Otherwise the new
 * request is stored, but only for card operations. The strategy supports only the main transaction
 * request: the register and status calls throw.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.conversion.PiDataTypeToMoneyInteractionTypeConverter;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.LastReversalData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.ReversalDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.ReversalRequestTransactionResponseCompleteStrategy;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequest;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalResponse;

public class ReversalRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

	private final TransactionDto transactionDto;

	private final TransactionData transactionData;

	/**
	 * Decides which MAC goes into the request, and is passed on to the completion strategy that
	 * finishes the response.
	 */
	private final RevertMode mode;

	public ReversalRequestExecutionStrategy(RevertMode mode, TransactionDto transactionDto, TransactionData transactionData) {
		this.transactionDto = transactionDto;
		this.transactionData = transactionData;
		this.mode = mode;
	}

	@Override
	public void createAndExecuteTransactionRequest(TransactionInternalHandler handler) {
		// The original day and transaction numbers come from the "ForReversal" getters and
		// identify the operation being reversed. The other numbers describe the reversal itself.
		// An AUTO_REQUEST mode takes the auto-reversal MAC, and any other mode takes the plain
		// MAC. A missing card method yields a null code instead of failing.
		ReversalDto reversalDto = new ReversalDto.Builder()
				.login(transactionDto.getLogin())
				.session(transactionDto.getSession())
				.transactionNumber(transactionDto.getTransactionNumber())
				.operationalDayNumber(transactionDto.getOperationalDayNumber())
				.transactionAmount(transactionDto.getTransactionAmount())
				.originalOperationalDayNumber(transactionDto.getOperationalDayNumberForReversal())
				.originalTransactionNumber(transactionDto.getTransactionNumberForReversal())
				.currencyCode(transactionDto.getTransactionCurrencyCode())
				.transactionCoordinates(transactionDto.getTransactionCoordinates())
				.transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
				.gmt(TimeDataProvider.getGmtOffset())
				.pan(transactionDto.getCardNumber())
				.cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
				.autoReversal(transactionDto.getAutoReversal())
				.transactionMoneyInteractionType(transactionDto.getTransactionMoneyInteractionType())
				.piDataType(transactionDto.getPiDataType())
				.transactionCurrency(transactionDto.getTransactionCurrency())
				.TID(transactionData.getTerminalId())
				.hostResponseCode(transactionData.getHostResultCode())
				.mobileTerminalId(transactionDto.getMobileTerminalId())
				.mac(mode == RevertMode.AUTO_REQUEST ? getAutoreversalMac() : getMac())
				.ewk(getEwk())
                .macDataContainer(transactionDto.getMacDataContainer())
				.build();

		// Wraps the caller's handler so the network response is completed by the reversal-specific
		// strategy with the same DTO and data.
		final OnlineTransactionResponseHandlerImpl instancedHandler = new OnlineTransactionResponseHandlerImpl(
				new ReversalRequestTransactionResponseCompleteStrategy(mode),
				transactionData,
				transactionDto,
				handler
		);
		// This can be null, and then the freshly built request is sent and nothing is stored.
		LastReversalData lastReversalData = LastTransactionHolder.getInstance().getLastReversalData();

		ReversalRequest reversalRequest = new ReversalRequest(reversalDto);
		// A stored request takes precedence, so the newly built DTO is discarded. A repeat keeps
		// the earlier phone time and MAC instead of fresh values.
		if (lastReversalData != null && lastReversalData.getReversalRequest() != null) {
			// повторно отправляем сохраненный реверсал
			reversalRequest = lastReversalData.getReversalRequest();
		} else if (lastReversalData != null && (transactionData.getMoneyInteractionType() != null ? transactionData.getMoneyInteractionType() : new PiDataTypeToMoneyInteractionTypeConverter().forward(transactionDto.getPiDataType())) == TransactionMoneyInteractionType.CARD) {
			// сохраняем только для карт
			lastReversalData = lastReversalData.setReversalRequest(reversalRequest);
			// setReversalRequest returns the object to keep, so the holder is given that result
			// and not the earlier reference.
			LastTransactionHolder.getInstance().setLastReversalData(lastReversalData);
		}

		// The reversal's data carries the amount of the operation it reverses and, where the
		// strategy left it open, that operation's channel.
		if (transactionDto.getTransactionAmount() != null) {
			transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
		}
		// Uses the same rule as the storage check above: an explicit channel wins, and otherwise
		// it is converted from the PI data type.
		if (transactionData.getMoneyInteractionType() == null) {
			transactionData.setMoneyInteractionType(new PiDataTypeToMoneyInteractionTypeConverter().forward(transactionDto.getPiDataType()));
		}
		// The response reaches the wrapped handler through ReversalRequestNetworkCallbackHandler.
		// Both updates to transactionData above are made before this call.
		RetrofitNetworkManager
				.getInstance()
				.executePostRequest(
						reversalRequest,
						ReversalResponse.class,
						new ReversalRequestNetworkCallbackHandler(instancedHandler)
				);
	}

	@Override
	public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler handler) {
		// A reversal has no separate register step, so calling this throws.
		throw new UnsupportedOperationException("Do not needed!");
	}

	@Override
	public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler handler) {
		// A reversal has no status polling, so calling this throws as well.
		throw new UnsupportedOperationException("Do not needed!");
	}

	/**
	 * These three helpers return null when the DTO has no encrypted hashes container, and the
	 * builder then receives null for that field.
	 */
	private String getAutoreversalMac() {
		return transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getAutoReversalMac() : null;
	}

	private String getMac() {
		return transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getMac() : null;
	}

	private String getEwk() {
		return transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getEwk() : null;
	}
}
