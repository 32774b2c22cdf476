/*
 * Provides the template for payment register requests. The final
 * createAndExecuteTransactionRegisterRequest calls formRequestData, getResponseClass and
 * getRequest in that order, then posts the result. When the PI parameters supply an operation
 * timeout, the post uses a copy of the current HTTP configuration with that timeout and five
 * attempts. Otherwise it uses the manager's default configuration. Subclasses supply only the
 * body, the response type and the request wrapper.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public abstract class RegisterPaymentTransactionRequestExecutionStrategy<T extends TransactionInternalHandler>
        implements OnlineRequestExecutionStrategy<T, RegisterTransactionResponse,
        TransactionRegisterInternalCallbackHandler> {

    protected final TransactionDto transactionDto;
    protected final PIDataParameters parameters;
    /**
     * This is the retry count applied whenever a timeout override is in effect.
     */
    protected final int attemptsNumberDefault = 5;
    protected final int timeoutDefault = 350;

    public RegisterPaymentTransactionRequestExecutionStrategy(TransactionDto transactionDto,
                                                              PIDataParameters parameters) {
        this.transactionDto = transactionDto;
        this.parameters = parameters;
    }

    @Override
    public final void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler registerInfo) {
        // The body is built first because getRequest receives it. Subclasses may cast it to the
        // concrete DTO type they built.
        DataTransferObject transactionRequestDto = formRequestData();
        Class<? extends RegisterTransactionResponse> responseClass = getResponseClass();
        BaseRequest request = getRequest(transactionDto.getTransactionType(), transactionRequestDto);
        // When no timeout is configured, getClientConfiguration returns null, and
        // executePostRequest then falls back to the manager's default configuration.
        executePostRequest(request, responseClass, registerInfo, getClientConfiguration(getTimeoutParameter()));
    }

    protected abstract DataTransferObject formRequestData();

    protected abstract Class<? extends RegisterTransactionResponse> getResponseClass();

    protected abstract BaseRequest getRequest(TransactionTypeConv transactionType, DataTransferObject transactionRequestDto);

    /**
     * A null timeout means there is no override. Any non-null value, zero included, produces a
     * derived configuration with attemptsNumberDefault attempts. For example, a timeout of 30
     * gives a configuration with timeout 30 and 5 attempts.
     */
    protected HttpClientConfiguration getClientConfiguration(Integer timeout) {
        if (timeout == null) {
            return null;
        } else {
            return setAttemptsHttpClientConfiguration(timeout, attemptsNumberDefault);
        }
    }

    /**
     * Returns null when no PIDataParameters were given. Otherwise the operation timeout is read
     * through EmptyUtils.getLastNotNullGotValue, which can also yield null and so disable the
     * override.
     */
    protected Integer getTimeoutParameter() {
        if (parameters == null) {
            return null;
        } else {
            return EmptyUtils.<Integer>getLastNotNullGotValue(parameters::getOperationTimeout);
        }
    }

    /**
     * The raw Class parameter lets a subclass pass any RegisterTransactionResponse subtype. Both
     * branches wrap the caller's handler in the same callback receiver, so a reply arrives the
     * same way whichever configuration is used.
     */
    protected void executePostRequest(BaseRequest request, Class responseClass,
                                      TransactionRegisterInternalCallbackHandler registerInfo,
                                      HttpClientConfiguration clientConfiguration) {
        if (clientConfiguration != null) {
            RetrofitNetworkManager.getInstance().executePostRequest(request, responseClass,
                    new RegisterTransactionRequestNetworkCallbackReceiver(registerInfo),
                    clientConfiguration);
        } else {
            RetrofitNetworkManager.getInstance().executePostRequest(request, responseClass,
                    new RegisterTransactionRequestNetworkCallbackReceiver(registerInfo));
        }
    }

    /**
     * The new configuration copies the current URL, gzip flag, content type and server choice from
     * the manager's active configuration, and replaces only the timeout and attempt count. The
     * manager's own configuration is not changed.
     */
    protected HttpClientConfiguration setAttemptsHttpClientConfiguration(int timeout, int attemptsNumber) {
        HttpClientConfiguration oldHttpClientConfiguration = RetrofitNetworkManager.getInstance()
                .getHttpClientConfiguration();
        return HttpClientConfiguration.createConfiguration(oldHttpClientConfiguration.getUrl(),
                oldHttpClientConfiguration.isGzipEnabled(),
                timeout,
                attemptsNumber,
                oldHttpClientConfiguration.getContentType(),
                oldHttpClientConfiguration.getServerChoose());
    }
}
