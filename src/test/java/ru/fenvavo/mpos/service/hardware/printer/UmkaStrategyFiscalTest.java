/*
 * Runs the Aisino fiscal printer module against a local Umka fiscal core and checks both what the
 * module reports and the receipt text the core writes to a file. Each test calls a module
 * operation and then takes the next result with await, so calls run strictly one after another.
 * The core reads its output file, INN and paper state from system properties, so a test can change
 * the paper state between calls. The first test walks a whole shift from cash introduction to Z
 * report; the second checks how core refusals map to ErrorCode values.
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

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.hardware.HardwareTestSupport;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.umka.UmkaFiscalCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Umka fiscal core on the A90 (FiscalPrinterModuleAisino with the Umka strategy, chosen by
 * the factory): cashbox introduction and pay-out, fiscal check, Z report, against the fiscal core
 * stand-in on 127.0.0.1:8088.
 */
@RunWith(RobolectricTestRunner.class)
public class UmkaStrategyFiscalTest {

    /**
     * A fresh folder per test means the output file starts absent, so text printed in one test
     * never shows up in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private UmkaFiscalCore core;
    private FiscalPrinterModule module;
    /**
     * Synchronized because the handler callback and the polling in await may run on different
     * threads; entries are removed oldest first.
     */
    private final List<FiscalPrinterOutputData> results = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only onResult matters here; writeToDb drops its data, so nothing is persisted during these
     * tests.
     */
    private final FiscalPrinterInternalHandler handler = new FiscalPrinterInternalHandler() {
        @Override
        public void onResult(FiscalPrinterOutputData outputData) {
            results.add(outputData);
        }

        @Override
        public <T> void writeToDb(T data) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // Both properties are set before the core is created and started; umka.paper is left unset
        // here, which the tests treat as paper being present.
        System.setProperty("umka.output", new File(tmp.getRoot(), "umka.txt").getAbsolutePath());
        System.setProperty("umka.inn", "7701234567");
        core = new UmkaFiscalCore();
        core.start(8088);
        Context context = RuntimeEnvironment.getApplication();
        // The data holder and the current user are set up before the factory call, so the module
        // is built with them already in place.
        DataHolder.init(context, "uuid-1", "prefs", "test");
        DataHolder.getInstance().getCurrentUserHolder().setLastActivatedUser("Ivanova", "ivanova");
        // The device model must be set before the factory call, because the factory chooses the
        // Aisino module and Umka strategy from it.
        ShadowBuild.setModel("AISINO A90");
        module = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, false, true);
    }

    @After
    public void tearDown() {
        // umka.paper is cleared too, since fiscalCoreErrorsMapToServiceErrors sets it and would
        // leave it set if an assertion failed before its own clear.
        core.stop();
        System.clearProperty("umka.output");
        System.clearProperty("umka.inn");
        System.clearProperty("umka.paper");
        ShadowBuild.reset();
    }

    /**
     * Blocks until at least one result has arrived, then removes and returns the oldest, so each
     * call consumes exactly one result in arrival order.
     */
    private FiscalPrinterOutputData await() {
        HardwareTestSupport.await(() -> !results.isEmpty());
        return results.remove(0);
    }

    /**
     * Amounts are in minor units, so money(50000) is 500.00 and money(20000) is 200.00.
     */
    private static CurrencyAmount money(long minor) {
        return new CurrencyAmount.Builder().amount(minor).currencyCode(CurrencyEnum.RUS).build();
    }

    private String printed() throws Exception {
        File f = new File(System.getProperty("umka.output"));
        // Returns an empty string when nothing has been printed yet, so a contains check fails
        // instead of throwing; the file holds everything printed so far in the test.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void cashboxAndFiscalCheckThroughTheFiscalCore() throws Exception {
        // No shift is open yet, so this introduction also causes the shift-opening report to be
        // printed before the introduction itself.
        module.sendIntroduction(handler, new InternalIntroductionData.Builder()
                .currencyAmount(money(50000)).build());
        FiscalPrinterOutputData done = await();
        assertEquals(ResultType.SUCCESSFUL, done.getResultType());
        assertEquals(PrinterReceiptListenerResult.COMPLETE_PRINTING, done.getPrinterReceiptListenerResult());
        // The shift was opened on the way, then the cash came in.
        assertTrue(printed().contains("ОТЧЕТ ОБ ОТКРЫТИИ СМЕНЫ"));
        assertTrue(printed().contains("ВНЕСЕНИЕ"));

        module.printFiscalCheck(handler, FiscalPrinterModuleFactoryMethodTest.fiscalData(true), new ReceiptSet());
        done = await();
        assertEquals(PrintingType.FISCAL_TRANSACTION, done.getPrintingType());
        // The INN on the check must equal the umka.inn value set in setUp, showing it came from
        // the core.
        assertEquals("7701234567", ((OnCompletePrintingData) done.getPrinterBaseData()).getPrinterInformationCheck().getInn());
        assertTrue(printed().contains("Tea"));
        // the fiscal sign the fiscal drive gave the check, as printed on it
        String pd = ((OnCompletePrintingData) done.getPrinterBaseData()).getPrinterInformationCheck().getPd();
        // The fiscal sign is passed as the assertion message so a failure shows its value; it must
        // be ten digits and appear in the printed text.
        assertTrue(pd, pd.matches("\\d{10}") && printed().contains(pd));

        // This document number feeds the repeat request below; the repeat can only succeed because
        // this check was formed first.
        String docNumber = ((OnCompletePrintingData) done.getPrinterBaseData()).getPrinterInformationCheck().getDocNumber();

        // The receipt is printed again by its fiscal document number.
        module.printRepeatedCheck(handler, new InternalRepeatData.Builder().docNumber(docNumber).build(), null, new ReceiptSet());
        done = await();
        assertEquals(PrintingType.REPEAT_TRANSACTION, done.getPrintingType());
        assertTrue(printed().contains("КОПИЯ"));

        module.sendPayOut(handler, new InternalPayoutData.Builder()
                .currencyAmount(money(20000)).build());
        assertEquals(ResultType.SUCCESSFUL, await().getResultType());
        // The expected balance covers the 500.00 introduced, the 200.00 taken out and the cash of
        // the check in between.
        assertTrue(printed().contains("Наличных в кассе: 600.00"));

        // The Z report closes the shift opened during the introduction.
        module.printReportZ(handler, new ReceiptSet());
        done = await();
        assertEquals(PrintingType.Z_REPORT, done.getPrintingType());
        assertTrue(printed().contains("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ"));
    }

    @Test
    public void fiscalCoreErrorsMapToServiceErrors() throws Exception {
        module.sendIntroduction(handler, new InternalIntroductionData.Builder()
                .currencyAmount(money(1000)).build());
        // The introduction result is consumed only so the next await returns the pay-out result
        // rather than this one.
        await();

        // More cash out than there is: the core refuses, reported as an unknown printer error.
        module.sendPayOut(handler, new InternalPayoutData.Builder()
                .currencyAmount(money(5000)).build());
        // 50.00 requested against 10.00 in the drawer, so the core refuses.
        FiscalPrinterOutputData error = await();
        assertEquals(ResultType.WITH_ERROR, error.getResultType());
        assertEquals(ErrorCode.UNKNOWN, error.getPrinterErrorData().getErrorCode());

        // No document has that number.
        module.printRepeatedCheck(handler, new InternalRepeatData.Builder().docNumber("999").build(), null, new ReceiptSet());
        // Number 999 was never issued in this test, so the core finds no such document.
        assertEquals(ErrorCode.FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST, await().getPrinterErrorData().getErrorCode());

        // Without paper the receipt is formed in the fiscal drive but not printed ...
        System.setProperty("umka.paper", "out");
        module.printFiscalCheck(handler, FiscalPrinterModuleFactoryMethodTest.fiscalData(false), new ReceiptSet());
        error = await();
        assertEquals(ErrorCode.FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR, error.getPrinterErrorData().getErrorCode());
        assertEquals(PrintingType.FISCAL_TRANSACTION, error.getPrintingType());
        // Valid only because this test has printed no check so far; the output file accumulates
        // across calls.
        assertTrue(!printed().contains("Tea"));

        // ... and is printed once paper is back.
        System.clearProperty("umka.paper");
        // Asks for the receipt that was formed without being printed, now that paper is back.
        module.printLastFiscalCheck(handler, new ReceiptSet(), FiscalReceiptType.LAST_FORMED_FISCAL_RECEIPT);
        FiscalPrinterOutputData done = await();
        assertEquals(ResultType.SUCCESSFUL, done.getResultType());
        assertTrue(printed().contains("Tea"));
    }
}
