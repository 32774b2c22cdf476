/*
 * Drives Roam-family readers, made by the inherited create, through whole flows under Robolectric.
 * The flows are reader information plus a chip payment through online verification to completion,
 * a contactless tap with PIN, a read with no card, and key loading checked by key check value.
 * Each test hands present the card and reader details it expects, and recorder collects card data,
 * events, errors and the completion type. Steps follow the reader's order: connect, read, return
 * the parser components, then give the host answer. The private helpers compute triple-DES check
 * values and wrap keys for the key test.
 */
package ru.fenvavo.connectionreaders.activate;

import org.junit.Test;

import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;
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
        // The serial, KSN and version given to present come back through getCardReaderInformation.
        present("pan", "4111111111111111", "expiry", "2912", "serial", "15318RP10001386",
                "ksn", "FFFFFF85110ACA000875", "version", "RP750x 7C-03");
        CardReader reader = create(ReaderType.ROAM_PAD_NFC);
        assertTrue(reader instanceof CardReaderRoam750);

        reader.connect();
        assertTrue(reader.isConnected());
        reader.getCardReaderInformation(recorder);
        assertEquals("15318RP10001386", recorder.readerInfo.getSerialNumber());
        assertEquals("FFFFFF85110ACA000875", recorder.readerInfo.getKsn());
        // The version is reported with its space replaced by a semicolon: RP750x 7C-03 becomes
        // RP750x;7C-03.
        assertEquals("RP750x;7C-03", recorder.readerInfo.getReaderVersion());

        read(reader, payment("1000"));
        assertNotNull(recorder.cardData);
        assertEquals("4111111111111111", recorder.cardData.getCardNumber());
        assertEquals("1111", recorder.cardData.getLast4DigitsCardNumber());
        assertEquals(CardTransType.CONTACT_EMV, recorder.cardData.getCardType());
        // A card number beginning with 4 is classed as VISA, matching the card format mapping.
        assertEquals(CardFormatType.VISA, recorder.cardData.getCardFormat());

        // Returning the parsed components lets the reader continue to the online step, which
        // appears as an online event.
        reader.setCardDataProcessResultWithAdditionalSettings(parserComponents(recorder.cardData));
        assertTrue(recorder.events.toString(), recorder.events.contains("online"));
        // the online request carries the card's ARQC in the TLV
        assertTrue(recorder.cardData.getTlv(), recorder.cardData.getTlv().contains("9F2608"));

        // Only after the host's approval is given does the completion type become COMPLETE.
        reader.setOnlineVerificationResult(hostAnswer(HostAnswerResult.COMPLETE, "8A023030"));
        assertEquals(recorder.events.toString(), CompleteType.COMPLETE, recorder.completeType);
    }

    @Test
    public void roam750ContactlessTapGivesTheCardAndItsCardholderVerification() {
        // entry CONTACTLESS turns the read into a tap, and the pin value makes getPinEntered
        // report TRUE.
        present("pan", "5555555555554444", "expiry", "2912", "entry", "CONTACTLESS", "pin", "1234ABCDEF567890");
        CardReader reader = create(ReaderType.ROAM_PAD_NFC);
        reader.connect();
        read(reader, payment("150000"));
        assertNotNull(recorder.events.toString(), recorder.cardData);
        assertEquals("5555555555554444", recorder.cardData.getCardNumber());
        assertEquals(CardTransType.CONTACTLESS_EMV, recorder.cardData.getCardType());
        assertEquals(Boolean.TRUE, recorder.cardData.getPinEntered());
        reader.setCardDataProcessResultWithAdditionalSettings(parserComponents(recorder.cardData));
        reader.setOnlineVerificationResult(hostAnswer(HostAnswerResult.COMPLETE, "8A023030"));
        assertEquals(recorder.events.toString(), CompleteType.COMPLETE, recorder.completeType);
    }

    @Test
    public void roamReadWithoutCardReportsAnErrorAndNoCardData() {
        // No present call is made here, so the reader has no card to read.
        CardReader reader = create(ReaderType.ROAM_DATA);
        reader.connect();
        read(reader, payment("500"));
        assertNotNull(recorder.events.toString(), recorder.error);
        // When the read fails, no card data may be delivered.
        assertEquals(null, recorder.cardData);
        // the failed start is tried once more, as a fallback, before the error is reported
        assertEquals(recorder.events.toString(), 2, Collections.frequency(recorder.events, "insertCard"));
    }

    @Test
    public void roamKeysAreCheckedByTheirKcvAndTheTpkTravelsUnderTheTmk() throws Exception {
        CardReader reader = create(ReaderType.ROAM_PAD);
        reader.connect();
        String tmk = "0123456789ABCDEFFEDCBA9876543210";
        // A wrong KCV makes the TMK write end in an exception event that names the KCV given.
        reader.writeKey(new TerminalKeyData(TerminalKeyType.TMPK, tmk, "FFFFFF00"), recorder);
        assertEquals("exception:tmk-FFFFFF00", recorder.events.get(recorder.events.size() - 1));
        // The KCV passed is the key's six-hex-digit check value followed by 00.
        reader.writeKey(new TerminalKeyData(TerminalKeyType.TMPK, tmk, kcv(tmk) + "00"), recorder);
        assertEquals("success", recorder.events.get(recorder.events.size() - 1));

        String tpk = "11111111111111112222222222222222";
        // The TPK is wrapped under the TMK with triple DES, while its KCV is computed on the clear
        // TPK. This only works after the TMK above has been written.
        String tpkUnderTmk = hex(des(Cipher.ENCRYPT_MODE, tmk, unhex(tpk)));
        reader.writeKey(new TerminalKeyData(TerminalKeyType.TPK, tpkUnderTmk, kcv(tpk) + "00"), recorder);
        assertEquals("success", recorder.events.get(recorder.events.size() - 1));
        // The same TPK sent unwrapped, with its clear KCV, ends in error, so the TPK is accepted
        // only in wrapped form.
        reader.writeKey(new TerminalKeyData(TerminalKeyType.TPK, tpk, kcv(tpk) + "00"), recorder);
        assertEquals("error", recorder.events.get(recorder.events.size() - 1));
    }

    private static String kcv(String key) throws Exception {
        // The check value comes from encrypting eight zero bytes under the key and keeping the
        // first six hex digits, that is, three bytes.
        return hex(des(Cipher.ENCRYPT_MODE, key, new byte[8])).substring(0, 6);
    }

    private static byte[] des(int mode, String key, byte[] data) throws Exception {
        // A 32-hex-digit double-length key becomes a 24-byte K1 K2 K1 triple-DES key by appending
        // its first 16 hex digits. ECB without padding needs whole 8-byte blocks, which the 8-byte
        // zero block and the 16-byte TPK both provide.
        byte[] k = unhex(key + key.substring(0, 16));
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(k, "DESede"));
        return cipher.doFinal(data);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        // %02X on a negative byte prints its unsigned value, so -1 becomes FF.
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    private static byte[] unhex(String s) {
        byte[] out = new byte[s.length() / 2];
        // Each pair of hex digits becomes one byte (for example 0A becomes 10). An odd trailing
        // character is dropped by the integer division.
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }
}
