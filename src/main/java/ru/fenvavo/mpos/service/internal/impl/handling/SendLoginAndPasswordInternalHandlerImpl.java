/*
 * Applies a successful login-and-password response to the client's session state and then reports
 * the outcome to the caller's handler. On a successful result it marks the user authorized, stores
 * the session credential, display name, counters, workflows, access rights, readers, currency,
 * firmware, merchant details, server time, payment instruments and configuration. Most of these go
 * into the injected DynamicDataHolder, and the rest go into process-wide singletons. Optional
 * sections that are absent from the response leave earlier values untouched, while access, payment
 * instruments and configuration are overwritten on every success. Whatever the result, the
 * converted outcome and the raw response always reach the handler last.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.authorization.util.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.conversion.AuthorizationOutputDataToAuthorizationResultConverter;
import ru.fenvavo.mpos.service.conversion.PaymentInstrumentConverter;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.strategy.SessionDataFillingHelper;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;

import timber.log.Timber;

/**
 * The `handler` called at the end is the SendLoginAndPasswordHandler passed to the constructor and
 * kept by BaseInternalHandler.
 */
public class SendLoginAndPasswordInternalHandlerImpl
        extends BaseInternalHandler<SendLoginAndPasswordHandler>
        implements SessionInternalHandler<SendLoginAndPasswordOutputData> {

    private final AuthorizationService authorizationService;
    private final WorkFlowService workFlowService;
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Stored as the session login and also used as the user identifier for the last activated
     * user.
     */
    private final String login;
    /**
     * Used only to build the display name; when it is null or empty, the login is shown instead.
     */
    private final String fullName;
    /**
     * Writes the session credential, and reader-type-specific data when present, into the
     * DynamicDataHolder given to it on each call.
     */
    private SessionDataFillingHelper sessionDataFillingHelper;

    public SendLoginAndPasswordInternalHandlerImpl(
            SessionDataFillingHelper sessionDataFillingHelper,
            AuthorizationService authorizationService,
            WorkFlowService workFlowService,
            SendLoginAndPasswordHandler handler,
            DynamicDataHolder dynamicDataHolder,
            String login,
            String fullName) {
        super(handler);
        this.authorizationService = authorizationService;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
        this.fullName = fullName;
        this.sessionDataFillingHelper = sessionDataFillingHelper;
    }

    @Override
    public void onResult(SendLoginAndPasswordOutputData sendLoginAndPasswordOutputData) {
        // Only a SUCCESSFUL result changes any stored state; every other result type goes straight
        // to the handler call at the end.
        if (sendLoginAndPasswordOutputData.getResultType() == ResultType.SUCCESSFUL) {
            authorizationService.setAuthorized(true);

            String session = sendLoginAndPasswordOutputData.getResponse().getSession();

            // The helper stores the new session token together with the login, so later requests
            // run under this user's session.
            sessionDataFillingHelper.setCredential(dynamicDataHolder, session, login);
            String displayName;
            // For example, fullName "Ivanova A." gives that name as displayName, while a null or
            // "" fullName makes displayName equal the login.
            if (fullName == null || fullName.length() == 0) {
                displayName = login;
            } else {
                displayName = fullName;
            }
            DataHolder.getInstance().getCurrentUserHolder().setLastActivatedUser(displayName, login);
            // The operational day and transaction number come from the server, so local counters
            // continue from the server's values after each login.
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(sendLoginAndPasswordOutputData.getResponse().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumber(sendLoginAndPasswordOutputData.getResponse().getTransactionNumber());
            // The last successful transaction number starts equal to the current transaction
            // number, since the same response value feeds both setters.
            dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(sendLoginAndPasswordOutputData.getResponse().getTransactionNumber());

            // Without a workflow section both stored lists keep their previous contents; when the
            // section is present, one converter instance builds the payment list and the register
            // list.
            if (sendLoginAndPasswordOutputData.getResponse().getWorkFlow() != null) {
                WorkFlowListConverter workFlowConverter = new WorkFlowListConverter();

                dynamicDataHolder.getWorkFlowDataHolder()
                        .setPaymentWorkFlowList(
                                workFlowConverter.convert(
                                        sendLoginAndPasswordOutputData.getResponse().getWorkFlow().getPaymentWorkflow()));
                dynamicDataHolder.getWorkFlowDataHolder()
                        .setRegisterWorkFlowList(
                                workFlowConverter.convert(
                                        sendLoginAndPasswordOutputData.getResponse().getWorkFlow().getRegisterWorkflow()));
            }

            dynamicDataHolder.getAccessToOperationsDataHolder()
                    .setAccessToOperationsData(
                            new AccessConverter().convert(
                                    sendLoginAndPasswordOutputData.getResponse().getAccess()));
            // When the response lists readers, they replace the stored readers data. When it does
            // not list them, the stored data is left unchanged.
            if (sendLoginAndPasswordOutputData.getResponse().getReaders() != null) {
                dynamicDataHolder.getCardReadersDataHolder()
                        .setReadersData(sendLoginAndPasswordOutputData.getResponse().getReaders().getArrayOfReaders());
            }
            // The helper receives the whole output data rather than only the reader types, and it
            // runs only when the response lists reader types.
            if (sendLoginAndPasswordOutputData.getResponse().getCardReaderTypes() != null) {
                sessionDataFillingHelper.setParticularData(dynamicDataHolder, sendLoginAndPasswordOutputData);
            }

            // The first currency is the fallback default, and the loop replaces it with each entry
            // whose default flag is true, so the last flagged entry wins. For [RUB, USD(default),
            // EUR(default)] the current currency becomes EUR. With no flagged entry it stays RUB.
            if (sendLoginAndPasswordOutputData.getResponse().getCurrency() != null &&
                    !sendLoginAndPasswordOutputData.getResponse().getCurrency().isEmpty()) {
                Currency currency = sendLoginAndPasswordOutputData.getResponse().getCurrency().get(0);
                for (Currency c : sendLoginAndPasswordOutputData.getResponse().getCurrency()) {
                    if (c.getDefaultCurrency() != null && c.getDefaultCurrency()) {
                        currency = c;
                    }
                }
                dynamicDataHolder.getCurrencyDataHolder().setCurrency(currency);
                // The full list is stored as received, alongside the single selected currency.
                dynamicDataHolder.getCurrencyDataHolder().setCurrencyList(sendLoginAndPasswordOutputData.getResponse().getCurrency());
            }

            // A missing firmware section keeps the previously stored reader firmwares.
            if (sendLoginAndPasswordOutputData.getResponse().getReaderFirmwares() != null) {
                dynamicDataHolder.getFirmwareDataHolder().setReaderFirmwares(sendLoginAndPasswordOutputData.getResponse()
                        .getReaderFirmwares().getListOfReaderFirmwares());
            }
            // Each merchant field is checked on its own, so a response may update the merchant id
            // but keep an earlier category code or name-and-location.
            if (sendLoginAndPasswordOutputData.getResponse().getMerchantId() != null) {
                MerchantDataHolder.getInstance().setMerchantId(sendLoginAndPasswordOutputData.getResponse()
                        .getMerchantId());
            }
            if (sendLoginAndPasswordOutputData.getResponse().getMerchantCategoryCode() != null) {
                MerchantDataHolder.getInstance().setMerchantCategoryCode(sendLoginAndPasswordOutputData.getResponse()
                        .getMerchantCategoryCode());
            }
            if (sendLoginAndPasswordOutputData.getResponse().getMerchantNameAndLocation() != null) {
                MerchantDataHolder.getInstance().setMerchantNameAndLocation(sendLoginAndPasswordOutputData.getResponse()
                        .getMerchantNameAndLocation());
            }
            // Unlike the other merchant fields, the merchant name is always overwritten, so a
            // response without it clears the name left by a previous login.
            if (sendLoginAndPasswordOutputData.getResponse().getMerchantName() != null) {
                DataHolder.getInstance().getCurrentMerchantHolder().setLastActivatedMerchant(sendLoginAndPasswordOutputData.getResponse().getMerchantName());
            } else {
                DataHolder.getInstance().getCurrentMerchantHolder().setLastActivatedMerchant("");
            }
            // The server time is recorded only when the ServerTimeHolder singleton instance is
            // available.
            if (ServerTimeHolder.getInstance() != null) {
                ServerTimeHolder.getInstance().setDate(sendLoginAndPasswordOutputData.getResponse().getServerTime());
            }
            // Payment instruments and configuration are replaced on every successful login,
            // whether or not the response carries values for them.
            dynamicDataHolder.getPaymentInstrumentsDataHolder()
                    .setPaymentInstumentStructureData(
                            new PaymentInstrumentConverter().convert(sendLoginAndPasswordOutputData.getResponse().getPIDataTransactionList())
                    );
            dynamicDataHolder.getConfigurationDataHolder().setConfiguration(new Configuration(
                    sendLoginAndPasswordOutputData.getResponse().getMandatoryFiscal(),
                    sendLoginAndPasswordOutputData.getResponse().getEmailScreenOnOperations(),
                    sendLoginAndPasswordOutputData.getResponse().getReceiptPrintingMode(),
                    sendLoginAndPasswordOutputData.getResponse().getAmountInputType()));
            // The debug log shows three of the four configuration values; the amount input type is
            // not logged.
            Timber.d("Response params " +
                    sendLoginAndPasswordOutputData.getResponse().getMandatoryFiscal() + " " +
                    sendLoginAndPasswordOutputData.getResponse().getEmailScreenOnOperations() + " " +
                    sendLoginAndPasswordOutputData.getResponse().getReceiptPrintingMode());

        }
        // Runs for success and failure alike, so the caller is always notified, and on success
        // only after all the state above is stored.
        handler.handle(new AuthorizationOutputDataToAuthorizationResultConverter()
                        .convert(sendLoginAndPasswordOutputData),
                sendLoginAndPasswordOutputData.getResponse());
    }
}
