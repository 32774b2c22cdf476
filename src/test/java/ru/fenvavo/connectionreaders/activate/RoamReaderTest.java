package ru.fenvavo.connectionreaders.activate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam750;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Roam family (RP750 with NFC, RP350, Orange): reader information and a chip payment to completion. */
@RunWith(RobolectricTestRunner.class)
public class RoamReaderTest extends ReaderTestSupport {

    @Test
    public void roam750ReadsChipCardGoesOnlineAndCompletes() {
        present("pan", "4111111111111111", "expiry", "2912", "serial", "15318RP10001386",
                "ksn", "FFFFFF85110ACA000875", "version", "RP750x 7C-03");
        CardReader reader = create(ReaderType.ROAM_PAD_NFC);
        assertTrue(reader instanceof CardReaderRoam750);

        reader.connect();
        assertTrue(reader.isConnected());
        reader.getCardReaderInformation(recorder);
        assertEquals("15318RP10001386", recorder.readerInfo.getSerialNumber());
        assertEquals("FFFFFF85110ACA000875", recorder.readerInfo.getKsn());
        assertEquals("RP750x;7C-03", recorder.readerInfo.getReaderVersion());

        read(reader, payment("1000"));
        assertNotNull(recorder.cardData);
        assertEquals("4111111111111111", recorder.cardData.getCardNumber());
        assertEquals("1111", recorder.cardData.getLast4DigitsCardNumber());
        assertEquals(CardTransType.CONTACT_EMV, recorder.cardData.getCardType());
        assertEquals(CardFormatType.VISA, recorder.cardData.getCardFormat());

        reader.setCardDataProcessResultWithAdditionalSettings(parserComponents(recorder.cardData));
        assertTrue(recorder.events.toString(), recorder.events.contains("online"));
        // the online request carries the card's ARQC in the TLV
        assertTrue(recorder.cardData.getTlv(), recorder.cardData.getTlv().contains("9F2608"));

        reader.setOnlineVerificationResult(hostAnswer(HostAnswerResult.COMPLETE, "8A023030"));
        assertEquals(recorder.events.toString(), CompleteType.COMPLETE, recorder.completeType);
    }

    @Test
    public void roamReadWithoutCardReportsAnErrorAndNoCardData() {
        CardReader reader = create(ReaderType.ROAM_DATA);
        reader.connect();
        read(reader, payment("500"));
        assertNotNull(recorder.events.toString(), recorder.error);
        assertEquals(null, recorder.cardData);
    }
}
