/*
 * Copies the fields of an online host response into the shared TransactionData that belongs to one
 * transaction. Subclasses call saveTransactionData and saveExternalProcessingData from their
 * result callbacks, and both write into the same transactionData instance that the constructor
 * receives. For most identifying fields the nested host-result object takes priority, and the
 * top-level response is the fallback. Merchant and terminal descriptive fields are always
 * overwritten from the top level.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import java.util.Date;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.transactions.data.ExternalProcessingFields;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

public abstract class BaseOnlineTransactionResponseHandlerImpl implements OnlineTransactionResponseHandler {

    /**
     * Written in place by the save methods and read by subclasses, so every handler built on the
     * same instance sees the same updates.
     */
    protected final TransactionData transactionData;

    public BaseOnlineTransactionResponseHandlerImpl(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    /**
     * The data argument must be non-null, because its getters are called on every path. For each
     * of application id, auth code, host result code, RRN, application label and terminal id, the
     * host-result value is used when it is non-null and non-empty. Otherwise the top-level value
     * is used under the same test. When neither passes, the existing value in transactionData is
     * left as it was. For example, an empty host-result auth code together with a top-level auth
     * code stores the top-level one.
     */
    protected void saveTransactionData(AbstractTransactionResponse data, ResultType resultType) {
        if (notNullPIData(data) && notNullAndNotEmpty(getPIData(data).getApplicationId())) {
            transactionData.setApplicationId(getPIData(data).getApplicationId());
        } else if (notNullAndNotEmpty(data.getApplicationId())) {
            transactionData.setApplicationId(data.getApplicationId());
        }

        if (notNullPIData(data) && notNullAndNotEmpty(getPIData(data).getAuthCode())) {
            transactionData.setAuthorizationCode(getPIData(data).getAuthCode());
        } else if (notNullAndNotEmpty(data.getAuthCode())) {
            transactionData.setAuthorizationCode(data.getAuthCode());
        }

        if (notNullPIData(data) && notNullAndNotEmpty(getPIData(data).getHostResultCode())) {
            transactionData.setHostResultCode(getPIData(data).getHostResultCode());
        } else if (notNullAndNotEmpty(data.getHostResultCode())) {
            transactionData.setHostResultCode(data.getHostResultCode());
        }

        // Confirmation is marked only for SUCCESSFUL, so declined or failed responses still record
        // their codes without being confirmed.
        if (resultType == ResultType.SUCCESSFUL) {
            transactionData.processingConfirmation();
        }

        if (notNullPIData(data) && notNullAndNotEmpty(getPIData(data).getRrn())) {
            transactionData.setRrn(getPIData(data).getRrn());
        } else if (notNullAndNotEmpty(data.getRrn())) {
            transactionData.setRrn(data.getRrn());
        }

        if (notNullPIData(data) && notNullAndNotEmpty(getPIData(data).getApplicationLabel())) {
            transactionData.setApplicationLabel(getPIData(data).getApplicationLabel());
        } else if (notNullAndNotEmpty(data.getApplicationLabel())) {
            transactionData.setApplicationLabel(data.getApplicationLabel());
        }

        if (notNullPIData(data) && notNullAndNotEmpty(getPIData(data).getTerminalId())) {
            transactionData.setTerminalId(getPIData(data).getTerminalId());
        } else if (notNullAndNotEmpty(data.getTerminalId())) {
            transactionData.setTerminalId(data.getTerminalId());
        }

        // External merchant and terminal ids come only from the host result, so they stay
        // unchanged when it is absent.
        if (notNullPIData(data) && notNullAndNotEmpty(getPIData(data).getMerchantExternalId())) {
            transactionData.setFirmExternalId(getPIData(data).getMerchantExternalId());
        }

        if (notNullPIData(data) && notNullAndNotEmpty(getPIData(data).getTerminalExternalId())) {
            transactionData.setTerminalExternalId(getPIData(data).getTerminalExternalId());
        }

        // These copies are unconditional, so a null in the response replaces any earlier value.
        transactionData.setTransactionGeoLocation(data.getTransactionGeoLocation());
        transactionData.setTerminalName(data.getTerminalName());
        transactionData.setFirmId(data.getMerchantId());
        transactionData.setFirmTitle(data.getMerchantName());
        transactionData.setFirmLegalName(data.getMerchantJName());
        transactionData.setFirmAddress(data.getMerchantAddress());
        transactionData.setFirmInn(data.getMerchantInn());
        transactionData.setFirmPhone(data.getMerchantPhone());
        transactionData.setFirmWeb(data.getMerchantWeb());
        // The stored date is the device clock at the moment of saving, not a time taken from the
        // response.
        transactionData.setTransactionDate(new Date());
    }

    /**
     * Does nothing unless both the host result and its MAC data are present, so transactionData
     * keeps any earlier external fields in that case.
     */
    protected void saveExternalProcessingData(AbstractTransactionResponse data) {
        if (data.getPIDataAbstractHostResult() != null && data.getPIDataAbstractHostResult().getMacData() != null) {
            String firstExternal = data.getPIDataAbstractHostResult().getMacData().getExternalID();
            ExternalProcessingFields externalProcessingFields = new ExternalProcessingFields(firstExternal);
            transactionData.setExternalProcessingFields(externalProcessingFields);
        }
    }

    private boolean notNullPIData(AbstractTransactionResponse data) {
        return data.getPIDataAbstractHostResult() != null;
    }

    private PIDataAbstractHostResult getPIData(AbstractTransactionResponse data) {
        return data.getPIDataAbstractHostResult();
    }

    /**
     * Treats null and "" alike, which is what lets an empty host-result value fall through to the
     * top-level value.
     */
    private boolean notNullAndNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
