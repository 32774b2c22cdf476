/*
 * Runs the facade's managers end to end (transactions, printing, the cashbox, external application
 * data), reusing the static client and the login and paying helpers of M4BankMposClientFacadeTest.
 * Each test plays the client with Callbacks proxies: reactions chain the next library call from
 * inside a callback, and await blocks until the expected callback arrives. The A90 printer writes
 * to a temporary file named by "vanstone.printer.output", which text() reads back; the cashbox
 * test starts a fiscal core on port 8088 and reads its output file instead. Separate printer and
 * cashbox operations are divided by client.cancel(), and the shared client is shut down once after
 * the class.
 */
package ru.fenvavo.mpos.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.fenvavo.mpos.library.M4BankMposClientFacadeTest.client;
import static ru.fenvavo.mpos.library.M4BankMposClientFacadeTest.login;
import static ru.fenvavo.mpos.library.M4BankMposClientFacadeTest.paying;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.ServiceTestSupport;
import ru.fenvavo.mpos.service.transactions.data.AccountingSign;
import ru.fenvavo.mpos.service.transactions.data.CorrectionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.transactions.data.external.CurrencyAmount;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalFiscalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalStubData;
import ru.fenvavo.umka.UmkaFiscalCore;

/**
 * The library's own managers as the program joins them (receipts, printing, the cashbox, external
 * application data), through the facade, against the processing-server stand-in and the A90
 * printer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryManagersTest {

    /**
     * A new temporary file per test, deleted after it.
     */
    private File printed;

    @Before
    public void setUp() throws Exception {
        // Client setup comes from the other test class, so both share its static client.
        new M4BankMposClientFacadeTest().setUp();
        printed = File.createTempFile("a90-printer", ".txt");
        System.setProperty("vanstone.printer.output", printed.getAbsolutePath());
        System.setProperty("vanstone.printer.width", "46");
    }

    @After
    public void clearPrinter() {
        // Both properties are cleared after every test so no later test prints to a deleted file.
        System.clearProperty("vanstone.printer.output");
        System.clearProperty("vanstone.printer.width");
        printed.delete();
    }

    @AfterClass
    public static void tearDown() {
        // The shared client is shut down once, after all tests here.
        M4BankMposClientFacadeTest.tearDown();
    }

    /** The buyer's e-mail for an e-commerce payment's form reaches /json/SendEcomEmail. */
    @Test
    public void ecomEmail() throws Exception {
        login();
        // paying gives Callbacks set up to pay the given amount, here 1100.
        Callbacks ecom = paying(1100);
        // the buyer's contacts come with the e-mail below, not as user data
        ecom.on("onUserInformationRequested", args -> { });
        // Once the form URL is requested the reaction sends the e-mail for order "order-1" from
        // inside that callback, before the payment completes.
        ecom.on("onFormUrlRequested", args -> client.getTransactionManager()
                .sendEcomEmail("order-1", "", "buyer@localhost", EmailStatus.SEND));
        client.getTransactionManager().makeEcomPayment(ecom.as(EcomPaymentCallbackHandler.class));
        ecom.await("onTransactionCompleted(");
        // The body must hold "to" directly followed by "type":"ecom", so a change in field order
        // or serialisation fails this check.
        String sent = ServiceTestSupport.sent(M4BankMposClientFacadeTest.outbox);
        assertTrue(sent, sent.contains("\"to\":\"buyer@localhost\",\"type\":\"ecom\""));
    }

    /** The device is an A90: its own printer is taken through the configuration manager. */
    private static void a90Printer() throws Exception {
        // The model is set before the printer module is switched to NATIVE and before login.
        ShadowBuild.setModel("A90");
        client.getConfigurationManager().updatePrinterModule(PrinterType.NATIVE);
        login();
    }

    private static ExternalStubData stub() {
        return new ExternalStubData.Builder().merchantData(merchant())
                .terminalNumber("T0001").factoryNumberKKT("FN-9999").numberOperation("42").build();
    }

    private static FiscalPrinterMerchantData merchant() {
        return new FiscalPrinterMerchantData.Builder().merchantName("OOO Romashka")
                .merchantAddress("Lenina 1").merchantId("M-77").merchantInn("7701234567").build();
    }

    private static CurrencyAmount rubles(long amount) {
        // Amounts are in minor units: 12345 prints as "123.45".
        return new CurrencyAmount.Builder().amount(amount).currencyCode("643").build();
    }

    /** Printing: printer setup, a payment's fiscal check confirmed to the server, a slip and a correction. */
    @Test
    public void printingOnTheA90() throws Exception {
        a90Printer();
        Callbacks setup = new Callbacks();
        // Adding the printer must give exactly one callback, the registration completion, as
        // checked below.
        client.getPrinterManager().addNewPrinter(setup.as(PrintingCallbackHandler.class), PrinterSeries.NEW_PRINTER);
        setup.await("onPrinterForRegistrationGettingCompleted(");
        // The printer is selected by the name "A90", which isSavedPrinterName then returns.
        client.getPrinterManager().selectPrinter("A90");
        assertEquals("A90", client.getPrinterManager().isSavedPrinterName());
        assertEquals(1, setup.calls().size());

        // a cash payment's fiscal check is printed and confirmed (/json/Fiscal), then the payment completed
        GoodsData tea = new GoodsData.Builder().setName("Tea").setOriginalPrice(15000L).setRealPrice(15000L)
                .setQuantity(2).setQuantityExponent(0).setExponent(2).setDiscount(0L)
                .setTaxRate(TaxRate.WithoutTax).setCurrency("643").build();
        // 15000 at exponent 2 is 150.00 each; quantity 2 gives 30000, matching both the total and
        // the paid amount.
        ExternalFiscalData check = new ExternalFiscalData.Builder()
                .productsAndTransactionData(new ProductsAndTransactionData(Collections.singletonList(tea),
                        30000, 0, 0, CurrencyEnum.RUS, TaxSystem.Common))
                .transactionTypeConv(TransactionTypeConv.PAYMENT).cash(true)
                .externalStubData(stub()).currency("643").build();
        Callbacks cash = paying(30000);
        // Chain: transaction data received starts the fiscal check print, its printing completion
        // completes the transaction, then onTransactionCompleted arrives; the print callbacks go
        // to the same Callbacks, so they show in cash.calls().
        cash.on("onTransactionDataReceived", args -> client.getPrinterManager()
                .printFiscalTransactionCheck(cash.as(PrintingCallbackHandler.class), check));
        cash.on("onCompletedPrinting", args -> client.getTransactionManager().completeTransaction());
        client.getTransactionManager().makeCashPayment(cash.as(CashPaymentCallbackHandler.class));
        cash.await("onTransactionCompleted(");
        // "SUCCESSFUL null" is describe's text for a result with that type and no description.
        assertTrue(cash.calls().toString(), cash.calls().contains("onCompletedPrinting(SUCCESSFUL null)"));
        assertTrue(text().contains("Tea"));
        // Each printing operation is closed with cancel before the next starts on the shared
        // client.
        client.cancel();

        // a card slip, then a correction check
        TransactionSlipData card = new TransactionSlipData.Builder()
                .pan("220022******1234").typeCard("MIR").authCode("A1B2C3").rrn("123456789012")
                .terminalNumber("T0001").currencyCode("643").transactionStatus(TransactionStatus.APPROVED)
                .typeVerification(ExternalVerificationType.PIN).interaction(CardTransTypeConv.CONTACTLESS_EMV)
                .transactionDate(new Date()).build();
        Callbacks slip = new Callbacks();
        client.getPrinterManager().printFirstSlipTransactionCheck(slip.as(PrintingCallbackHandler.class),
                new ExternalSlipData.Builder().currencyAmount(rubles(30000)).transactionType(TransactionTypeConv.PAYMENT)
                        .transactionData(card).merchantData(merchant()).cashierName("Ivanova").newCheck(true).build(),
                SlipType.NORMAL);
        // Only the result type is checked; the description may vary.
        assertTrue(slip.await("onCompletedPrinting(").startsWith("onCompletedPrinting(SUCCESSFUL"));
        assertTrue(text().contains("A1B2C3"));
        client.cancel();

        Callbacks correction = new Callbacks();
        client.getPrinterManager().printCorrectionCheck(correction.as(PrintingCallbackHandler.class),
                new ExternalCorrectionData.Builder().stubData(stub()).taxSystem(TaxSystem.Common)
                        .correctionType(CorrectionType.INDEPENDENTLY).calculationSign(AccountingSign.INCOMING)
                        .currencyAmount(rubles(12345)).docNumber("77").docDate(Calendar.getInstance())
                        .docDescription("Act 77").cash(true).taxRate(TaxRate.WithoutTax).build());
        assertTrue(correction.await("onCompletedPrinting(").startsWith("onCompletedPrinting(SUCCESSFUL"));
        // The correction amount 12345 prints as "123.45".
        assertTrue(text().contains("123.45"));
    }

    private String text() throws Exception {
        // Reads the whole printer output as UTF-8.
        return new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8);
    }

    /** Printing and the cashbox on the A90 with the Umka fiscal core: cash in and out, X and Z reports. */
    @Test
    public void cashboxAndReportsOnTheUmkaCore() throws Exception {
        // The fiscal core prints to its own file named by "umka.output".
        File umkaPrinted = File.createTempFile("umka-printer", ".txt");
        System.setProperty("umka.output", umkaPrinted.getAbsolutePath());
        UmkaFiscalCore core = new UmkaFiscalCore();
        core.start(8088);
        // The existing client is dropped and the flag set, so the setUp below builds a client
        // against the core just started.
        client.shutdown();
        M4BankMposClientFacadeTest.client = null;
        M4BankMposClientFacadeTest.umka = true;
        try {
            setUp();
            a90Printer();
            Callbacks introduction = new Callbacks();
            client.getCashboxManager().sendIntroduction(introduction.as(EncashmentCallbackHandler.class),
                    new ExternalIntroductionData.Builder().currencyAmount(rubles(50000)).build());
            // 50000 in: 500.00 added to the cash drawer.
            assertEquals("onCompleted(SUCCESSFUL null)", introduction.await("onCompleted("));
            client.cancel();
            Callbacks payOut = new Callbacks();
            client.getCashboxManager().sendPayOut(payOut.as(EncashmentCallbackHandler.class),
                    new ExternalPayoutData.Builder().currencyAmount(rubles(20000)).build());
            // 20000 out, leaving 300.00.
            assertEquals("onCompleted(SUCCESSFUL null)", payOut.await("onCompleted("));
            // X report first, then Z, with cancel before each.
            for (PrintingType report : new PrintingType[]{PrintingType.X_REPORT, PrintingType.Z_REPORT}) {
                client.cancel();
                Callbacks printedReport = new Callbacks();
                client.getPrinterManager().printReport(printedReport.as(PrintingCallbackHandler.class), report);
                assertEquals("onCompletedPrinting(SUCCESSFUL null)", printedReport.await("onCompletedPrinting("));
            }
            // the shift is opened on the way; the X report leaves it open, the Z report closes it
            String umkaText = new String(Files.readAllBytes(umkaPrinted.toPath()), StandardCharsets.UTF_8);
            // 50000 in minus 20000 out gives the "Наличных в кассе: 300.00" line; the report
            // headings show both reports were printed.
            assertTrue(umkaText, umkaText.contains("ВНЕСЕНИЕ") && umkaText.contains("Наличных в кассе: 300.00")
                    && umkaText.contains("X-ОТЧЕТ") && umkaText.contains("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ"));
        } finally {
            // The flag is reset first so later setUp calls use the default core, then the client
            // and the core are stopped.
            M4BankMposClientFacadeTest.umka = false;
            client.shutdown();
            M4BankMposClientFacadeTest.client = null;
            core.stop();
            System.clearProperty("umka.output");
            umkaPrinted.delete();
        }
    }

    /** External application data: an external application's order is read, paid through the facade, and answered. */
    @Test
    public void externalApplicationData() throws Exception {
        ExternalApplicationManager external = client.getExternalApplicationManager();
        // Cleared first so data left from an earlier run cannot change the results.
        external.clearInternalData();
        // One item, 2 × "10.50" = 21.00, which getAmount gives as 2100 minor units.
        external.saveTransactionData("{\"login\":\"demo\",\"mail\":\"buyer@localhost\",\"token\":\"T-1\",\"items\":{\"item\":"
                + "[{\"itemName\":\"Tea\",\"buyCount\":2,\"price\":\"10.50\"}]}}", "CashPayment", null, "Preferences");
        assertTrue(external.isCallExternalApplication());
        assertEquals("CashPayment", external.getOperationType().getCode());
        assertEquals("buyer@localhost", external.getEmail());
        List<GoodsData> goods = external.getListOfGoodsData();
        assertEquals(1, goods.size());
        assertEquals(Long.valueOf(2100), external.getAmount());

        login();
        // The amount paid is the one read from the external order.
        Callbacks cash = paying(external.getAmount());
        client.getTransactionManager().makeCashPayment(cash.as(CashPaymentCallbackHandler.class));
        cash.await("onTransactionCompleted(");
        // After payment the answer JSON carries result_code "00" and the paid amount "2100".
        JsonObject answer = JsonParser.parseString(external.getJsonApplicationData()).getAsJsonObject();
        assertEquals("00", answer.get("result_code").getAsString());
        assertEquals("2100", answer.get("amount").getAsString());
        // Clearing the data makes isCallExternalApplication false again.
        external.clearInternalData();
        assertFalse(external.isCallExternalApplication());
    }
}
