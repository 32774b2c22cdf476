/*
 * Checks that the firm, its departments and its receipt and slip sets, loaded from the JSON file
 * named by the "fiscalcore.sets" property, come back through the client's FiscalCoreManager. The
 * data holder keeps a static instance, so newProcess clears it by reflection and shuts the client
 * shared through M4BankMposClientFacadeTest, making the next client load everything anew. The test
 * sets the property, resets, and only then builds the client; tearDown clears the property and
 * resets again so later classes start without this data.
 */
package ru.fenvavo.mpos.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.quaralix.start.AndroidHost;

/**
 * Fiscal-core data: the firm, its departments and its sets, which the library reads from
 * the fiscal core's settings provider when its client starts, come back through the facade's
 * FiscalCoreManager.
 */
@RunWith(RobolectricTestRunner.class)
public class FiscalCoreManagerTest {

    /**
     * The holder loads once a process, and test classes share the process: this test starts it as
     * a new process would, and leaves it so for the classes after it.
     */
    private static void newProcess() throws Exception {
        // Reflection on the private static field "instance"; renaming that field breaks this with
        // NoSuchFieldException.
        Field instance = FiscalDataHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The shared client is shut down and nulled so the next setUp builds a new one that reads
        // the holder again.
        if (M4BankMposClientFacadeTest.client != null) {
            M4BankMposClientFacadeTest.client.shutdown();
            M4BankMposClientFacadeTest.client = null;
        }
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("fiscalcore.sets");
        M4BankMposClientFacadeTest.tearDown();
        newProcess();
    }

    @Test
    public void firmDepartmentsAndSetsFromTheFiscalCore() throws Exception {
        System.setProperty("fiscalcore.sets", "examples/fiscalcore-sets.json");
        new AndroidHost();
        newProcess();
        // Setup is run by hand here, not in @Before, because the property and the reset must come
        // first.
        new M4BankMposClientFacadeTest().setUp();
        FiscalCoreManager fiscalCore = M4BankMposClientFacadeTest.client.getFiscalCoreManager();

        Firm firm = fiscalCore.getActiveFirm();
        assertEquals(Long.valueOf(1), firm.getFirmId());
        assertEquals("OOO Romashka", firm.getFirmName());
        assertEquals("7701234567", firm.getFirmFiscalNumber());
        assertEquals(Long.valueOf(8088), firm.getFirmFisStorePort());

        List<Department> departments = fiscalCore.getDepartments();
        assertEquals(2, departments.size());
        assertEquals("Goods", departments.get(0).getDepartName());
        assertEquals(20, departments.get(0).getTaxRate());
        assertEquals("Services", departments.get(1).getDepartName());
        // The file gives the second department a tax rate of -1, kept as is.
        assertEquals(-1, departments.get(1).getTaxRate());

        ReceiptSet receipt = fiscalCore.getFiscalTransactionSet();
        assertEquals("TRANSACTION", receipt.getOperation());
        assertTrue(receipt.isFirmName() && receipt.iszNumber() && receipt.isDetailTaxPercent());
        assertFalse(receipt.isHash() || receipt.isPhoneNumber() || receipt.isSamNumber());

        SlipSet slip = fiscalCore.getSlipSet();
        assertEquals("SLIP REPORT", slip.getOperation());
        assertTrue(slip.isCardNumber() && slip.isAmount());
        assertFalse(slip.isAnswer() || slip.isFirmFiscalNumber());
        // the file has no Z or X report sets
        assertNull(fiscalCore.getZReportSet());
        assertNull(fiscalCore.getXReportSet());
    }
}
