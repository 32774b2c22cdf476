/*
 * Covers the readers built into the device (the A90 reader and SoftPay) and a Bluetooth reader,
 * all made by ReaderTestSupport. The device model is set with ShadowBuild and the reader's
 * behaviour with "vanstone.*" system properties, both before create, as each test does. Connecting
 * follows one order: connect lists device names in recorder.devices, selectedReader picks one,
 * then reader information, AID loading and reading follow. The Bluetooth and A90 readers answer
 * asynchronously, so every step is followed by waitFor on a recorder field or event, with an error
 * as the other way out, before anything is asserted.
 */
package ru.fenvavo.connectionreaders.activate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisino;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA90;
import ru.fenvavo.cardreaderlib.manager.CardReaderSoftPay;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Readers built into the device: the Aisino A90 (only on an A90) and SoftPay (the phone's NFC). */
@RunWith(RobolectricTestRunner.class)
public class SmartPosReadersTest extends ReaderTestSupport {

    @Test
    public void a90ReaderIsChosenOnlyOnA90() {
        // Under Robolectric's default model create returns null for AISINO_A90; the same call
        // after setModel("A90") must return the A90 reader.
        assertNull(create(ReaderType.AISINO_A90));
        ShadowBuild.setModel("A90");
        assertTrue(create(ReaderType.AISINO_A90) instanceof CardReaderAisinoA90);
    }

    /**
     * Builds the same application id on every call, differing only in type, so a test that needs a
     * second entry changes a copy.
     */
    private static ApplicationId aid(AppIdType type) {
        return new ApplicationId("A000000003", "1010", "0096", "0096", "01", "00", type, "E0F8C8", "E0F8C8",
                null, null, Collections.singletonList(new ContactlessLimit(null, "100000", "100000", "0", "643")),
                new TacsComponents("DC4000A800", "0010000000", "DC4004F800"), null);
    }

    @Test
    public void softPayReadsATappedCardAndCompletes() {
        // The serial is also the name connect lists and the serial the reader information reports.
        present("serial", "SOFTPOS-1", "pan", "2200000000000053", "expiry", "2701");
        CardReader reader = create(ReaderType.SOFT_PAY);
        assertTrue(reader instanceof CardReaderSoftPay);
        reader.connect();
        assertEquals(Collections.singletonList("SOFTPOS-1"), recorder.devices);
        // The reader counts as connected only after the listed name is selected.
        reader.selectedReader("SOFTPOS-1");
        assertTrue(reader.isConnected());
        reader.getCardReaderInformation(recorder);
        assertEquals("SOFTPOS-1", recorder.readerInfo.getSerialNumber());

        read(reader, payment("990"));
        assertTrue(recorder.events.contains("activityUpdate"));
        reader.addPinpadClickListener(null);
        assertEquals(recorder.events.toString(), "2200000000000053", recorder.cardData.getCardNumber());
        assertEquals(CardTransType.CONTACTLESS_EMV, recorder.cardData.getCardType());

        reader.setCardDataProcessResultWithAdditionalSettings(parserComponents(recorder.cardData));
        assertTrue(recorder.events.toString(), recorder.events.contains("online"));
        reader.setOnlineVerificationResult(hostAnswer(HostAnswerResult.COMPLETE, "8A023030"));
        assertEquals(recorder.events.toString(), CompleteType.COMPLETE, recorder.completeType);
    }

    @Test
    public void aisinoBluetoothReaderConnectsToTheBondedReaderInRangeAndReadsACard() {
        // The bonded device's address equals the "vanstone.bt.reader" property and its name is
        // what connect lists; the test relies on these matching.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:1B:10:00:2A:01");
        shadowOf(device).setName("VM20-A1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        System.setProperty("vanstone.bt.reader", "00:1B:10:00:2A:01");
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.pan", "4000001234567899");
        CardReader reader = create(ReaderType.AISINO);
        assertTrue(reader instanceof CardReaderAisino);
        reader.connect();
        assertEquals(Collections.singletonList("VM20-A1"), recorder.devices);
        reader.selectedReader("VM20-A1");
        // connect and selection finish asynchronously, so isConnected is polled before it is
        // asserted.
        waitFor(reader::isConnected);
        assertTrue(recorder.events.toString(), reader.isConnected());
        reader.getCardReaderInformation(recorder);
        waitFor(() -> recorder.readerInfo != null || recorder.error != null);
        assertNotNull(recorder.events.toString(), recorder.readerInfo);

        // Only one contact AID and no contactless ones; the wait ends on "success" or an error,
        // and the message shows the error's code and description.
        reader.writeAids(Collections.singletonList(aid(AppIdType.CONTACT)),
                Collections.<ApplicationId>emptyList(), new ApplicationIdComponents(), recorder);
        waitFor(() -> recorder.events.contains("success") || recorder.error != null);
        assertNull(recorder.events + " " + (recorder.error == null ? "" : recorder.error.getCode() + " " + recorder.error.getDescription()), recorder.error);
        read(reader, payment("2000"));
        waitFor(() -> recorder.cardData != null || recorder.error != null);
        assertNull(String.valueOf(recorder.error), recorder.error);
        // "4000001234567899" ends in "7899".
        assertEquals("7899", recorder.cardData.getLast4DigitsCardNumber());
    }

    @Test
    public void a90AsksWhichApplicationWhenTheCardHasSeveral() {
        ShadowBuild.setModel("A90");
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.pan", "4000001234567899");
        // AIDs and labels are comma lists in matching order, so the card offers two applications.
        System.setProperty("vanstone.card.aid", "A0000000031010,A0000000032010");
        System.setProperty("vanstone.card.label", "VISA CREDIT,VISA ELECTRON");
        CardReader reader = create(ReaderType.AISINO_A90);
        reader.connect();
        // The device list is filled asynchronously; its first entry is taken whatever its name.
        waitFor(() -> recorder.devices != null);
        reader.selectedReader(recorder.devices.get(0));
        reader.getCardReaderInformation(recorder);
        waitFor(() -> recorder.readerInfo != null);
        ApplicationId electron = aid(AppIdType.CONTACT);
        // The copy's extension "2010" makes the two contact entries match the two AIDs the card
        // lists.
        electron.setProprietaryAppIdExtension("2010");
        reader.writeAids(java.util.Arrays.asList(aid(AppIdType.CONTACT), electron),
                Collections.singletonList(aid(AppIdType.CONTACTLESS)), new ApplicationIdComponents(), recorder);
        waitFor(() -> recorder.events.contains("success") || recorder.error != null);

        read(reader, payment("1500"));
        // With two matching applications the read stops and reports them in recorder.applications
        // instead of card data.
        waitFor(() -> recorder.applications != null || recorder.error != null);
        assertEquals(recorder.events.toString(), 2, recorder.applications.size());
        // Choosing index 1 picks the second listed application, so the card data must carry
        // "A0000000032010".
        reader.selectedApplicationIdentifier(recorder.applications.get(1));
        waitFor(() -> recorder.cardData != null || recorder.error != null);
        assertNull(String.valueOf(recorder.error), recorder.error);
        assertEquals("A0000000032010", recorder.cardData.getApplicationID());
    }
}
