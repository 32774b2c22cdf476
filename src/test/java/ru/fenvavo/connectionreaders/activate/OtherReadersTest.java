/*
 * Tests the remaining reader types through SelectCardReaderManager: CardReaderWangPos,
 * CardReaderRed, CardReaderSpire, CardReaderTest, and a type for which no reader is made. Most
 * tests present a card through reader.* properties, connect, pick a device, then call
 * payAndComplete. It reads the card, hands back parser components, answers the online request, and
 * checks the completion type. The CCT_RED reader connects on its own thread, so its tests poll
 * isConnected before going on. The recorder's event list is the assertion message, so a failure
 * shows every callback received.
 */
package ru.fenvavo.connectionreaders.activate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.TransactionQualifiers;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRed;
import ru.fenvavo.cardreaderlib.manager.CardReaderSpire;
import ru.fenvavo.cardreaderlib.manager.CardReaderTest;
import ru.fenvavo.cardreaderlib.manager.CardReaderWangPos;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WangPos, Red, Spire, the test reader, and the reader types SelectCardReaderManager refuses. */
@RunWith(RobolectricTestRunner.class)
public class OtherReadersTest extends ReaderTestSupport {

    /**
     * TLV given back as the host's answer in every online step.
     */
    private static final String APPROVED = "8A023030";

    /**
     * Each step needs the previous one: the card data stored at the online request feeds
     * parserComponents, and the host answer is given only after the online event. Every caller
     * presents the same card, so the last four digits are always 7899.
     */
    private void payAndComplete(CardReader reader, TransactionComponents tc, CompleteType expected) {
        read(reader, tc);
        assertEquals(recorder.events.toString(), "7899", recorder.cardData.getLast4DigitsCardNumber());
        reader.setCardDataProcessResultWithAdditionalSettings(parserComponents(recorder.cardData));
        assertTrue(recorder.events.toString(), recorder.events.contains("online"));
        reader.setOnlineVerificationResult(hostAnswer(HostAnswerResult.COMPLETE, APPROVED));
        // The expected type depends on the reader: COMPLETE for WangPos and Spire, ADVICE_REQUIRED
        // for Red.
        assertEquals(recorder.events.toString(), expected, recorder.completeType);
    }

    @Test
    public void wangPosOnlyOnWposModelAndPaysWithPin() {
        // Without a WPOS model the factory returns null and reports exactly one reader error.
        assertNull(create(ReaderType.WANG_POS));
        assertEquals(Arrays.asList("readerError"), recorder.events);

        // Build.MODEL is changed through Robolectric so that the WangPos reader can be created.
        ShadowBuild.setModel("WPOS-3");
        present("pan", "4000001234567899", "expiry", "2811", "pin", "1234ABCD5678EF90");
        CardReader reader = create(ReaderType.WANG_POS);
        assertTrue(reader instanceof CardReaderWangPos);
        reader.connect();
        reader.selectedReader(recorder.devices.get(0));
        assertTrue(reader.isConnected());
        TransactionComponents tc = payment("4200");
        // Terminal transaction qualifiers are set only for this payment; the other payments leave
        // them unset.
        tc.setTerminalTransactionQualifiers(new TransactionQualifiers("36004000", null, null, null));
        payAndComplete(reader, tc, CompleteType.COMPLETE);
    }

    @Test
    public void redReadsSwipedCardAndCompletesWithAdvice() throws InterruptedException {
        present("pan", "4000001234567899", "expiry", "2811", "entry", "MAGSTRIPE", "serial", "RED-5",
                "ksn", "FFFF9876543210E00001");
        CardReader reader = create(ReaderType.CCT_RED);
        assertTrue(reader instanceof CardReaderRed);
        reader.connect();
        // Polls up to 100 times with 20 ms sleeps, about two seconds, because connect returns
        // before the reader is connected.
        for (int i = 0; i < 100 && !reader.isConnected(); i++) {
            Thread.sleep(20);
        }
        assertTrue(reader.isConnected());
        reader.getCardReaderInformation(recorder);
        assertEquals("RED-5", recorder.readerInfo.getSerialNumber());
        assertEquals("FFFF9876543210E00001", recorder.readerInfo.getKsn());
        payAndComplete(reader, payment("300"), CompleteType.ADVICE_REQUIRED);
        assertEquals(CardTransType.MAGNETIC_STRIPE, recorder.cardData.getCardType());
        // A swiped card must come with encrypted data.
        assertTrue(recorder.cardData.getEncryptData() != null);
    }

    @Test
    public void redReadsChipCardWithItsNumber() throws InterruptedException {
        // With no entry property the reader reports a chip read, and the full card number is kept.
        present("pan", "4000001234567899", "expiry", "2811");
        CardReader reader = create(ReaderType.CCT_RED);
        reader.connect();
        for (int i = 0; i < 100 && !reader.isConnected(); i++) {
            Thread.sleep(20);
        }
        payAndComplete(reader, payment("300"), CompleteType.ADVICE_REQUIRED);
        assertEquals(CardTransType.CONTACT_EMV, recorder.cardData.getCardType());
        assertEquals("4000001234567899", recorder.cardData.getCardNumber());
    }

    @Test
    public void spireConnectsToBondedReaderAndPaysContactless() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(device).setName("Spm2");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        present("pan", "4000001234567899", "expiry", "2811", "entry", "CONTACTLESS", "serial", "SPM-1");
        CardReader reader = create(ReaderType.SPIRE);
        assertTrue(reader instanceof CardReaderSpire);
        reader.connect();
        // The list entry is the bare device name, so it is passed to selectedReader as is.
        assertEquals(Collections.singletonList("Spm2"), recorder.devices);
        reader.selectedReader("Spm2");
        assertTrue(reader.isConnected());
        payAndComplete(reader, payment("700"), CompleteType.COMPLETE);
        assertEquals(CardTransType.CONTACTLESS_EMV, recorder.cardData.getCardType());
    }

    @Test
    public void testReaderGivesItsFixedCard() {
        // No card is presented here; the card number comes from CardReaderTest itself.
        CardReader reader = create(ReaderType.FAKE_READER);
        assertTrue(reader instanceof CardReaderTest);
        reader.connect();
        reader.selectedReader(recorder.devices.get(0));
        read(reader, payment("800"));
        assertEquals("5268180000002619", recorder.cardData.getCardNumber());
    }

    @Test
    public void typesWithoutAReaderAreReportedAsErrors() {
        // the default branch reports the error, and the null check after the switch reports it again
        assertNull(create(ReaderType.QPOS));
        assertEquals(Arrays.asList("readerError", "readerError"), recorder.events);
    }
}
