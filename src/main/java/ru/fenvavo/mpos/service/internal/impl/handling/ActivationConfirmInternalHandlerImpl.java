/*
 * Handles the server's reply to activation confirmation. On a successful result it copies the
 * response into the session, counter, workflow, access, card reader, currency, firmware, payment
 * instrument and configuration parts of the DynamicDataHolder. It also writes to the DataHolder,
 * MerchantDataHolder and ServerTimeHolder instances reached through getInstance, and marks the
 * AuthorizationService as authorized. Whatever the result, it then builds an
 * ActivationSecondStepResult and passes it to the caller's handler kept by BaseInternalHandler.
 * That handler is called only after all stored state has been updated, so it can read the new
 * values.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.ActivationConfirmOutputData;
import ru.fenvavo.mpos.service.authorization.util.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.conversion.PaymentInstrumentConverter;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;

/**
 * Обработчик ответа на авторизацию.
 */
public class ActivationConfirmInternalHandlerImpl
        extends BaseInternalHandler<ActivationConfirmHandler>
        implements SessionInternalHandler<ActivationConfirmOutputData> {

    /**
     * Marked as authorized on a successful result; it is not otherwise used here.
     */
    private final AuthorizationService authorizationService;

    private final DynamicDataHolder dynamicDataHolder;

    /**
     * The login used for activation. It is saved with the session and used as the user's name when
     * the response has none.
     */
    private final String login;

    public ActivationConfirmInternalHandlerImpl(final AuthorizationService authorizationService,
                                                final ActivationConfirmHandler handler,
                                                final DynamicDataHolder dynamicDataHolder, String login) {
        super(handler);
        this.authorizationService = authorizationService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
    }

    /**
     * Every value read on success comes from getResponse(), so a SUCCESSFUL result must carry a
     * response. On other results, the handler gets only the result type, code and description,
     * plus the currency list when a response exists.
     */
    @Override
    public void onResult(final ActivationConfirmOutputData outputData) {
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            authorizationService.setAuthorized(true);
            // The same session string goes to the current session holder and to the last-used
            // session record in DataHolder.
            final String session = outputData.getResponse().getSession();
            dynamicDataHolder.getSessionDataHolder().setSession(session);
            DataHolder.getInstance().getLastSessionHolder().setLastUsedSession(session);
            dynamicDataHolder.getSessionDataHolder().setLogin(login);
            String fullName = outputData.getResponse().getFullName();
            // A null or empty full name falls back to the login. For example, login "cashier1"
            // with fullName "" stores "cashier1" as both name and login.
            if (fullName == null || fullName.length() == 0) {
                fullName = login;
            }
            DataHolder.getInstance().getCurrentUserHolder().setLastActivatedUser(fullName, login);
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(outputData.getResponse().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumber(outputData.getResponse().getTransactionNumber());
            // The last successful transaction number is set equal to the current transaction
            // number from the response, so the two counters agree right after activation.
            dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(outputData.getResponse().getTransactionNumber());
            // Payment and register workflow lists are replaced only when the response has a
            // workflow block; otherwise the earlier lists are kept.
            if (outputData.getResponse().getWorkFlow() != null) {
                WorkFlowListConverter workFlowListConverter = new WorkFlowListConverter();
                dynamicDataHolder.getWorkFlowDataHolder().setPaymentWorkFlowList(workFlowListConverter.convert(outputData.getResponse().getWorkFlow().getPaymentWorkflow()));
                dynamicDataHolder.getWorkFlowDataHolder().setRegisterWorkFlowList(workFlowListConverter.convert(outputData.getResponse().getWorkFlow().getRegisterWorkflow()));
            }
            // Access data is converted and replaced on every successful activation.
            dynamicDataHolder.getAccessToOperationsDataHolder().setAccessToOperationsData(new AccessConverter().convert(outputData.getResponse().getAccess()));
            if (outputData.getResponse().getReaders() != null) {
                // When the response has readers, they replace the stored reader data.
                dynamicDataHolder.getCardReadersDataHolder().setReadersData(outputData.getResponse().getReaders().getArrayOfReaders());
            }
            if (outputData.getResponse().getCardReaderTypes() != null) {
                dynamicDataHolder.getCardReadersDataHolder().setReaderTypes(outputData.getResponse().getCardReaderTypes().getReaderTypes());
            }
            // The first entry is the default unless some entry has defaultCurrency true, in which
            // case the last such entry wins. For [A false, B true, C true] the stored currency is
            // C, and a null flag counts as false. With a null or empty list, neither the currency
            // nor the list changes.
            if (outputData.getResponse().getCurrency() != null && !outputData.getResponse().getCurrency().isEmpty()) {
                Currency dCur = outputData.getResponse().getCurrency().get(0);
                for (Currency cur : outputData.getResponse().getCurrency()) {
                    if (cur.getDefaultCurrency() != null && cur.getDefaultCurrency()) {
                        dCur = cur;
                    }
                }
                dynamicDataHolder.getCurrencyDataHolder().setCurrency(dCur);
                dynamicDataHolder.getCurrencyDataHolder().setCurrencyList(outputData.getResponse().getCurrency());
            }
            if (outputData.getResponse().getReaderFirmwares() != null) {
                dynamicDataHolder.getFirmwareDataHolder().setReaderFirmwares(outputData.getResponse().getReaderFirmwares().getListOfReaderFirmwares());
            }
            // Each merchant field is written only when present, so a missing value leaves the
            // earlier one in MerchantDataHolder.
            if (outputData.getResponse().getMerchantId() != null) {
                MerchantDataHolder.getInstance().setMerchantId(outputData.getResponse().getMerchantId());
            }
            if (outputData.getResponse().getMerchantCategoryCode() != null) {
                MerchantDataHolder.getInstance().setMerchantCategoryCode(outputData.getResponse().getMerchantCategoryCode());
            }
            if (outputData.getResponse().getMerchantNameAndLocation() != null) {
                MerchantDataHolder.getInstance().setMerchantNameAndLocation(outputData.getResponse().getMerchantNameAndLocation());
            }
            // Unlike the fields above, the last activated merchant name is always overwritten,
            // with an empty string when the response has none.
            if (outputData.getResponse().getMerchantName() != null) {
                DataHolder.getInstance().getCurrentMerchantHolder().setLastActivatedMerchant(outputData.getResponse().getMerchantName());
            } else {
                DataHolder.getInstance().getCurrentMerchantHolder().setLastActivatedMerchant("");
            }
            // Server time is stored only when the holder instance exists.
            if (ServerTimeHolder.getInstance() != null) {
                ServerTimeHolder.getInstance().setDate(outputData.getResponse().getServerTime());
            }
            // Payment instruments and configuration are replaced on each success. The
            // configuration is built from the mandatory fiscal flag, the email screen setting, the
            // receipt printing mode and the amount input type.
            dynamicDataHolder.getPaymentInstrumentsDataHolder().setPaymentInstumentStructureData(new PaymentInstrumentConverter().convert(outputData.getResponse().getPIDataTransactionList()));
            dynamicDataHolder.getConfigurationDataHolder().setConfiguration(new Configuration(outputData.getResponse().getMandatoryFiscal(),
                    outputData.getResponse().getEmailScreenOnOperations(), outputData.getResponse().getReceiptPrintingMode(), outputData.getResponse().getAmountInputType()));
        }

        // Built for every result type. The currency list is taken from the response whenever one
        // exists, even on failure.
        ActivationSecondStepResult activationSecondStepResult = new ActivationSecondStepResult(
                outputData.getResultType(), outputData.getResultCode(), outputData.getDescription(),
                outputData.getResponse() != null ? outputData.getResponse().getCurrency() : null
        );

        this.handler.handle(activationSecondStepResult);
    }

}
