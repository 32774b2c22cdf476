/*
 * Each test sets the device model through ShadowBuild and then asks
 * FiscalPrinterModuleFactoryMethod for a module, either from the model and two boolean flags or
 * from an explicit PrinterType, and checks the module's class. Answers arrive through one
 * FiscalPrinterInternalHandler whose onResult adds them to a synchronized list, and await takes
 * them in order. Printed text lands in files named by system properties that point into a
 * temporary folder, and printed reads those files back so receipts can be searched. Modules need
 * addPrinter, and external printers also need setSelectedDevice, before printing; every call
 * produces its own answer, and answers must be taken in that order.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.CorrectionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.HardwareTestSupport;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalStubData;
import ru.fenvavo.mpos.service.hardware.printer.hybrid.HybridPrinterModule;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Printing through the app's own join, FiscalPrinterModuleFactoryMethod: the device model picks
 * the built-in printer (A90, WangPos, Sunmi) or the external one (ATOL, Shtrih-M, hybrid).
 */
@RunWith(RobolectricTestRunner.class)
public class FiscalPrinterModuleFactoryMethodTest {

    /**
     * A new folder for each test, so text printed in one test never shows up in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The marker a reprinted receipt must carry.
     */
    private static final String COPY = "CHECK'S COPY";

    private Context context;
    /**
     * Synchronized because printers may answer from other threads; await takes answers from it in
     * order.
     */
    private final List<FiscalPrinterOutputData> results = Collections.synchronizedList(new ArrayList<>());
    private final FiscalPrinterInternalHandler handler = new FiscalPrinterInternalHandler() {
        @Override
        public void onResult(FiscalPrinterOutputData outputData) {
            results.add(outputData);
        }

        // Database writes are ignored; only onResult answers are checked.
        @Override
        public <T> void writeToDb(T data) {
        }
    };
    /**
     * System property keys that name the output file of each printer family.
     */
    private final String[] outputs = {"vanstone.printer.output", "atol.printer.output", "sunmi.printer.output",
            "wangpos.printer.output", "shtrih.printer.output"};

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        for (String key : outputs) {
            // Each key points to "<key>.txt" in the temporary folder, which printed reads back.
            System.setProperty(key, new File(tmp.getRoot(), key + ".txt").getAbsolutePath());
        }
        // Line width for the A90 printer.
        System.setProperty("vanstone.printer.width", "46");
    }

    @After
    public void tearDown() {
        for (String key : outputs) {
            System.clearProperty(key);
        }
        System.clearProperty("vanstone.printer.width");
        // Set only by the error test; cleared so a failure state cannot leak into later tests.
        System.clearProperty("atol.printer.state");
        ShadowBuild.reset();
    }

    private FiscalPrinterOutputData await() {
        HardwareTestSupport.await(() -> !results.isEmpty());
        // Takes the oldest answer first; fails after about five seconds with none.
        return results.remove(0);
    }

    private String printed(String key) throws Exception {
        File f = new File(System.getProperty(key));
        // A file that was never written reads as "", which the hybrid test uses to show that the
        // A90 printed nothing.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    static InternalFiscalData fiscalData(boolean cash) {
        return fiscalData(cash, TaxRate.WithoutTax);
    }

    static InternalFiscalData fiscalData(boolean cash, TaxRate taxRate) {
        // Two units at 15000 with exponent 2 make 30000, the total passed below, which prints as
        // "300.00".
        GoodsData tea = new GoodsData.Builder().setName("Tea").setOriginalPrice(15000L).setQuantity(2)
                .setQuantityExponent(0).setExponent(2).setDiscount(0L).setTaxRate(taxRate)
                .setCurrency("643").build();
        ProductsAndTransactionData products = new ProductsAndTransactionData(Collections.singletonList(tea),
                30000, 0, 0, CurrencyEnum.RUS, TaxSystem.Common);
        // Merchant details, with INN "7701234567", that the receipts carry.
        InternalStubData stub = new InternalStubData.Builder()
                .merchantData(new FiscalPrinterMerchantData.Builder().merchantName("OOO Romashka")
                        .merchantAddress("Lenina 1").merchantId("M-77").merchantInn("7701234567").build())
                .terminalNumber("T0001")
                .factoryNumberKKT("FN-9999")
                .numberOperation("42")
                .build();
        return new InternalFiscalData.Builder(0)
                .productsAndTransactionData(products)
                .printerOperationType(TransactionType.INCOMING)
                .cash(cash)
                .stubData(stub)
                .build();
    }

    private static PrinterInformationCheck check(FiscalPrinterOutputData out) {
        // Only answers from completed printing carry this data; any other kind of answer would
        // make the cast throw.
        return ((OnCompletePrintingData) out.getPrinterBaseData()).getPrinterInformationCheck();
    }

    @Test
    public void a90PrintsThroughTheAisinoController() throws Exception {
        ShadowBuild.setModel("AISINO A90");
        // With both flags false, the A90 model gives the Aisino module.
        FiscalPrinterModule module = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, false, false);
        assertTrue(module instanceof FiscalPrinterModuleAisino);

        module.addPrinter(handler, PrinterSeries.NEW_PRINTER);
        // The A90 printer is built in, so addPrinter answers ADD_PRINTER without a device list.
        assertEquals(PrinterReceiptListenerResult.ADD_PRINTER, await().getPrinterReceiptListenerResult());
        assertNotNull(module.isSavedPrinterName());

        module.printFiscalCheck(handler, fiscalData(false), new ReceiptSet());
        FiscalPrinterOutputData done = await();
        assertEquals(ResultType.SUCCESSFUL, done.getResultType());
        assertEquals(PrintingType.FISCAL_TRANSACTION, done.getPrintingType());
        // The INN reported comes from the stub data.
        assertEquals("7701234567", check(done).getInn());
        String receipt = printed("vanstone.printer.output");
        assertTrue(receipt.contains("Tea"));

        // The last successful receipt is printed again, marked as a copy.
        module.printLastFiscalCheck(handler, new ReceiptSet(), FiscalReceiptType.LAST_SUCCESSFUL_FISCAL_RECEIPT);
        done = await();
        assertEquals(ResultType.SUCCESSFUL, done.getResultType());
        assertEquals(PrintingType.REPEAT_LAST_FISCAL, done.getPrintingType());
        // The output file still holds the first receipt, so the part after its length is the
        // reprint alone.
        String again = printed("vanstone.printer.output").substring(receipt.length());
        // The printed text doubles as the failure message.
        assertTrue(again, again.contains("Tea") && again.contains(COPY));
    }

    @Test
    public void a90SlipCorrectionAndFiscalModule() throws Exception {
        ShadowBuild.setModel("AISINO A90");
        FiscalPrinterModule module = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, false, false);

        // The card data a slip prints.
        TransactionSlipData card = new TransactionSlipData.Builder()
                .pan("220022******1234").typeCard("MIR").authCode("A1B2C3").rrn("123456789012")
                .terminalNumber("T0001").currencyCode("643").transactionStatus(TransactionStatus.APPROVED)
                .typeVerification(ExternalVerificationType.PIN).interaction(CardTransTypeConv.CONTACTLESS_EMV)
                .transactionDate(new java.util.Date()).build();
        // A slip takes no receipt set, so null is passed.
        module.printSlipCheck(handler, new InternalSlipData.Builder()
                .currencyAmount(new CurrencyAmount.Builder().amount(30000).currencyCode(CurrencyEnum.RUS).build())
                .transactionType(TransactionType.INCOMING).transactionData(card)
                .merchantData(new FiscalPrinterMerchantData.Builder().merchantName("OOO Romashka")
                        .merchantAddress("Lenina 1").merchantId("M-77").merchantInn("7701234567").build())
                .cashierName("Ivanova").newCheck(true).build(), null);
        FiscalPrinterOutputData done = await();
        assertEquals(PrintingType.SLIP_REPORT, done.getPrintingType());
        String slip = printed("vanstone.printer.output");
        // Both the masked PAN and the authorization code are printed.
        assertTrue(slip, slip.contains("220022******1234") && slip.contains("A1B2C3"));

        // A correction for 12345 in hundredths.
        module.printCorrectionCheck(handler, new InternalCorrectionData.Builder(0)
                .stubData(fiscalData(false).getStubData())
                .taxSystem(TaxSystem.Common).correctionType(CorrectionType.INDEPENDENTLY)
                .accountingSign(AccountingSign.INCOMING)
                .currencyAmount(new CurrencyAmount.Builder().amount(12345).currencyCode(CurrencyEnum.RUS).build())
                .docNumber("77").docDate(java.util.Calendar.getInstance()).docDescription("Act 77")
                .cash(true).taxRate(TaxRate.WithoutTax).build(), new ReceiptSet());
        done = await();
        assertEquals(PrintingType.CORRECTION_CHECK, done.getPrintingType());
        // 12345 prints as "123.45"; the whole file is searched, and the slip is in it too.
        assertTrue(printed("vanstone.printer.output").contains("123.45"));

        module.getFiscalModuleStatus(handler);
        done = await();
        // The fiscal module status answer reports that a fiscal module is present.
        assertEquals(PrinterReceiptListenerResult.EXIST_FISCAL_MODULE, done.getPrinterReceiptListenerResult());
    }

    @Test
    public void modelAndTypeChooseTheOtherPrinters() throws Exception {
        // The model "V1-B18" gives the Sunmi module.
        ShadowBuild.setModel("V1-B18");
        FiscalPrinterModule sunmi = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, false, false);
        assertTrue(sunmi instanceof FiscalPrinterModuleSunmi);
        sunmi.printFiscalCheck(handler, fiscalData(true), new ReceiptSet());
        assertEquals(PrintingType.FISCAL_TRANSACTION, await().getPrintingType());
        // 30000 prints as "300.00".
        assertTrue(printed("sunmi.printer.output").contains("300.00"));

        // A model that matches no built-in printer, with both flags false, gives the default
        // module.
        ShadowBuild.setModel("Pixel");
        assertTrue(FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, false, false)
                instanceof FiscalPrinterModuleDefault);
        // An explicit type with a plain model gives the Shtrih-M module directly.
        assertTrue(FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.SHTRIH_M, context, false)
                instanceof FiscalPrinterModuleShtrihM);
        // With the first flag true, the ATOL module is created.
        FiscalPrinterModule atol = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, true, false);
        assertTrue(atol instanceof FiscalPrinterModuleAtol);

        atol.addPrinter(handler, PrinterSeries.NEW_PRINTER);
        FiscalPrinterOutputData devices = await();
        // An external printer first answers with the list of devices to choose from.
        assertEquals(PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS, devices.getPrinterReceiptListenerResult());
        atol.setSelectedDevice("ATOL 11F 00001");
        // Choosing a listed name produces a second answer saying the printer was added.
        assertEquals(PrinterReceiptListenerResult.ADD_PRINTER, await().getPrinterReceiptListenerResult());

        atol.printFiscalCheck(handler, fiscalData(true), new ReceiptSet());
        FiscalPrinterOutputData done = await();
        assertEquals(PrintingType.FISCAL_TRANSACTION, done.getPrintingType());
        // "7700000000" is the INN the ATOL printer reports itself, not the stub's "7701234567".
        assertEquals("7700000000", check(done).getInn());
        assertTrue(printed("atol.printer.output").contains("Tea"));
    }

    @Test
    public void atolCheckCarriesItsFiscalSign() throws Exception {
        ShadowBuild.setModel("Pixel");
        FiscalPrinterModule atol = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.ATOL, context, false);
        atol.addPrinter(handler, PrinterSeries.NEW_PRINTER);
        // Answers are taken without checks to keep the queue in step with the calls.
        await();
        atol.setSelectedDevice("ATOL 11F 00001");
        await();
        atol.printFiscalCheck(handler, fiscalData(true), new ReceiptSet());
        PrinterInformationCheck check = check(await());
        // pd is the fiscal sign (ФП) printed on the receipt, not the INN
        String receipt = printed("atol.printer.output");
        // (?s) lets .* span lines; the receipt must contain a line with "ФП", spaces and exactly
        // the pd value, and quote keeps that value literal.
        assertTrue(check.getPd() + "\n" + receipt,
                receipt.matches("(?s).*ФП +" + java.util.regex.Pattern.quote(String.valueOf(check.getPd())) + "\n.*"));
    }

    @Test
    public void wangPosAndShtrihPrintTheirWay() throws Exception {
        ShadowBuild.setModel("WPOS-3");
        // Initialised before the WangPos module is created.
        FiscalDataHolder.init(context);
        FiscalPrinterModule wangPos = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, false, false);
        assertTrue(wangPos instanceof FiscalPrinterModuleWangPos);
        wangPos.addPrinter(handler, PrinterSeries.NEW_PRINTER);
        assertEquals(PrinterReceiptListenerResult.ADD_PRINTER, await().getPrinterReceiptListenerResult());
        ReceiptSet transaction = new ReceiptSet();
        transaction.setOperation("TRANSACTION");
        // the receipt set decides what the receipt shows: here positions, total and VAT, no firm name
        transaction.setAmount(1);
        transaction.setDetailName(1);
        transaction.setTaxAmount(1);
        transaction.setDetailTaxAmount(1);
        // Tax_20 makes the receipt carry VAT.
        wangPos.printFiscalCheck(handler, fiscalData(false, TaxRate.Tax_20), transaction);
        FiscalPrinterOutputData done = await();
        assertEquals(PrintingType.FISCAL_TRANSACTION, done.getPrintingType());
        // The first receipt on this printer gets check number "1".
        assertEquals("1", check(done).getCheckNumber());
        String receipt = printed("wangpos.printer.output");
        assertTrue(receipt, receipt.contains("Tea") && receipt.contains("300.00"));
        assertTrue(receipt, !receipt.contains("OOO Romashka"));
        // The VAT included in 300.00 at 20% is 300 × 20 / 120 = 50.00.
        assertTrue(receipt, receipt.matches("(?s).*НДС 20% +50\\.00\n.*"));

        // Shtrih-M: the printer is chosen from the paired ones, connected, then prints.
        ShadowBuild.setModel("Pixel");
        FiscalPrinterModule shtrih = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.SHTRIH_M, context, false);
        shtrih.addPrinter(handler, PrinterSeries.NEW_PRINTER);
        // Like ATOL, it lists devices first.
        assertEquals(PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS, await().getPrinterReceiptListenerResult());
        shtrih.setSelectedDevice("SHTRIH-NANO-F 0001");
        assertEquals(PrinterReceiptListenerResult.ADD_PRINTER, await().getPrinterReceiptListenerResult());
        shtrih.printFiscalCheck(handler, fiscalData(true), new ReceiptSet());
        assertEquals(PrintingType.FISCAL_TRANSACTION, await().getPrintingType());
        assertTrue(printed("shtrih.printer.output").contains("Tea"));
    }

    @Test
    public void a90WithAtolPrintsSlipsOnItselfAndReceiptsOnAtol() throws Exception {
        ShadowBuild.setModel("AISINO A90");
        // An A90 with the ATOL type gives the hybrid module.
        FiscalPrinterModule hybrid = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.ATOL, context, false);
        assertTrue(hybrid instanceof HybridPrinterModule);
        hybrid.addPrinter(handler, PrinterSeries.NEW_PRINTER);
        // addPrinter answers twice, and the two answers must be taken in this order.
        assertEquals(PrinterReceiptListenerResult.ADD_PRINTER, await().getPrinterReceiptListenerResult());      // A90
        assertEquals(PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS, await().getPrinterReceiptListenerResult()); // ATOL
        hybrid.setSelectedDevice("ATOL 11F 00001");
        // Takes the answer to the ATOL choice.
        await();
        // The saved name ends with the chosen ATOL device after an underscore.
        assertTrue(hybrid.isSavedPrinterName().endsWith("_ATOL 11F 00001"));

        hybrid.printFiscalCheck(handler, fiscalData(true), new ReceiptSet());
        assertEquals(PrintingType.FISCAL_TRANSACTION, await().getPrintingType());
        assertTrue(printed("atol.printer.output").contains("Tea"));
        // Receipts go only to ATOL; the A90's output file was never written.
        assertEquals("", printed("vanstone.printer.output"));
    }

    @Test
    public void atolErrorsMapToServiceErrorCodes() throws Exception {
        ShadowBuild.setModel("Pixel");
        FiscalPrinterModule atol = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.ATOL, context, false);

        // No printer chosen yet.
        atol.printFiscalCheck(handler, fiscalData(true), new ReceiptSet());
        // Printing before any device has been chosen fails.
        assertEquals(ResultType.WITH_ERROR, await().getResultType());
        // Choosing a device works here even without addPrinter; its answer is taken and ignored.
        atol.setSelectedDevice("ATOL 11F 00001");
        await();

        // The ATOL printer reads this property when printing; "paper-out" maps to OUT_OF_PAPER.
        System.setProperty("atol.printer.state", "paper-out");
        atol.printFiscalCheck(handler, fiscalData(true), new ReceiptSet());
        FiscalPrinterOutputData error = await();
        assertEquals(ResultType.WITH_ERROR, error.getResultType());
        assertEquals(ErrorCode.OUT_OF_PAPER, error.getPrinterErrorData().getErrorCode());
        // An error answer still carries the kind of printing that was tried.
        assertEquals(PrintingType.FISCAL_TRANSACTION, error.getPrintingType());

        System.setProperty("atol.printer.state", "fn-full");
        atol.printFiscalCheck(handler, fiscalData(true), new ReceiptSet());
        // "fn-full" maps to STORAGE_RESOURCE_EXHAUSTED_235.
        assertEquals(ErrorCode.STORAGE_RESOURCE_EXHAUSTED_235, await().getPrinterErrorData().getErrorCode());

        // No shift was opened: the Z report is refused as already closed.
        System.setProperty("atol.printer.state", "ok");
        atol.printReportZ(handler, new ReceiptSet());
        // The refusal comes back as the listener result, not as an error code.
        assertEquals(PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED, await().getPrinterReceiptListenerResult());
    }
}
