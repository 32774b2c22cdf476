package ru.fenvavo.connectionreaders.activate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA90;
import ru.fenvavo.cardreaderlib.manager.CardReaderSoftPay;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Readers built into the device: the Aisino A90 (only on an A90) and SoftPay (the phone's NFC). */
@RunWith(RobolectricTestRunner.class)
public class SmartPosReadersTest extends ReaderTestSupport {

    @Test
    public void a90ReaderIsChosenOnlyOnA90AndReadsAChipCard() {
        assertNull(create(ReaderType.AISINO_A90));

        ShadowBuild.setModel("A90");
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.pan", "4000001234567899");
        CardReader reader = create(ReaderType.AISINO_A90);
        assertTrue(reader instanceof CardReaderAisinoA90);
        reader.connect();
        waitFor(() -> recorder.devices != null);
        assertNotNull(recorder.events.toString(), recorder.devices);
        reader.selectedReader(recorder.devices.get(0));
        assertTrue(reader.isConnected());
        reader.getCardReaderInformation(recorder);
        waitFor(() -> recorder.readerInfo != null);
        assertNotNull(recorder.events.toString(), recorder.readerInfo);

        reader.writeAids(Collections.singletonList(aid(AppIdType.CONTACT)),
                Collections.singletonList(aid(AppIdType.CONTACTLESS)), new ApplicationIdComponents(), recorder);
        waitFor(() -> recorder.events.contains("success") || recorder.error != null);
        assertTrue(recorder.events.toString(), recorder.events.contains("success"));

        read(reader, payment("1500"));
        waitFor(() -> recorder.cardData != null || recorder.error != null);
        assertNull(recorder.error == null ? null : recorder.error + " " + recorder.error.getOtherErrorReaderDescription(), recorder.error);
        assertNotNull(recorder.events.toString(), recorder.cardData);
        assertEquals("400000******7899", recorder.cardData.getCardNumber());
        assertEquals("7899", recorder.cardData.getLast4DigitsCardNumber());
        assertEquals(CardTransType.CONTACT_EMV, recorder.cardData.getCardType());
    }

    private static ApplicationId aid(AppIdType type) {
        return new ApplicationId("A000000003", "1010", "0096", "0096", "01", "00", type, "E0F8C8", "E0F8C8",
                null, null, Collections.singletonList(new ContactlessLimit(null, "100000", "100000", "0", "643")),
                new TacsComponents("DC4000A800", "0010000000", "DC4004F800"), null);
    }

    @Test
    public void softPayReadsATappedCardAndCompletes() {
        present("serial", "SOFTPOS-1", "pan", "2200000000000053", "expiry", "2701");
        CardReader reader = create(ReaderType.SOFT_PAY);
        assertTrue(reader instanceof CardReaderSoftPay);
        reader.connect();
        assertEquals(Collections.singletonList("SOFTPOS-1"), recorder.devices);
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
}
