package ru.fenvavo.mpos.service.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderAisinoA90Builder;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.mpos.service.ServiceTestSupport;
import ru.fenvavo.mpos.service.authorization.AuthorizationModuleImpl;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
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
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOrderHandler;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.handling.result.CloseDayResult;
import ru.fenvavo.mpos.service.handling.result.GetOrderResult;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationDetailsResult;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationsListResult;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.handling.result.ResendReceiptResult;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.handling.result.SendOrderResult;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.EcomTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.PaperDBController;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TerminalKeysHolder;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary.DictionaryConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.AuthorizationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ConfigurationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ExternalApplicationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.TransactionServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.WorkFlowServiceImpl;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.SendOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementUtil;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.PinByPass;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.VerificationMethod;
import ru.fenvavo.mpos.service.workflow.WorkFlowModuleImpl;

/**
 * Jobs of the transactions part run through the service as the program joins it
 * (TransactionServiceImpl -> TransactionsModuleImpl -> execution strategies) against the
 * processing-server stand-in, after a real login; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsServiceTest {

    private ServiceTestSupport environment;
    private DynamicDataHolder holder;
    private TransactionServiceImpl service;

    @Before
    public void setUp() throws Exception {
        environment = ServiceTestSupport.start();
        PaperDBController.init(environment.context);
        LastTransactionHolder.init();
        ExternalApplicationHolder.init();
        holder = new DynamicDataHolder();
        SessionExpiringController sessionExpiringController = new SessionExpiringController(() -> { });
        WorkFlowServiceImpl workFlowService = new WorkFlowServiceImpl(new WorkFlowModuleImpl(), holder);
        // the program tests the connection first: it gives the device id the operations carry
        Waiter<CheckConnectionResult> connection = new Waiter<>();
        new ConfigurationServiceImpl(new ConfigurationModuleImpl(holder, ContentType.JSON), holder,
                sessionExpiringController).checkConnection(connection::set);
        assertEquals(ResultType.SUCCESSFUL, connection.get().getResultType());
        login(new AuthorizationServiceImpl(new AuthorizationModuleImpl(), workFlowService, sessionExpiringController));
        service = new TransactionServiceImpl(new TransactionsModuleImpl(environment.context, holder), workFlowService,
                holder, sessionExpiringController,
                new ExternalApplicationServiceImpl(new ExternalApplicationModuleImpl(environment.context)));
    }

    @After
    public void tearDown() {
        environment.stop();
    }

    // ---- jobs ----

    @Test
    public void cashPaymentIsRegisteredConfirmedAndCompleted() throws Exception {
        int numberBefore = holder.getCountersDataHolder().getTransactionNumber();

        TransactionData data = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 1500L);

        // the payment went under the next transaction number, kept by the counters
        assertEquals(Integer.valueOf(numberBefore + 1), data.getTransactionNumber());
        assertEquals(Integer.valueOf(numberBefore + 1), holder.getCountersDataHolder().getTransactionNumber());
        assertEquals(1500L, data.getTransactionAmount());
        Transaction stored = findOperation(data.getTransactionNumber());
        assertEquals(Long.valueOf(1500L), stored.getAmount());
        assertEquals("buyer@example.org", stored.getEmail());
    }

    @Test
    public void cashAndExpenseRefundsByAmount() throws Exception {
        pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 3000L);

        TransactionData refund = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.REFUND, 1000L);
        assertEquals("Refund", findOperation(refund.getTransactionNumber()).getTransactionType());

        TransactionData expenseRefund = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.EXPENSE_REFUND, 700L);
        assertEquals("ExpenseRefund", findOperation(expenseRefund.getTransactionNumber()).getTransactionType());
    }

    @Test
    public void expenseEcomAndAlipayPayments() throws Exception {
        TransactionData expense = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.EXPENSE, 400L);
        assertEquals("Expense", findOperation(expense.getTransactionNumber()).getTransactionType());

        // an e-commerce payment is registered at once and hands over the customer's payment form
        Flow ecom = new Flow();
        service.performTransaction(dto(TransactionMoneyInteractionType.ECOM, TransactionTypeConv.PAYMENT, 800L), ecom);
        ecom.await(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        ecom.await("formUrl");
        assertTrue(ecom.formUrl, ecom.formUrl.startsWith(environment.server.url()));

        TransactionData alipay = pay(TransactionMoneyInteractionType.ALIPAY, TransactionTypeConv.PAYMENT, 900L);
        assertEquals(Long.valueOf(900L), findOperation(alipay.getTransactionNumber()).getAmount());
    }

    @Test
    public void revertOfTheCurrentOperationAndCancelOfAPayment() throws Exception {
        // revert while the payment waits for its confirmation: a reversal request for it
        Flow flow = start(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 1200L);
        service.processOnlineTransaction(false);
        flow.await(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        int paymentNumber = holder.getCountersDataHolder().getTransactionNumber();
        service.revertCurrentOperation(null, RevertMode.REQUEST);
        flow.await("data");
        service.completeTransaction();
        flow.await("completed");
        assertEquals(paymentNumber + 1, (int) holder.getCountersDataHolder().getTransactionNumber());
        Transaction reversal = findOperation(paymentNumber + 1);
        assertEquals("Reversal", reversal.getTransactionType());
        assertEquals(Long.valueOf(1200L), reversal.getAmount());

        // cancel of a confirmed payment chosen from the list
        TransactionData payment = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 600L);
        TransactionDto cancel = dto(TransactionMoneyInteractionType.CASH, TransactionTypeConv.CANCEL, 600L);
        cancel.setCardMethod(CardTransTypeConv.UNKNOWN);
        cancel.setOriginalTransactionNumber(payment.getTransactionNumber());
        cancel.setOriginalOperationalDayNumber(payment.getOperationalDayNumber());
        cancel.setTransactionNumberForReversal(payment.getTransactionNumber());
        cancel.setOperationalDayNumberForReversal(payment.getOperationalDayNumber());
        Flow cancelFlow = new Flow();
        service.performTransaction(cancel, cancelFlow);
        service.processOnlineTransaction(false);
        cancelFlow.await("data");
        assertEquals("Reversal", findOperation(holder.getCountersDataHolder().getTransactionNumber()).getTransactionType());
    }

    @Test
    public void closeDayTotalsTheDayAndOpensTheNext() throws Exception {
        int day = environment.server.operationalDay();
        TransactionData payment = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 2500L);

        Waiter<CloseDayResult> closeDay = new Waiter<>();
        service.closeDay(new CloseDayHandler() {
            @Override
            public void handle(CloseDayResult result) {
                closeDay.set(result);
            }

            @Override
            public void onRepeat(int numberOfAttempts) {
            }
        });
        CloseDayResult result = closeDay.get();

        assertEquals(ResultType.SUCCESSFUL, result.getResultType());
        assertNotNull(result.getCloseDayResponseInfos());
        assertFalse(result.getCloseDayResponseInfos().isEmpty());
        assertTrue(result.getCloseDayResponseInfos().get(0).getHostResultString(),
                result.getCloseDayResponseInfos().get(0).getHostResultString().contains("2500"));
        assertEquals(day + 1, environment.server.operationalDay());

        // the closed day is listed among the reconciliations, with its details
        Waiter<GetReconciliationsListResult> reconciliations = new Waiter<>();
        service.getReconciliationsList(10, 0, null, new GetReconciliationsListHandler() {
            @Override
            public void handle(GetReconciliationsListResult list) {
                reconciliations.set(list);
            }

            @Override
            public void onRepeat(int numberOfAttempts) {
            }
        });
        ReconciliationOperation closed = null;
        for (ReconciliationOperation operation : reconciliations.get().getReconciliationOperations()) {
            if (operation.getOperationalDayNumber() == day) {
                closed = operation;
            }
        }
        assertNotNull(closed);
        Waiter<GetReconciliationDetailsResult> details = new Waiter<>();
        service.getReconciliationsDetails(new GetReconciliationDetailsDto(closed.getReconciliationId()),
                new GetReconciliationDetailsHandler() {
                    @Override
                    public void handle(GetReconciliationDetailsResult result) {
                        details.set(result);
                    }

                    @Override
                    public void onRepeat(int numberOfAttempts) {
                    }
                });
        assertEquals(ResultType.SUCCESSFUL, details.get().getResultType());
        assertEquals(closed.getReconciliationId(), details.get().getReconciliationOperation().getReconciliationId());
        assertEquals(payment.getOperationalDayNumber(), details.get().getReconciliationOperation().getOperationalDayNumber());
    }

    @Test
    public void listFilteredByRrnDetailsReceiptAndOrder() throws Exception {
        TransactionData first = pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 1100L);
        pay(TransactionMoneyInteractionType.CASH, TransactionTypeConv.PAYMENT, 2200L);
        String rrn = findOperation(first.getTransactionNumber()).getRrn();
        assertNotNull(rrn);

        List<Transaction> byRrn = list(new TransactionFilterData.Builder().setRrn(rrn).build());
        assertEquals(1, byRrn.size());
        assertEquals(Long.valueOf(1100L), byRrn.get(0).getAmount());

        Waiter<GetTransactionDetailsResult> details = new Waiter<>();
        service.getTransactionDetails(new GetTransactionDetailsDto(first.getOperationalDayNumber(),
                first.getTransactionNumber(), byRrn.get(0).getMobileTerminalId()), new GetTransactionDetailsHandler() {
            @Override
            public void handle(GetTransactionDetailsResult result) {
                details.set(result);
            }

            @Override
            public void onRepeat(int numberOfAttempts) {
            }
        });
        GetTransactionDetailsResult result = details.get();
        assertEquals(ResultType.SUCCESSFUL, result.getResultType());
        assertEquals(rrn, result.getTransaction().getRrn());
        assertEquals(first.getTransactionNumber(), result.getTransaction().getTransactionNumber());
        Integer deviceId = byRrn.get(0).getMobileTerminalId();

        // the receipt sent again to an e-mail address
        Waiter<ResendReceiptResult> receipt = new Waiter<>();
        service.resendReceipt(new ResendReceiptDto(first.getOperationalDayNumber(), first.getTransactionNumber(), deviceId,
                "other@example.org", null), new ResendReceiptHandler() {
            @Override
            public void handle(ResendReceiptResult resendReceiptResult) {
                receipt.set(resendReceiptResult);
            }

            @Override
            public void onRepeat(int numberOfAttempts) {
            }
        });
        assertEquals(ResultType.SUCCESSFUL, receipt.get().getResultType());

        // the order of the last operation (2200), stored and read back
        GoodsData goods = new GoodsData.Builder().setProductId("P-1").setName("Tea").setOriginalTitle("Tea")
                .setRealTitle("Tea").setQuantity(1).setOriginalPrice(2200L).setRealPrice(2200L)
                .setCurrency("643").setExponent(2).build();
        Waiter<SendOrderResult> sent = new Waiter<>();
        service.sendOrder(new SendOrderDto(Collections.singletonList(goods)), new SendOrderHandler() {
            @Override
            public void handle(SendOrderResult sendOrderResult) {
                sent.set(sendOrderResult);
            }

            @Override
            public void onRepeat(int numberOfAttempts) {
            }
        });
        assertEquals(ResultType.SUCCESSFUL, sent.get().getResultType());
        Waiter<GetOrderResult> order = new Waiter<>();
        service.getOrder(new GetOrderDto(holder.getCountersDataHolder().getOperationalDayNumber(),
                holder.getCountersDataHolder().getTransactionNumber(), deviceId), new GetOrderHandler() {
            @Override
            public void handle(GetOrderResult getOrderResult) {
                order.set(getOrderResult);
            }

            @Override
            public void onRepeat(int numberOfAttempts) {
            }
        });
        GetOrderResult orderResult = order.get();
        assertEquals(ResultType.SUCCESSFUL, orderResult.getResultType());
        assertEquals(1, orderResult.getGetOrderModel().getProducts().size());
        assertEquals(2200L, orderResult.getGetOrderModel().getProducts().get(0).getPrice());
    }

    @Test
    public void cardPaymentWithACardOnTheA90Reader() throws Exception {
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.pan", "4111111111111111");
        System.setProperty("vanstone.pin", "1234");

        Flow flow = startCardPayment(5000L);
        service.processOnlineTransaction(false);
        // online registration, the host's answer back to the card, approved by the card
        flow.await("userInformation");
        service.setUserInformation(new TransactionConfirmationDto.Builder().email("buyer@example.org").build());
        flow.await("data");
        service.completeTransaction();
        flow.await("completed");

        assertEquals("00", flow.data.getHostResultCode());
        assertNotNull(flow.data.getRrn());
        Transaction stored = findOperation(flow.data.getTransactionNumber());
        assertEquals(Long.valueOf(5000L), stored.getAmount());
        assertEquals(flow.data.getRrn(), stored.getRrn());
        assertTrue(stored.getMaskedPan(), stored.getMaskedPan().endsWith("1111"));

        // a card refund of the payment found in the list, with the same card
        CardReaderConv reader = connectA90Reader();
        TransactionDto refund = cardDto(TransactionTypeConv.REFUND, 2000L, reader);
        refund.setOriginalTransactionNumber(stored.getTransactionNumber());
        refund.setOriginalOperationalDayNumber(stored.getOperationalDayNumber());
        refund.setMobileTerminalId(stored.getMobileTerminalId());
        refund.setRrn(stored.getRrn());
        refund.setCardNumber(stored.getMaskedPan());
        refund.setOriginalCardNumber(stored.getMaskedPan());
        Flow refundFlow = startCard(refund);
        service.processOnlineTransaction(false);
        refundFlow.await("userInformation");
        service.setUserInformation(new TransactionConfirmationDto.Builder().email("buyer@example.org").build());
        refundFlow.await("data");
        service.completeTransaction();
        refundFlow.await("completed");
        Transaction refunded = findOperation(refundFlow.data.getTransactionNumber());
        assertEquals("Refund", refunded.getTransactionType());
        assertEquals(Long.valueOf(2000L), refunded.getAmount());
        assertEquals(Long.valueOf(3000L), findOperation(stored.getTransactionNumber()).getAmountAvailableToBeRefunded());

        // a payment the host declines ends in an error; a decline is not kept for a later reversal
        System.setProperty("processing.declineAbove", "100000");
        try {
            int number = holder.getCountersDataHolder().getTransactionNumber();
            Flow declined = startCardPayment(200000L);
            service.processOnlineTransaction(false);
            String error = declined.awaitError();
            assertTrue(error, error.contains("51"));
            assertTrue(holder.getCountersDataHolder().getTransactionNumber() > number);
            assertFalse(LastTransactionHolder.getInstance().isExistFailTransaction());
        } finally {
            System.clearProperty("processing.declineAbove");
        }
    }

    // ---- rules ----

    @Test
    public void cvmChoiceFollowsTheRequirementAndThePinPad() {
        CVMManagementUtil util = new CVMManagementUtil();
        // pin pad managers
        assertCvm(util.manage(SystemCVMRequirement.PIN_SIGN, true, true), VerificationMethod.PIN, PinByPass.BANNED);
        assertCvm(util.manage(SystemCVMRequirement.PIN_SIGN, false, true), VerificationMethod.SIGN, PinByPass.BANNED);
        assertCvm(util.manage(SystemCVMRequirement.PINBYPASS, false, true), VerificationMethod.SIGN, PinByPass.BANNED);
        assertCvm(util.manage(SystemCVMRequirement.NO, false, true), VerificationMethod.UNDEFINED, PinByPass.ALLOWED);
        // the older readers: only a signature is chosen, PIN leaves the verification to the reader
        CVMManagementResult sign = util.manage(SystemCVMRequirement.SIGN, true, false);
        assertCvm(sign, VerificationMethod.SIGN, PinByPass.UNDEFINED);
        assertFalse(util.manage(SystemCVMRequirement.PIN, false, false).isVerificationNeeded());
        assertTrue(util.manage(SystemCVMRequirement.PIN_SIGN, false, false).isVerificationNeeded());
        // the server's codes
        assertEquals(SystemCVMRequirement.PIN_PINBYPASS, SystemCVMRequirement.getByCode("PIN_PINBYPASS"));
        assertEquals(SystemCVMRequirement.NO, SystemCVMRequirement.getByCode("whatever"));
    }

    @Test
    public void unsuccessfulPaymentIsKeptForReversalPerReader() {
        LastTransactionHolder.getInstance().loadLastTransactionDataBase("19", "SN-1");
        LastTransactionHolder.getInstance().setLastTransaction(new SavedLastTransactionData("4000********0002", 1000L, 3, 7, true));
        assertTrue(LastTransactionHolder.getInstance().isExistFailTransaction());

        // kept after a restart, for the same reader only
        LastTransactionHolder.init();
        assertEquals("SN-1", LastTransactionHolder.getInstance().getSerialNumberReader());
        SavedLastTransactionData saved = LastTransactionHolder.getInstance().getSavedFailTransaction();
        assertNotNull(saved);
        assertEquals(Integer.valueOf(7), saved.getTransNum());
        LastTransactionHolder.getInstance().loadLastTransactionDataBase("19", "SN-2");
        assertFalse(LastTransactionHolder.getInstance().isExistFailTransaction());

        // a finished one is not a failed one; clear forgets every reader
        LastTransactionHolder.getInstance().loadLastTransactionDataBase("19", "SN-1");
        LastTransactionHolder.getInstance().setLastTransaction(
                LastTransactionHolder.getInstance().getLastTransaction().setStatus(Status.SUCCESS));
        assertNull(LastTransactionHolder.getInstance().getSavedFailTransaction());
        LastTransactionHolder.getInstance().clear();
        LastTransactionHolder.init();
        assertNull(LastTransactionHolder.getInstance().getSerialNumberReader());
        assertNull(LastTransactionHolder.getInstance().getLastTransaction());
    }

    // ---- helpers ----

    private static void assertCvm(CVMManagementResult result, VerificationMethod method, PinByPass pinByPass) {
        assertEquals(method, result.getVerificationMethod());
        assertEquals(pinByPass, result.getPinByPass());
    }

    private void login(AuthorizationServiceImpl authorizationService) throws InterruptedException {
        Waiter<SendLoginAndPasswordResult> waiter = new Waiter<>();
        authorizationService.sendLoginAndPassword(new LoginAndPasswordDto("demo", "demo", null, null),
                new SendLoginAndPasswordHandler() {
                    @Override
                    public void handle(SendLoginAndPasswordResult result, AuthorizationResponse response) {
                        waiter.set(result);
                    }

                    @Override
                    public void handle(SendLoginAndPasswordResult result) {
                        waiter.set(result);
                    }

                    @Override
                    public void onRepeat(int numberOfAttempts) {
                    }
                }, holder);
        assertEquals(ResultType.SUCCESSFUL, waiter.get().getResultType());
        assertNotNull(holder.getSessionDataHolder().getSession());
    }

    private volatile String readerSerialNumber;

    /**
     * A card operation up to the card data shown to the user: access, reader configuration, the card
     * read and parsed by the server, the PIN on the reader (its virtual keyboard may ask for its
     * settings first).
     */
    private Flow startCardPayment(long amount) throws InterruptedException {
        return startCard(cardDto(TransactionTypeConv.PAYMENT, amount, connectA90Reader()));
    }

    private TransactionDto cardDto(TransactionTypeConv type, long amount, CardReaderConv reader) {
        TransactionDto dto = dto(TransactionMoneyInteractionType.CARD, type, amount);
        dto.setCardReader(reader);
        dto.setCardReaderType(CardReaderType.AISINO_A90);
        dto.setSerialNumber(readerSerialNumber);
        dto.setCardReaderNumber(readerSerialNumber);
        return dto;
    }

    private Flow startCard(TransactionDto dto) throws InterruptedException {
        Flow flow = new Flow();
        service.performTransaction(dto, flow);
        if ("keyboard".equals(flow.awaitAny("keyboard", "card"))) {
            service.addAdditionalData(new VirtualPinKeyboardData.Builder(new HashMap<>()).build());
            flow.await("card");
        }
        return flow;
    }

    /**
     * The A90's own reader, as the program connects it: the holders the card flow reads, then
     * connect, choose the one device it lists and wait until it is connected.
     */
    private CardReaderConv connectA90Reader() throws InterruptedException {
        DictionaryHolder.init();
        PublicKeyHolder.init();
        TerminalKeysHolder.init();
        ConfigurationHolder.init(environment.context);
        ServerTimeHolder.init();
        CurrentFirmwareHolder.init(environment.context);
        BlockingQueue<String> connection = new LinkedBlockingQueue<>();
        CardReader[] reader = new CardReader[1];
        reader[0] = CardReaderAisinoA90Builder.create(environment.context, new CardReaderConnectionHandler() {
            @Override
            public void onReaderConnected() {
                connection.add("connected");
            }

            @Override
            public void onReaderDisconnected() {
            }

            @Override
            public void onReaderDisconnectedWithOutCallbacks() {
            }

            @Override
            public void onReaderError() {
                connection.add("error");
            }

            @Override
            public void viewDeviceOfList(List<String> deviceList) {
                readerSerialNumber = deviceList.get(0);
                reader[0].selectedReader(deviceList.get(0));
            }
        }, new TerminalConfig.Builder(new DictionaryConverter().convert(DictionaryHolder.getInstance().getDictionary())).build());
        reader[0].connect();
        assertEquals("connected", Flow.poll(connection));
        // its version, serial number and key serial number, as the connection step reads them
        reader[0].getCardReaderInformation(new ReaderInfoStatusTransactionHandler() {
            @Override
            public void success(ReaderInfo readerInfo) {
                readerSerialNumber = readerInfo.getSerialNumber();
                connection.add("information");
            }

            @Override
            public void unsupportedMethod() {
                connection.add("unsupported");
            }

            @Override
            public void error(ErrorEnumInterface enumInterface) {
                connection.add("error");
            }
        });
        assertEquals("information", Flow.poll(connection));
        return new CardReaderConv(reader[0]);
    }

    private TransactionDto dto(TransactionMoneyInteractionType interaction, TransactionTypeConv type, long amount) {
        TransactionDto dto = new TransactionDto();
        dto.setTransactionType(type);
        dto.setTransactionMoneyInteractionType(interaction);
        dto.setTransactionAmount(amount);
        dto.setEmail("buyer@example.org");
        return dto;
    }

    private Flow start(TransactionMoneyInteractionType interaction, TransactionTypeConv type, long amount)
            throws InterruptedException {
        Flow flow = new Flow();
        service.performTransaction(dto(interaction, type, amount), flow);
        flow.await("init");
        return flow;
    }

    /**
     * A whole operation as the library drives it: start, go online, confirm with the customer's
     * e-mail, complete.
     */
    private TransactionData pay(TransactionMoneyInteractionType interaction, TransactionTypeConv type, long amount)
            throws InterruptedException {
        Flow flow = start(interaction, type, amount);
        service.processOnlineTransaction(false);
        flow.await(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        service.setUserInformation(new TransactionConfirmationDto.Builder().email("buyer@example.org").build());
        flow.await("data");
        service.completeTransaction();
        flow.await("completed");
        return flow.data;
    }

    private List<Transaction> list(TransactionFilterData filter) throws InterruptedException {
        Waiter<GetTransactionsListResult> waiter = new Waiter<>();
        service.getTransactionList(TransactionTypeConv.REFUND, null, null, 50, 0,
                GetOperationType.SHOW_ALL, filter, new GetTransactionsListHandler() {
                    @Override
                    public void handle(GetTransactionsListResult result) {
                        waiter.set(result);
                    }

                    @Override
                    public void onRepeat(int numberOfAttempts) {
                    }
                });
        GetTransactionsListResult result = waiter.get();
        assertEquals(ResultType.SUCCESSFUL, result.getResultType());
        return result.getTransactions();
    }

    private Transaction findOperation(int transactionNumber) throws InterruptedException {
        for (Transaction transaction : list(null)) {
            if (transaction.getTransactionNumber() != null && transaction.getTransactionNumber() == transactionNumber
                    && transaction.getOperationalDayNumber() != null
                    && transaction.getOperationalDayNumber().equals(holder.getCountersDataHolder().getOperationalDayNumber())) {
                return transaction;
            }
        }
        fail("operation " + transactionNumber + " not in the list");
        return null;
    }

    private static final class Waiter<T> {
        private final ServiceTestSupport.Waiter<T> waiter = new ServiceTestSupport.Waiter<>();

        void set(T value) {
            waiter.set(value);
        }

        T get() throws InterruptedException {
            return waiter.get();
        }
    }

    /**
     * The library's side of a transaction: records what the service reports.
     */
    private static final class Flow implements CardTransactionFlowHandler, EcomTransactionFlowHandler {
        private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        private volatile TransactionData data;
        private volatile String formUrl;

        /**
         * The next value, running the main looper meanwhile (the readers post to it).
         */
        static <T> T poll(BlockingQueue<T> queue) throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = queue.poll(20, TimeUnit.MILLISECONDS);
                if (value != null) {
                    return value;
                }
            }
            return null;
        }

        void await(Object expected) throws InterruptedException {
            awaitAny(expected);
        }

        String awaitError() throws InterruptedException {
            while (true) {
                Object event = poll(events);
                if (event == null) {
                    fail("no error within 20 s");
                }
                if (event instanceof String && ((String) event).startsWith("error")) {
                    return (String) event;
                }
            }
        }

        Object awaitAny(Object... expected) throws InterruptedException {
            List<Object> wanted = Arrays.asList(expected);
            while (true) {
                Object event = poll(events);
                if (event == null) {
                    fail("no " + wanted + " within 20 s");
                }
                if (wanted.contains(event)) {
                    return event;
                }
                if (event instanceof String && ((String) event).startsWith("error")) {
                    fail(wanted + " expected, got " + event);
                }
            }
        }

        @Override
        public void onTransactionInit() {
            events.add("init");
        }

        @Override
        public void onTransactionDataReceived(TransactionData transactionData) {
            data = transactionData;
            events.add("data");
        }

        @Override
        public void onTransactionDataReceivedError(TransactionData transactionData) {
            data = transactionData;
            events.add("error: data " + transactionData.getHostResultCode());
        }

        @Override
        public void onTransactionExecutionStatusChanged(TransactionExecutionStatus status) {
            events.add(status);
        }

        @Override
        public void onSendOrderComplete() {
            events.add("order");
        }

        @Override
        public void onTransactionCompleted() {
            events.add("completed");
        }

        @Override
        public void onRepeat(int counts) {
        }

        @Override
        public void onUserInformationRequested(boolean isRequestEmail, boolean isRequestPhone) {
            events.add("userInformation");
        }

        @Override
        public void onError(ErrorHandler errorHandler, TransactionErrorData errorData) {
            events.add("error: " + errorHandler.getFinalDescription());
        }

        @Override
        public void onReceiveCardData(OnlineCardDataDto cardData, boolean isMifare) {
            events.add("card");
        }

        @Override
        public void onRequiredApplicationSelection(List<ApplicationIdConv> aidList) {
            events.add("error: application selection " + aidList.size());
        }

        @Override
        public void onRequiredHostAddress() {
        }

        @Override
        public void onCreatePinPadButtons() {
        }

        @Override
        public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        }

        @Override
        public void onCloseKeyboard() {
        }

        @Override
        public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv type) {
            events.add("keyboard");
        }

        @Override
        public void onActivityUpdateUiThread() {
        }

        @Override
        public void onUpdateElementPin(int digit) {
        }

        @Override
        public void onReversalRequired(String reason, String stringData) {
            events.add("error: reversal required " + reason);
        }

        @Override
        public void onReconnectNeededToProcess() {
            events.add("error: reconnect needed");
        }

        @Override
        public void onReconciliationRequired() {
            events.add("error: reconciliation required");
        }

        @Override
        public void onPreviewTransactionDataReceived(TransactionData transactionData) {
            data = transactionData;
        }

        @Override
        public void onFormUrlRequested(String referenceCode) {
            formUrl = referenceCode;
            events.add("formUrl");
        }

        @Override
        public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
            events.add("error (retry): " + errorHandler.getFinalDescription());
        }
    }
}
