package ru.fenvavo.aisinoprinterlib;

import android.content.Context;
import android.os.Looper;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.ErrorPrinterData;
import ru.fenvavo.aisinoprinterlib.dto.FiscalStatusData;
import ru.fenvavo.aisinoprinterlib.dto.Goods;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.dto.ReconciliationData;
import ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData;
import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.aisinoprinterlib.dto.data.ProductsAndTransactionData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterFiscalData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterRepeatData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReportsData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterTemplateData;
import ru.fenvavo.aisinoprinterlib.dto.operations.StubData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.ErrorCode;
import ru.fenvavo.aisinoprinterlib.enums.PrinterSeries;
import ru.fenvavo.aisinoprinterlib.enums.TaxRate;
import ru.fenvavo.aisinoprinterlib.enums.TaxSystem;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.template.Align;
import ru.fenvavo.aisinoprinterlib.template.PrintingTemplate;
import ru.fenvavo.aisinoprinterlib.template.QRCodeCheckObject;
import ru.fenvavo.aisinoprinterlib.template.StringCheckObject;
import ru.fenvavo.aisinoprinterlib.template.string.StringSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The A90 printing job through AisinoPrinterController over the Vanstone PrinterApi stand-in,
 * which writes what it prints to a text file.
 */
@RunWith(RobolectricTestRunner.class)
public class AisinoPrinterControllerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File printed;
    private AisinoPrinterController controller;
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        printed = new File(tmp.getRoot(), "printer.txt");
        System.setProperty("vanstone.printer.output", printed.getAbsolutePath());
        System.setProperty("vanstone.printer.state", "ok");
        // The A90 fits 46 characters of the smallest receipt font on a line.
        System.setProperty("vanstone.printer.width", "46");
        Context context = RuntimeEnvironment.getApplication();
        controller = new AisinoPrinterController(context);
        controller.setAisinoExternalCallbackReceiver(new AisinoExternalCallbackReceiver() {
            @Override
            public void onCompletePrinting(TypePrint typePrint, InformationCheckData data) {
                events.add(new Object[]{typePrint, data});
            }

            @Override
            public void onErrorPrinting(ErrorPrinterData data) {
                events.add(data);
            }

            @Override
            public void onReportPrintingZ() {
                events.add("Z");
            }

            @Override
            public void onReportAlreadyClosed() {
                events.add("closed");
            }

            @Override
            public void onFiscalModuleChecked(FiscalStatusData fiscalStatusData) {
                events.add(fiscalStatusData);
            }

            @Override
            public void onInitializationPreferences() {
                events.add("init");
            }

            @Override
            public void onDeviceList(List<String> devices) {
                events.add(devices);
            }
        });
    }

    @After
    public void tearDown() {
        System.clearProperty("vanstone.printer.output");
        System.clearProperty("vanstone.printer.state");
        System.clearProperty("vanstone.printer.width");
    }

    /** Waits for the print task to report on the main thread. */
    private Object awaitEvent() throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (events.isEmpty()) {
            fail("no callback from the printer");
        }
        return events.remove(0);
    }

    private String printedText() throws Exception {
        return printed.exists() ? new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8) : "";
    }

    static StubData stub() {
        return stubBuilder().build();
    }

    static StubData.Builder stubBuilder() {
        MerchantData merchant = new MerchantData.Builder()
                .merchantName("OOO Romashka")
                .merchantAddress("Lenina 1")
                .merchantInn("7701234567")
                .merchantId("M-77")
                .cashierName("Ivanova")
                .shiftNumber("5")
                .build();
        return new StubData.Builder()
                .merchantData(merchant)
                .terminalNumber("T0001")
                .factoryNumberKKT("FN-9999")
                .registerNumberKKT("RN-1234")
                .fiscalMemoryNumber("9999078900012345")
                .fiscalSign("3826001234")
                .numberOperation("42");
    }

    static PrinterFiscalData fiscalData() {
        return new PrinterFiscalData.Builder(products(), false, TransactionType.INCOMING)
                .stubData(stub())
                .build();
    }

    static ProductsAndTransactionData products() {
        Goods tea = new Goods.Builder().setName("Tea").setPrice(15000L).setQuantity(2000)
                .setQuantityExponent(3).setDiscountedPrice(0L).setTaxRate(TaxRate.values()[0]).build();
        ProductsAndTransactionData products = new ProductsAndTransactionData.Builder(Collections.singletonList(tea))
                .taxSystem(TaxSystem.Common)
                .setCurrencyCode(CurrencyCode.RUB)
                .totalAmount(30000)
                .build();
        return products;
    }

    @Test
    public void printsFiscalCheckAndRepeatsTheLastOne() throws Exception {
        controller.initPreferences(true, PrinterSeries.values()[0]);
        assertEquals("init", awaitEvent());
        assertNotNull(controller.getSavedPrinter());

        controller.print(TypePrint.FISCAL_TRANSACTION, fiscalData());
        Object[] done = (Object[]) awaitEvent();
        assertEquals(TypePrint.FISCAL_TRANSACTION, done[0]);
        InformationCheckData check = (InformationCheckData) done[1];
        // The receipt was printed as number 1, and that number is reported.
        assertEquals("1", check.getCheckNumber());
        assertEquals("7701234567", check.getInn());

        String receipt = printedText();
        assertTrue(receipt, receipt.contains("OOO Romashka"));
        assertTrue(receipt, receipt.contains("Tea"));
        assertTrue(receipt, receipt.contains("300.00"));
        assertTrue(receipt, receipt.contains("[qr "));
        assertTrue(receipt, receipt.contains("fn=9999078900012345&i=42&fp=3826001234"));

        controller.print(TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL, null);
        done = (Object[]) awaitEvent();
        assertEquals(TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL, done[0]);
        assertEquals("1", ((InformationCheckData) done[1]).getCheckNumber());
        String both = printedText();
        assertTrue(both.length() > receipt.length());
    }

    @Test
    public void qrCodeStatesTheOperationTypeAndSum() throws Exception {
        controller.print(TypePrint.FISCAL_TRANSACTION, fiscalData());
        awaitEvent();
        String receipt = printedText();
        assertTrue(receipt, receipt.contains("s=300.00&fn=9999078900012345&i=42&fp=3826001234&n=1]"));

        // A copy of a sale printed from its stub states a sale too, its amounts in roubles.
        StubData saleStub = stubBuilder().currencyCode("RUB").transactionType(TransactionType.INCOMING)
                .productsAndTransactionData(products()).build();
        controller.print(TypePrint.REPEAT_TRANSACTION, new PrinterRepeatData.Builder().stubData(saleStub).build());
        assertEquals(TypePrint.REPEAT_TRANSACTION, ((Object[]) awaitEvent())[0]);
        String copy = printedText().substring(receipt.length());
        assertTrue(copy, copy.contains("150.00  =  300.00"));
        assertTrue(copy, copy.contains("s=300.00&fn=9999078900012345&i=42&fp=3826001234&n=1]"));
    }

    static PrinterReportsData reportsData() {
        ReconciliationOperationData operation = new ReconciliationOperationData.Builder(
                30000, "220022******1234", CurrencyCode.RUB, TransactionType.INCOMING, "T0001")
                .externalMerchantName("OOO Romashka")
                .externalMerchantAdress("Lenina 1")
                .externalMerchantId("M-77")
                .build();
        return new PrinterReportsData.Builder()
                .reconciliationData(new ReconciliationData(Collections.singletonList(operation), true))
                .stubData(stub())
                .build();
    }

    @Test
    public void printsXReport() throws Exception {
        controller.print(TypePrint.X_REPORT, reportsData());
        Object[] done = (Object[]) awaitEvent();
        assertEquals(TypePrint.X_REPORT, done[0]);
        String report = printedText();
        assertTrue(report, report.contains("OOO Romashka"));
        assertTrue(report, report.contains("T0001"));
    }

    @Test
    public void zReportClosesTheShiftNumbering() throws Exception {
        controller.print(TypePrint.FISCAL_TRANSACTION, fiscalData());
        assertEquals("1", ((InformationCheckData) ((Object[]) awaitEvent())[1]).getCheckNumber());
        controller.print(TypePrint.FISCAL_TRANSACTION, fiscalData());
        assertEquals("2", ((InformationCheckData) ((Object[]) awaitEvent())[1]).getCheckNumber());

        controller.print(TypePrint.Z_REPORT, reportsData());
        assertEquals(TypePrint.Z_REPORT, ((Object[]) awaitEvent())[0]);

        // After the Z report the last receipt is gone and numbering starts again at 1.
        controller.print(TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL, null);
        assertEquals(ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST, ((ErrorPrinterData) awaitEvent()).getErrorCode());
        controller.print(TypePrint.FISCAL_TRANSACTION, fiscalData());
        assertEquals("1", ((InformationCheckData) ((Object[]) awaitEvent())[1]).getCheckNumber());
    }

    @Test
    public void printsTemplateAsLaidOut() throws Exception {
        PrintingTemplate template = new PrintingTemplate.Builder()
                .append(new StringCheckObject(new StringSpan.Builder("Hello").alignment(Align.Center).build()))
                .append(new StringCheckObject(new StringSpan.Builder("Total 5").alignment(Align.Right).build()))
                .append(new QRCodeCheckObject(Align.Center, 200, "https://example.invalid/r/1"))
                .build();
        controller.print(TypePrint.TEMPLATE_PRINT, new PrinterTemplateData.Builder().printingTemplate(template).build());
        assertEquals(TypePrint.TEMPLATE_PRINT, ((Object[]) awaitEvent())[0]);

        String[] lines = printedText().split("\n");
        // centred, right-aligned, then the QR code; the template adds no blank lines of its own
        assertEquals("Hello", lines[0].trim());
        assertTrue(lines[0].startsWith("    "));
        assertTrue(lines[1].endsWith("Total 5") && lines[1].length() == 46);
        assertTrue(lines[2], lines[2].startsWith("[qr ") && lines[2].endsWith(": https://example.invalid/r/1]"));
        assertTrue(lines[3].startsWith("==="));
    }

    @Test
    public void printerStatesMapToErrorCodes() throws Exception {
        String[][] cases = {
                {"paper-out", ErrorCode.OUT_OF_PAPER.name()},
                {"busy", ErrorCode.DEVICE_BUSY.name()},
                {"overheat", ErrorCode.OVERHEAT.name()},
                {"cover-open", ErrorCode.MALFUNCTION.name()},
        };
        for (String[] c : cases) {
            System.setProperty("vanstone.printer.state", c[0]);
            controller.print(TypePrint.X_REPORT, reportsData());
            ErrorPrinterData error = (ErrorPrinterData) awaitEvent();
            assertEquals(c[0], c[1], error.getErrorCode().name());
            assertEquals(TypePrint.X_REPORT, error.getTypePrint());
        }
        assertEquals("", printedText());

        // Nothing saved yet: repeating the last receipt reports a missing fiscal document.
        System.setProperty("vanstone.printer.state", "ok");
        controller.print(TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL, null);
        ErrorPrinterData error = (ErrorPrinterData) awaitEvent();
        assertEquals(ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST, error.getErrorCode());
    }
}
