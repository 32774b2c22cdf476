/*
 * Wraps the outcome of a transaction request. The base output keeps the result type, description,
 * response and result code. This subclass also copies the host's result string and result code out
 * of the response, so callers can read them through their own getters.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

public class TransactionOutputData extends BaseOutputData<AbstractTransactionResponse>{
    private String description;
    private String descriptionHost;
    private String resultCodeHost;
    private String resultCode;

    public TransactionOutputData(ResultType resultType, String resultCode, String description, AbstractTransactionResponse response) {
        super(resultType, description, response, resultCode);
        this.description = description;
        // Host fields are copied only when a response is present. With a null response, both host
        // getters return null.
        if(response != null){
            this.resultCode = resultCode;
            this.descriptionHost = response.getHostResultString();
            this.resultCodeHost = response.getHostResultCode();
            this.resultCode = response.getResultCode();
        }
    }

    public String getDescriptionHost() {
        return descriptionHost;
    }

    public String getResultCodeHost() {
        return resultCodeHost;
    }
}
