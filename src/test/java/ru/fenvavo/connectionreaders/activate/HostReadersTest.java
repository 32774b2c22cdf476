/*
 * Checks the two host readers built by SelectCardReaderManager, ReaderType.ICMP_UPOS and
 * ReaderType.D200, which return the host's result themselves. Card details go into reader.*
 * properties through present before the reader is used. Every callback lands in the shared
 * recorder, whose hostCompletion always holds the latest TransactionCompletionData. The ICMP test
 * chains payment, cancel by the payment's RRN, reconciliation and a TID request on one connected
 * reader. The D200 test finds its reader through a bonded Bluetooth device, and it first pays with
 * no card presented to reach the error path.
 */
package ru.fenvavo.connectionreaders.activate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

import ru.fenvavo.cardreaderlib.data.ReversalTransactionComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.readers.host.TransactionTypeHostReader;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Host readers (ICMP uPOS, D200) run the whole operation themselves and report the host's answer. */
@RunWith(RobolectricTestRunner.class)
public class HostReadersTest extends ReaderTestSupport {

    @Test
    public void icmpPaymentReversalReconciliationAndTid() {
        // tid is one comma-separated string that tidRequest later returns as separate entries.
        present("pan", "5500000000000004", "expiry", "3001", "pin", "0412AC89ABCDEF67",
                "tid", "10000001,10000002", "auth", "A1B2C3", "serial", "ICMP-77");
        CardReader reader = create(ReaderType.ICMP_UPOS);
        assertTrue(reader.isHostReader());
        reader.connect();
        // connect only reports the device list; the reader counts as connected after
        // selectedReader picks an entry.
        assertEquals(Collections.singletonList("ICMP"), recorder.devices);
        reader.selectedReader("ICMP");
        assertTrue(reader.isConnected());

        read(reader, payment("2500"));
        assertEquals(0, recorder.hostCompletion.getResultCode());
        assertEquals(TransactionTypeHostReader.PAYMENT, recorder.hostCompletion.getTransactionTypeHostReader());
        // Only the first six and last four digits remain in the masked number.
        assertEquals("550000******0004", recorder.hostCompletion.getMaskedCardNumber());
        assertEquals(CardTransType.CONTACT_EMV, recorder.hostCompletion.getCardEntryType());
        assertEquals("MASTERCARD", recorder.hostCompletion.getPaymentSystemName());
        // Kept so that the cancel below can name this payment.
        String rrn = recorder.hostCompletion.getRrn();

        // cancel of that operation by its RRN: CANCEL is sent with the operation number and merchant given
        reader.reversalOperation(recorder, new ReversalTransactionComponents(rrn, "M1"));
        assertEquals(TransactionTypeHostReader.CANCEL, recorder.hostCompletion.getTransactionTypeHostReader());
        assertEquals(rrn, recorder.hostCompletion.getRrn());
        // The merchant id passed in ReversalTransactionComponents shows up in the receipt text.
        assertTrue(recorder.hostCompletion.getReceipt().contains(" MID=M1 "));

        reader.reconciliation(recorder);
        assertEquals(TransactionTypeHostReader.RECONCILIATION, recorder.hostCompletion.getTransactionTypeHostReader());

        reader.tidRequest(recorder);
        // The two TIDs presented as one string come back as a two-element list in the same order.
        assertEquals(java.util.Arrays.asList("10000001", "10000002"), recorder.terminalIds.getTerminalIdDataList());
    }

    @Test
    public void d200PaymentOverBluetoothAndNoCardGivesErrorResult() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("D200-0042");
        // Makes the device appear as already paired; the D200 reader then lists it, as the next
        // assertion shows.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        CardReader reader = create(ReaderType.D200);
        reader.connect();
        // The entry is numbered and includes the device name, and selectedReader must be given
        // exactly that string.
        assertEquals(Collections.singletonList("1 - D200-0042"), recorder.devices);
        reader.selectedReader("1 - D200-0042");
        assertTrue(reader.isConnected());

        // No reader.pan is set in this test yet, so there is no card and the completion carries
        // result 1 with the message no card.
        read(reader, payment("100"));
        assertNotNull(recorder.hostCompletion);
        assertEquals(1, recorder.hostCompletion.getResultCode());
        assertEquals("no card", recorder.hostCompletion.getErrorMessage());

        present("pan", "2200000000000053", "expiry", "2701");
        TransactionComponents refund = payment("100");
        refund.setTransactionType(TransactionType.INCOMING_REFUND);
        // A refund carries the RRN of the original operation, and the completion returns it
        // unchanged.
        refund.setRrn("123456789012");
        read(reader, refund);
        assertEquals(0, recorder.hostCompletion.getResultCode());
        assertEquals(TransactionTypeHostReader.REFUND, recorder.hostCompletion.getTransactionTypeHostReader());
        assertEquals("123456789012", recorder.hostCompletion.getRrn());
        assertEquals("MIR", recorder.hostCompletion.getPaymentSystemName());
    }
}
