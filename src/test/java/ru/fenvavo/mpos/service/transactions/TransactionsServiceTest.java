package ru.fenvavo.mpos.service.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.Button;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderAisinoA90Builder;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.mpos.service.ServiceTestSupport;
import ru.fenvavo.mpos.service.authorization.AuthorizationModuleImpl;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.ConfigurationModuleImpl;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.externalapplication.ExternalApplicationModuleImpl;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOrderHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.result.CloseDayResult;
import ru.fenvavo.mpos.service.handling.result.GetOrderResult;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationDetailsResult;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationsListResult;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.EcomTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.PaperDBController;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TerminalKeysHolder;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary.DictionaryConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.AuthorizationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ConfigurationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ExternalApplicationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.TransactionServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.WorkFlowServiceImpl;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.LastReversalData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.SendOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.LastOperationStatusResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementUtil;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.PinByPass;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.VerificationMethod;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentResponse;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequest;
import ru.fenvavo.mpos.service.workflow.WorkFlowModuleImpl;

/**
 * Jobs of the transactions part run through the service as the program joins it
 * (TransactionServiceImpl -> TransactionsModuleImpl -> execution strategies) against the
 * processing-server stand-in and the A90 reader stand-in, after a real login; then the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsServiceTest {

    /**
     * Every DTO and confirmation carries this address, so each stored operation is expected to
     * carry it too.
     */
    private static final String EMAIL = "buyer@example.org";

    private ServiceTestSupport environment;
    private DynamicDataHolder holder;
    private TransactionServiceImpl service;
    /**
     * Taken from the reader information in connectA90Reader; card DTOs use it as both serial
     * number and card reader number.
     */
    private String readerSerialNumber;
    /** The PIN pad's buttons the reader was last handed. */
    private ButtonKeyboardDataConv pinPad;

    /**
     * The steps follow the application's start-up order: stores initialised, connection checked,
     * login, then the transaction service, all sharing one fresh holder, so no counter or session
     * survives from a previous test.
     */
    @Before
    public void setUp() throws Exception {
        environment = ServiceTestSupport.start();
        PaperDBController.init(environment.context);
        LastTransactionHolder.init();
        ExternalApplicationHolder.init();
        holder = new DynamicDataHolder();
        // The expiry callback does nothing, so a session running out never changes a test's
        // course.
        SessionExpiringController sessionExpiringController = new SessionExpiringController(() -> { });
        WorkFlowServiceImpl workFlowService = new WorkFlowServiceImpl(new WorkFlowModuleImpl(), holder);
        // the program tests the connection first (it gives the device id the operations carry)
        Calls connection = new Calls();
        // Checked on the same holder that login and transactions use; assertSuccessful stops the
        // setup if the check fails.
        new ConfigurationServiceImpl(new ConfigurationModuleImpl(holder, ContentType.JSON), holder,
                sessionExpiringController).checkConnection(connection.proxy(CheckConnectionHandler.class));
        assertSuccessful(connection.await("handle"));
        Calls login = new Calls();
        // The login result is awaited before the service is built, so the first operation already
        // finds a session in holder.
        new AuthorizationServiceImpl(new AuthorizationModuleImpl(), workFlowService, sessionExpiringController)
                .sendLoginAndPassword(new LoginAndPasswordDto("demo", "demo", null, null),
                        login.proxy(SendLoginAndPasswordHandler.class), holder);
        assertSuccessful(login.await("handle"));
        // The transaction service gets the same workflow service, holder and session controller as
        // the login, so the counters it advances are the ones the tests read back.
        service = new TransactionServiceImpl(new TransactionsModuleImpl(environment.context, holder), workFlowService,
                holder, sessionExpiringController,
                new ExternalApplicationServiceImpl(new ExternalApplicationModuleImpl(environment.context)));
    }

    @After
    public void tearDown() {
        environment.stop();
        // These system properties describe the card the A90 reader presents; clearing them keeps
        // one test's card out of the next.
        for (String card : new String[]{"vanstone.card.type", "vanstone.card.pan", "vanstone.pin"}) {
            System.clearProperty(card);
        }
    }

    // ---- jobs ----

    @Test
    public void cardRefundAndDeclineOnTheA90Reader() throws Exception {
        // Chip card, card number and PIN for every card operation in this test, set before the
        // first reader connection.
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.pan", "4111111111111111");
        System.setProperty("vanstone.pin", "1234");

        // a card payment to refund; on the way the app's on-screen PIN pad is handed to the reader
        Calls paying = startCard(cardDto(TransactionTypeConv.PAYMENT, 5000L));
        // Thirteen real Android buttons; the assertions below show the fifth argument becoming
        // button 5 and the twelfth becoming the confirm button.
        Button[] keys = new Button[13];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new Button(environment.context);
        }
        // Passed through the service to the reader wrapper made in connectA90Reader, which records
        // what it receives in pinPad.
        service.addPinPadButtons(new ButtonKeyboardDto.Build(keys[0], keys[1], keys[2], keys[3], keys[4], keys[5],
                keys[6], keys[7], keys[8], keys[9], keys[10], keys[11], keys[12], 1).build());
        assertSame(keys[4], pinPad.getBtnb5());
        assertSame(keys[11], pinPad.getBtnconfirm());
        TransactionData payment = finishCard(paying);
        // The payment is looked up in the server list to get the references a refund needs.
        Transaction stored = findOperation(payment.getTransactionNumber());

        // a card refund of the payment found in the list, with the same card
        TransactionDto refund = cardDto(TransactionTypeConv.REFUND, 2000L);
        refund.setOriginalTransactionNumber(stored.getTransactionNumber());
        refund.setOriginalOperationalDayNumber(stored.getOperationalDayNumber());
        refund.setMobileTerminalId(stored.getMobileTerminalId());
        refund.setRrn(stored.getRrn());
        refund.setCardNumber(stored.getMaskedPan());
        refund.setOriginalCardNumber(stored.getMaskedPan());
        TransactionData refunded = finishCard(startCard(refund));
        assertEquals("Refund", findOperation(refunded.getTransactionNumber()).getTransactionType());
        // After refunding 2000 of 5000, the payment still allows 5000 - 2000 = 3000 to be
        // refunded.
        assertEquals(Long.valueOf(3000L), findOperation(stored.getTransactionNumber()).getAmountAvailableToBeRefunded());

        // a payment the host declines ends in an error; a decline is not kept for a later reversal
        System.setProperty("processing.declineAbove", "100000");
        try {
            // The counter is read before the declined payment to show the decline still used a
            // transaction number.
            int number = holder.getCountersDataHolder().getTransactionNumber();
            Calls declined = startCard(cardDto(TransactionTypeConv.PAYMENT, 200000L));
            service.processOnlineTransaction(false);
            // As read here, the first element is the failing callback's name and the second its
            // first argument, the operation's data.
            Object[] failure = declined.awaitFailure();
            assertEquals("onTransactionDataReceivedError", failure[0]);
            // The declined operation carries host result code 51.
            assertEquals("51", ((TransactionData) failure[1]).getHostResultCode());
            assertTrue(holder.getCountersDataHolder().getTransactionNumber() > number);
            // A host decline is a finished answer, so no failed transaction is stored for a later
            // reversal.
            assertFalse(LastTransactionHolder.getInstance().isExistFailTransaction());
        } finally {
            System.clearProperty("processing.declineAbove");
        }
    }

    @Test
    public void cashAndExpenseRefundsByAmount() throws Exception {
        // A 3000 cash payment first, so the refund of 1000 and the expense refund of 700 that
        // follow have something to refund; neither carries a reference to the payment.
        pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 3000L);

        TransactionData refund = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.REFUND, 1000L);
        assertEquals("Refund", findOperation(refund.getTransactionNumber()).getTransactionType());

        // Each type goes to the server under its own name, Refund and ExpenseRefund in the stored
        // list.
        TransactionData expenseRefund = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.EXPENSE_REFUND, 700L);
        assertEquals("ExpenseRefund", findOperation(expenseRefund.getTransactionNumber()).getTransactionType());
    }

    @Test
    public void expenseEcomWithItsEmailAndAlipayPayments() throws Exception {
        TransactionData expense = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.EXPENSE, 400L);
        assertEquals("Expense", findOperation(expense.getTransactionNumber()).getTransactionType());

        // an e-commerce payment is registered at once and hands over the customer's payment form
        Calls ecom = new Calls();
        // The flow handler implements both interfaces, because the e-commerce flow calls
        // EcomTransactionFlowHandler methods as well.
        service.performTransaction(dto(TransactionMoneyInteractionType.ECOM, TransactionTypeConv.PAYMENT, 800L),
                ecom.proxy(CardTransactionFlowHandler.class, EcomTransactionFlowHandler.class));
        // The e-commerce payment reaches WAITING_FOR_CONFIRM before the payment form address is
        // handed over.
        ecom.await("onTransactionExecutionStatusChanged", TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        String formUrl = (String) ecom.await("onFormUrlRequested")[0];
        // The form address must point at the server the environment started.
        assertTrue(formUrl, formUrl.startsWith(environment.server.url()));
        // its confirmation e-mails the payment link to the customer
        service.setUserInformation(new TransactionConfirmationDto.Builder().email(EMAIL).paymentUrl(formUrl).build());
        // Once the confirmation is given, the operation's data comes back; the mail sent is then
        // checked for the form address.
        ecom.await("onTransactionDataReceived");
        String sent = ServiceTestSupport.sent(environment.outbox);
        assertTrue(sent, sent.contains(formUrl));

        // An Alipay payment runs through the same pay sequence and is stored with its amount, 900.
        TransactionData alipay = pay(TransactionMoneyInteractionType.ALIPAY, TransactionTypeConv.PAYMENT, 900L);
        assertEquals(Long.valueOf(900L), findOperation(alipay.getTransactionNumber()).getAmount());
    }

    @Test
    public void revertOfTheCurrentOperationAndCancelOfAPayment() throws Exception {
        // revert while the payment waits for its confirmation: a reversal request for it, under a
        // new transaction number
        Calls flow = start(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 1200L);
        service.processOnlineTransaction(false);
        flow.await("onTransactionExecutionStatusChanged", TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        // The payment's own number, read while it waits for confirmation.
        int paymentNumber = holder.getCountersDataHolder().getTransactionNumber();
        // REQUEST mode with no first argument sends a reversal request for the current payment.
        service.revertCurrentOperation(null, RevertMode.REQUEST);
        flow.await("onTransactionDataReceived");
        service.completeTransaction();
        flow.await("onTransactionCompleted");
        // The reversal takes the next number: a payment numbered 12 gives a reversal numbered 13,
        // stored with the payment's 1200.
        assertEquals(paymentNumber + 1, (int) holder.getCountersDataHolder().getTransactionNumber());
        Transaction reversal = findOperation(paymentNumber + 1);
        assertEquals("Reversal", reversal.getTransactionType());
        assertEquals(Long.valueOf(1200L), reversal.getAmount());

        // cancel of a confirmed payment chosen from the list
        TransactionData payment = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 600L);
        // The cancel names the confirmed payment both as original operation and as the operation
        // to reverse.
        TransactionDto cancel = dto(TransactionMoneyInteractionType.CASH, TransactionTypeConv.CANCEL, 600L);
        // An explicit UNKNOWN card method; the next test leaves the card method unset.
        cancel.setCardMethod(CardTransTypeConv.UNKNOWN);
        cancel.setOriginalTransactionNumber(payment.getTransactionNumber());
        cancel.setOriginalOperationalDayNumber(payment.getOperationalDayNumber());
        cancel.setTransactionNumberForReversal(payment.getTransactionNumber());
        cancel.setOperationalDayNumberForReversal(payment.getOperationalDayNumber());
        Calls cancelFlow = new Calls();
        service.performTransaction(cancel, cancelFlow.proxy(CardTransactionFlowHandler.class));
        service.processOnlineTransaction(false);
        cancelFlow.await("onTransactionDataReceived");
        // the reversal is confirmed (continue) and then the cancel is complete
        service.setUserInformation(new TransactionConfirmationDto.Builder().email(EMAIL).build());
        cancelFlow.await("onTransactionCompleted");
        // The last number taken belongs to a Reversal, the request the cancel sent.
        assertEquals("Reversal", findOperation(holder.getCountersDataHolder().getTransactionNumber()).getTransactionType());
    }

    @Test
    public void cancelOfACashPaymentWithoutACardMethod() throws Exception {
        // a cash operation has no card method: its reversal is confirmed and completed all the same
        TransactionData payment = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 800L);
        // No card method is set here, unlike the card-style cancel above; the same steps must
        // still end with a stored reversal.
        TransactionDto cancel = dto(TransactionMoneyInteractionType.CASH, TransactionTypeConv.CANCEL, 800L);
        cancel.setOriginalTransactionNumber(payment.getTransactionNumber());
        cancel.setOriginalOperationalDayNumber(payment.getOperationalDayNumber());
        cancel.setTransactionNumberForReversal(payment.getTransactionNumber());
        cancel.setOperationalDayNumberForReversal(payment.getOperationalDayNumber());
        Calls cancelFlow = new Calls();
        service.performTransaction(cancel, cancelFlow.proxy(CardTransactionFlowHandler.class));
        service.processOnlineTransaction(false);
        cancelFlow.await("onTransactionDataReceived");
        service.setUserInformation(new TransactionConfirmationDto.Builder().email(EMAIL).build());
        cancelFlow.await("onTransactionCompleted");
        assertEquals("Reversal", findOperation(holder.getCountersDataHolder().getTransactionNumber()).getTransactionType());
    }

    @Test
    public void closeDayTotalsTheDayAndListsItsReconciliation() throws Exception {
        // The day of the 2500 payment, used to find its reconciliation after closing.
        int day = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 2500L).getOperationalDayNumber();

        Calls closeDay = new Calls();
        service.closeDay(closeDay.proxy(CloseDayHandler.class));
        CloseDayResult result = (CloseDayResult) assertSuccessful(closeDay.await("handle"));
        // The host text of the first close-day answer must mention the 2500 paid that day.
        String totals = result.getCloseDayResponseInfos().get(0).getHostResultString();
        assertTrue(totals, totals.contains("2500"));

        // the closed day is listed among the reconciliations, with its details
        Calls reconciliations = new Calls();
        // First page of up to 10 reconciliations, starting at offset 0.
        service.getReconciliationsList(10, 0, null, reconciliations.proxy(GetReconciliationsListHandler.class));
        ReconciliationOperation closed = null;
        // The entry whose day matches the closed day is kept; if more than one matches, the last
        // wins.
        for (ReconciliationOperation operation : ((GetReconciliationsListResult)
                assertSuccessful(reconciliations.await("handle"))).getReconciliationOperations()) {
            if (operation.getOperationalDayNumber() == day) {
                closed = operation;
            }
        }
        assertNotNull(closed);
        Calls details = new Calls();
        // The details are asked for by the listed reconciliation id and must carry the same id and
        // day.
        service.getReconciliationsDetails(new GetReconciliationDetailsDto(closed.getReconciliationId()),
                details.proxy(GetReconciliationDetailsHandler.class));
        ReconciliationOperation detailed = ((GetReconciliationDetailsResult)
                assertSuccessful(details.await("handle"))).getReconciliationOperation();
        assertEquals(closed.getReconciliationId(), detailed.getReconciliationId());
        assertEquals(Integer.valueOf(day), detailed.getOperationalDayNumber());
    }

    @Test
    public void listFilteredByRrnDetailsReceiptAndOrder() throws Exception {
        TransactionData first = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 1100L);
        pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 2200L);
        // The RRN of the first payment; the second payment exists so that the filter has something
        // to leave out.
        String rrn = findOperation(first.getTransactionNumber()).getRrn();
        assertNotNull(rrn);

        // Filtering by that RRN must give only the 1100 payment out of the two.
        List<Transaction> byRrn = list(new TransactionFilterData.Builder().setRrn(rrn).build());
        assertEquals(1, byRrn.size());
        assertEquals(Long.valueOf(1100L), byRrn.get(0).getAmount());
        // The terminal id from the list identifies the operation in the details, receipt and order
        // requests.
        Integer deviceId = byRrn.get(0).getMobileTerminalId();

        Calls details = new Calls();
        service.getTransactionDetails(new GetTransactionDetailsDto(first.getOperationalDayNumber(),
                first.getTransactionNumber(), deviceId), details.proxy(GetTransactionDetailsHandler.class));
        Transaction detailed = ((GetTransactionDetailsResult) assertSuccessful(details.await("handle"))).getTransaction();
        assertEquals(rrn, detailed.getRrn());
        assertEquals(first.getTransactionNumber(), detailed.getTransactionNumber());

        // the receipt sent again to an e-mail address
        Calls receipt = new Calls();
        // The receipt goes to another address than the one used at payment.
        service.resendReceipt(new ResendReceiptDto(first.getOperationalDayNumber(), first.getTransactionNumber(),
                deviceId, "other@example.org", null), receipt.proxy(ResendReceiptHandler.class));
        assertSuccessful(receipt.await("handle"));

        // the order of the last operation (2200), stored and read back
        GoodsData goods = new GoodsData.Builder().setProductId("P-1").setName("Tea").setOriginalTitle("Tea")
                .setRealTitle("Tea").setQuantity(1).setOriginalPrice(2200L).setRealPrice(2200L)
                .setCurrency("643").setExponent(2).build();
        Calls sent = new Calls();
        service.sendOrder(new SendOrderDto(Collections.singletonList(goods)), sent.proxy(SendOrderHandler.class));
        assertSuccessful(sent.await("handle"));
        Calls order = new Calls();
        // The current day and transaction number are those of the last operation, the 2200
        // payment.
        service.getOrder(new GetOrderDto(holder.getCountersDataHolder().getOperationalDayNumber(),
                holder.getCountersDataHolder().getTransactionNumber(), deviceId), order.proxy(GetOrderHandler.class));
        GetOrderResult orderResult = (GetOrderResult) assertSuccessful(order.await("handle"));
        assertEquals(1, orderResult.getGetOrderModel().getProducts().size());
        assertEquals(2200L, orderResult.getGetOrderModel().getProducts().get(0).getPrice());
    }

    // ---- rules ----

    @Test
    public void eachOperationTakesTheNextTransactionNumber() throws Exception {
        // If the counter stood at 41, the payment must be numbered 42 and leave the counter at 42.
        int numberBefore = holder.getCountersDataHolder().getTransactionNumber();

        TransactionData data = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 1500L);

        assertEquals(Integer.valueOf(numberBefore + 1), data.getTransactionNumber());
        assertEquals(Integer.valueOf(numberBefore + 1), holder.getCountersDataHolder().getTransactionNumber());
        assertEquals(1500L, data.getTransactionAmount());
        Transaction stored = findOperation(data.getTransactionNumber());
        assertEquals(Long.valueOf(1500L), stored.getAmount());
        assertEquals(EMAIL, stored.getEmail());
    }

    @Test
    public void aSavedReversalRequestIsSentAgainUnchanged() throws Exception {
        TransactionData payment = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 700L);
        // the last card operation and its reversal data (first step), as kept after a card payment
        LastTransactionHolder.getInstance().setLastTransaction(new SavedLastTransactionData(null, 700L,
                payment.getOperationalDayNumber(), payment.getTransactionNumber(), true));
        // Empty reversal data: no request saved yet, so the first revert builds one.
        LastTransactionHolder.getInstance().setLastReversalData(new LastReversalData());

        // The first reversal completes and leaves its request saved.
        revertLastCardOperation(payment).await("onTransactionCompleted");
        ReversalRequest saved = LastTransactionHolder.getInstance().getLastReversalData().getReversalRequest();
        assertNotNull(saved);

        // the reversal asked again (its answer lost) under later numbers: the saved request goes
        // unchanged and the server knows it; a new request would be refused (already reversed)
        revertLastCardOperation(payment).await("onTransactionCompleted");
        // Same object, not an equal copy: the saved request is what goes out again.
        assertSame(saved, LastTransactionHolder.getInstance().getLastReversalData().getReversalRequest());
    }

    @Test
    public void cvmChoiceFollowsTheRequirementAndThePinPad() {
        // With the third argument true, PIN_SIGN gives PIN when the second is true and SIGN when
        // it is false, always with bypass BANNED; NO gives UNDEFINED with bypass ALLOWED.
        CVMManagementUtil util = new CVMManagementUtil();
        // pin pad managers
        assertCvm(util.manage(SystemCVMRequirement.PIN_SIGN, true, true), VerificationMethod.PIN, PinByPass.BANNED);
        assertCvm(util.manage(SystemCVMRequirement.PIN_SIGN, false, true), VerificationMethod.SIGN, PinByPass.BANNED);
        assertCvm(util.manage(SystemCVMRequirement.PINBYPASS, false, true), VerificationMethod.SIGN, PinByPass.BANNED);
        assertCvm(util.manage(SystemCVMRequirement.NO, false, true), VerificationMethod.UNDEFINED, PinByPass.ALLOWED);
        // the older readers: only a signature is chosen, PIN leaves the verification to the reader
        assertCvm(util.manage(SystemCVMRequirement.SIGN, true, false), VerificationMethod.SIGN, PinByPass.UNDEFINED);
        // the server's codes
        assertEquals(SystemCVMRequirement.PIN_PINBYPASS, SystemCVMRequirement.getByCode("PIN_PINBYPASS"));
        // An unknown code falls back to NO, so no verification is required.
        assertEquals(SystemCVMRequirement.NO, SystemCVMRequirement.getByCode("whatever"));
    }

    @Test
    public void unsuccessfulPaymentIsKeptForReversalPerReader() {
        // Selects the store for serial SN-1; what is saved below belongs to that reader.
        LastTransactionHolder.getInstance().loadLastTransactionDataBase("19", "SN-1");
        // Masked card number, 1000, day 3, number 7, marked true: kept as a failed transaction.
        LastTransactionHolder.getInstance().setLastTransaction(new SavedLastTransactionData("4000********0002", 1000L, 3, 7, true));
        assertTrue(LastTransactionHolder.getInstance().isExistFailTransaction());

        // kept after a restart, for the same reader only
        LastTransactionHolder.init();
        assertEquals("SN-1", LastTransactionHolder.getInstance().getSerialNumberReader());
        SavedLastTransactionData saved = LastTransactionHolder.getInstance().getSavedFailTransaction();
        assertNotNull(saved);
        assertEquals(Integer.valueOf(7), saved.getTransNum());
        // Switching to SN-2 shows nothing, because the failed payment belongs to SN-1 only.
        LastTransactionHolder.getInstance().loadLastTransactionDataBase("19", "SN-2");
        assertFalse(LastTransactionHolder.getInstance().isExistFailTransaction());

        // a finished one is not a failed one; clear forgets every reader
        LastTransactionHolder.getInstance().loadLastTransactionDataBase("19", "SN-1");
        // setStatus returns the data itself, so it can be saved back at once; SUCCESS means
        // nothing is kept as failed.
        LastTransactionHolder.getInstance().setLastTransaction(
                LastTransactionHolder.getInstance().getLastTransaction().setStatus(Status.SUCCESS));
        assertNull(LastTransactionHolder.getInstance().getSavedFailTransaction());
        // After clear, a new init finds neither a reader serial nor a last transaction.
        LastTransactionHolder.getInstance().clear();
        LastTransactionHolder.init();
        assertNull(LastTransactionHolder.getInstance().getSerialNumberReader());
        assertNull(LastTransactionHolder.getInstance().getLastTransaction());
    }

    @Test
    public void aServerErrorDoesNotKeepTheHostAnswerOfAnEarlierOne() throws Exception {
        // One Calls object answers for both the strategy and the internal handler, so any callback
        // from either can be awaited here.
        Calls calls = new Calls();
        LastOperationStatusResponseHandlerImpl statusHandler = new LastOperationStatusResponseHandlerImpl(
                calls.proxy(CardTransactionExecutionStrategy.class), calls.proxy(TransactionInternalHandler.class));
        // A host decline parsed as the server would send it, with host code 51 and its text.
        PaymentResponse declined = new Gson().fromJson(
                "{\"ResultCode\":\"6\",\"HostResultCode\":\"51\",\"HostResultString\":\"Insufficient funds\"}",
                PaymentResponse.class);
        // An exception result that carries a response hands its host code to the retryable error.
        statusHandler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, "6", "Host error", declined));
        assertEquals("51", ((ErrorHandler) calls.await("onErrorWithPossibilityToRetry")[0]).getHostResultCode());

        // the next status request fails with no answer at all
        statusHandler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, null, "No connection", null));
        ErrorHandler error = (ErrorHandler) calls.await("onErrorWithPossibilityToRetry")[0];
        assertEquals("No connection", error.getServerDescription());
        assertNull(error.getHostResultCode());
        assertNull(error.getHostDescription());
    }

    // ---- helpers ----

    private static BaseResult assertSuccessful(Object[] handled) {
        // The first handled argument is the result; its description is the failure message, and it
        // is returned so callers can cast it to the specific result type.
        BaseResult result = (BaseResult) handled[0];
        assertEquals(result.getDescription(), ResultType.SUCCESSFUL, result.getResultType());
        return result;
    }

    private static void assertCvm(CVMManagementResult result, VerificationMethod method, PinByPass pinByPass) {
        assertEquals(method, result.getVerificationMethod());
        assertEquals(pinByPass, result.getPinByPass());
    }

    /**
     * Type, money interaction, amount and the buyer's e-mail; every other field is left for the
     * caller to set.
     */
    private TransactionDto dto(TransactionMoneyInteractionType interaction, TransactionTypeConv type, long amount) {
        TransactionDto dto = new TransactionDto();
        dto.setTransactionType(type);
        dto.setTransactionMoneyInteractionType(interaction);
        dto.setTransactionAmount(amount);
        dto.setEmail(EMAIL);
        return dto;
    }

    /**
     * Returns only after onTransactionInit, so the caller may go online at once.
     */
    private Calls start(TransactionMoneyInteractionType interaction, TransactionTypeConv type, long amount)
            throws InterruptedException {
        Calls flow = new Calls();
        service.performTransaction(dto(interaction, type, amount),
                flow.proxy(CardTransactionFlowHandler.class, EcomTransactionFlowHandler.class));
        flow.await("onTransactionInit");
        return flow;
    }

    /**
     * A whole operation as the library drives it: start, go online, confirm with the customer's
     * e-mail, complete; its data.
     */
    private TransactionData pay(TransactionMoneyInteractionType interaction, TransactionTypeConv type, long amount)
            throws InterruptedException {
        // Cash, e-commerce and Alipay flows pause at WAITING_FOR_CONFIRM; the card flow waits for
        // onUserInformationRequested in finishCard instead.
        Calls flow = start(interaction, type, amount);
        service.processOnlineTransaction(false);
        flow.await("onTransactionExecutionStatusChanged", TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        service.setUserInformation(new TransactionConfirmationDto.Builder().email(EMAIL).build());
        // The operation's data arrives as the first argument of onTransactionDataReceived, before
        // completion.
        TransactionData data = (TransactionData) flow.await("onTransactionDataReceived")[0];
        service.completeTransaction();
        flow.await("onTransactionCompleted");
        return data;
    }

    /** The external reversal of the last card operation, by request only (no reader at hand). */
    private Calls revertLastCardOperation(TransactionData payment) {
        // The amount is fixed at 700 because its only caller reverts a 700 payment.
        TransactionDto revert = dto(TransactionMoneyInteractionType.CARD, TransactionTypeConv.REVERSAL_OF_LAST, 700L);
        revert.setCardMethod(CardTransTypeConv.UNKNOWN);
        revert.setTransactionNumberForReversal(payment.getTransactionNumber());
        revert.setOperationalDayNumberForReversal(payment.getOperationalDayNumber());
        Calls flow = new Calls();
        // REQUEST mode sends only the reversal request, without the reader.
        service.externalRevertCurrentOperation(revert, flow.proxy(CardTransactionFlowHandler.class), RevertMode.REQUEST);
        return flow;
    }

    /** A card operation on the A90's own reader, connected as the program connects it. */
    private TransactionDto cardDto(TransactionTypeConv type, long amount) throws InterruptedException {
        // Each card DTO connects the reader again and fills the serial number that connection
        // read.
        TransactionDto dto = dto(TransactionMoneyInteractionType.CARD, type, amount);
        dto.setCardReader(connectA90Reader());
        dto.setCardReaderType(CardReaderType.AISINO_A90);
        dto.setSerialNumber(readerSerialNumber);
        dto.setCardReaderNumber(readerSerialNumber);
        return dto;
    }

    /** Up to the card data shown to the user (the virtual PIN keyboard may ask for its settings). */
    private Calls startCard(TransactionDto dto) throws InterruptedException {
        // If the virtual PIN keyboard asks for extra settings, an empty set is answered so the
        // flow can continue.
        Calls flow = new Calls().on("onRequiredAdditionalVirtualKeyboardSettings",
                args -> service.addAdditionalData(new VirtualPinKeyboardData.Builder(new HashMap<>()).build()));
        service.performTransaction(dto, flow.proxy(CardTransactionFlowHandler.class));
        flow.await("onReceiveCardData");
        return flow;
    }

    private TransactionData finishCard(Calls flow) throws InterruptedException {
        // Only card operations pass through onUserInformationRequested before the confirmation
        // e-mail is given.
        service.processOnlineTransaction(false);
        flow.await("onUserInformationRequested");
        service.setUserInformation(new TransactionConfirmationDto.Builder().email(EMAIL).build());
        TransactionData data = (TransactionData) flow.await("onTransactionDataReceived")[0];
        service.completeTransaction();
        flow.await("onTransactionCompleted");
        return data;
    }

    private CardReaderConv connectA90Reader() throws InterruptedException {
        // These stores are filled before the reader is built; the dictionary is needed for its
        // TerminalConfig.
        DictionaryHolder.init();
        PublicKeyHolder.init();
        TerminalKeysHolder.init();
        ConfigurationHolder.init(environment.context);
        ServerTimeHolder.init();
        CurrentFirmwareHolder.init(environment.context);
        // An array, so that the connection callback can reach the reader assigned only after the
        // handler is made.
        CardReader[] reader = new CardReader[1];
        // When the library lists devices, the first one is chosen.
        Calls connection = new Calls().on("viewDeviceOfList", args -> reader[0].selectedReader(((List<String>) args[0]).get(0)));
        reader[0] = CardReaderAisinoA90Builder.create(environment.context, connection.proxy(CardReaderConnectionHandler.class),
                new TerminalConfig.Builder(new DictionaryConverter().convert(DictionaryHolder.getInstance().getDictionary())).build());
        reader[0].connect();
        // The reader must be connected before its information can be read.
        connection.await("onReaderConnected");
        // its version, serial number and key serial number, as the connection step reads them
        Calls information = new Calls();
        reader[0].getCardReaderInformation(information.proxy(ReaderInfoStatusTransactionHandler.class));
        readerSerialNumber = ((ReaderInfo) information.await("success")[0]).getSerialNumber();
        // Wraps the connected reader so that the PIN pad buttons it is given are kept in pinPad
        // for the assertions.
        return new CardReaderConv(reader[0]) {
            @Override
            public void addPinPadButtons(ButtonKeyboardDataConv buttons) {
                pinPad = buttons;
                super.addPinPadButtons(buttons);
            }
        };
    }

    private List<Transaction> list(TransactionFilterData filter) throws InterruptedException {
        Calls calls = new Calls();
        // Up to 50 operations from offset 0, with SHOW_ALL and the given filter; findOperation
        // passes no filter.
        service.getTransactionList(TransactionTypeConv.REFUND, null, null, 50, 0, GetOperationType.SHOW_ALL, filter,
                calls.proxy(GetTransactionsListHandler.class));
        return ((GetTransactionsListResult) assertSuccessful(calls.await("handle"))).getTransactions();
    }

    /**
     * Matches both the transaction number and the current operational day, because numbers alone
     * can repeat across days; entries without a number are skipped.
     */
    private Transaction findOperation(int transactionNumber) throws InterruptedException {
        for (Transaction transaction : list(null)) {
            if (transaction.getTransactionNumber() != null && transaction.getTransactionNumber() == transactionNumber
                    && holder.getCountersDataHolder().getOperationalDayNumber().equals(transaction.getOperationalDayNumber())) {
                return transaction;
            }
        }
        // A missing operation fails the test with its number.
        fail("operation " + transactionNumber + " not in the list");
        return null;
    }
}
