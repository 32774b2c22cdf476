/*
 * Checks how card data is parsed and packaged. TransformerCardTransType picks a CardFormatType
 * from the leading digits of a card number. CommonCardDataRoam, CardDataAisino and CardDataRed
 * turn raw reader fields into a card number, last four digits, expiry, holder and encrypted data.
 * A fully populated TransactionComponents must survive Java serialization with every nested object
 * intact. Each test builds its own inputs, so the tests share no state and can run in any order.
 */
package ru.fenvavo.cardreaderlib;

import com.example.dmitry.roamlib.external.enums.Parameter;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.BinRangeTransactionParameters;
import ru.fenvavo.cardreaderlib.data.BinRangesData;
import ru.fenvavo.cardreaderlib.data.CustomSettingTerminal;
import ru.fenvavo.cardreaderlib.data.EncryptionKeys;
import ru.fenvavo.cardreaderlib.data.GoodsData;
import ru.fenvavo.cardreaderlib.data.MacDataConv;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.TransactionQualifiers;
import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataAisino;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRed;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardDataRoam;
import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

import static org.junit.Assert.assertEquals;

/**
 * Card data parsing: payment system by card number, Roam common data (padding, expiry, track 2);
 * and the transaction components a reader is handed, which serialize whole.
 */
public class CardDataRulesTest {

    @Test
    public void paymentSystemIsToldByTheCardNumber() {
        assertEquals(CardFormatType.VISA, TransformerCardTransType.getTypeCard("4111111111111111"));
        assertEquals(CardFormatType.MASTER_CARD, TransformerCardTransType.getTypeCard("5500000000000004"));
        assertEquals(CardFormatType.MAESTRO, TransformerCardTransType.getTypeCard("6759000000000000"));
        assertEquals(CardFormatType.AMEX, TransformerCardTransType.getTypeCard("371449635398431"));
        // The MIR range ends between 2204 and 2205: numbers starting 2200 and 22049999 give MIR,
        // while one starting 2205 falls back to DEFAULT.
        assertEquals(CardFormatType.MIR, TransformerCardTransType.getTypeCard("2200000000000053"));
        assertEquals(CardFormatType.MIR, TransformerCardTransType.getTypeCard("2204999900000000"));
        assertEquals(CardFormatType.DEFAULT, TransformerCardTransType.getTypeCard("2205000000000000"));
        assertEquals(CardFormatType.BELCARD, TransformerCardTransType.getTypeCard("9112000000000000"));
        // A three-digit number, too short to match any range, gives DEFAULT, and so does a null
        // number, instead of throwing.
        assertEquals(CardFormatType.DEFAULT, TransformerCardTransType.getTypeCard("411"));
        assertEquals(CardFormatType.DEFAULT, TransformerCardTransType.getTypeCard(null));
        // getCode gives the external spelling, which differs from the constant name MASTER_CARD.
        assertEquals("MASTERCARD", CardFormatType.MASTER_CARD.getCode());
    }

    @Test
    public void roamCommonDataStripsPaddingFormatsExpiryAndFallsBackToTrack2() {
        // createWithObject takes raw tags keyed by Parameter, so an EnumMap stands in for the
        // reader's output.
        Map<Parameter, Object> tags = new EnumMap<>(Parameter.class);
        // Trailing F padding is dropped, so 20 characters become 16. The last four digits are
        // taken after stripping, which gives 7621 rather than FFFF.
        tags.put(Parameter.PAN, "4432730000007621FFFF");
        // The expiry arrives as YYMMDD (251231) and comes out as MM/YY: 25 and 12 swap to give
        // 12/25, and the day is dropped.
        tags.put(Parameter.CardExpDate, "251231");
        tags.put(Parameter.CardHolderName, "IVANOV/IVAN");
        CommonCardDataRoam data = new CommonCardDataRoam();
        data.createWithObject(tags);
        assertEquals("4432730000007621", data.getCardNumber());
        assertEquals("7621", data.getLast4DigitsCardNumber());
        assertEquals("12/25", data.getCardExpireDate());
        assertEquals("IVANOV/IVAN", data.getCardHolder());

        Map<Parameter, Object> track = new EnumMap<>(Parameter.class);
        // An empty PAN counts as absent, so both the number and the expiry must come from the
        // track 2 equivalent data.
        track.put(Parameter.PAN, "");
        // The digits before the D separator form the PAN. The four digits after it are YYMM, so
        // 3001 becomes 01/30.
        track.put(Parameter.Track2EquivalentData, "5500000000000004D30012010000000000");
        CommonCardDataRoam fromTrack = new CommonCardDataRoam();
        fromTrack.createWithObject(track);
        assertEquals("5500000000000004", fromTrack.getCardNumber());
        assertEquals("0004", fromTrack.getLast4DigitsCardNumber());
        assertEquals("01/30", fromTrack.getCardExpireDate());
    }

    @Test
    public void aisinoLastFourDigitsSkipThePanPadding() {
        Map<BaseEmvTag, String> tags = new EnumMap<>(BaseEmvTag.class);
        // A 15-digit PAN is padded with one F. The last four digits must be 8431, not 431F.
        tags.put(BaseEmvTag.PAN, "371449635398431F");
        CardDataMapAisino map = new CardDataMapAisino();
        map.setCardTransType(CardTransType.CONTACT_EMV);
        map.setMap(tags);
        CardDataAisino data = new CardDataAisino();
        data.createWithObject(map);
        assertEquals("371449635398431", data.getCardNumber());
        assertEquals("8431", data.getLast4DigitsCardNumber());
    }

    @Test
    public void redSwipedTrack2AloneIsTheEncryptedData() {
        Hashtable<String, String> fields = new Hashtable<>();
        // Only a masked PAN and encTrack2 are given, with no other track. The encrypted data is
        // therefore track 2 unchanged, and the expected length 16 equals its character count.
        fields.put("maskedPAN", "400000******7899");
        fields.put("encTrack2", "0123456789ABCDEF");
        CardDataRed data = new CardDataRed();
        data.createWithObject(fields);
        assertEquals("0123456789ABCDEF", data.getEncryptData());
        assertEquals("16", data.getTrackLen());
    }

    @Test
    public void transactionComponentsSerializeWithQualifiersKeysGoodsBinRangesSettingsAndMacData() throws Exception {
        // Every nested object set below must be Serializable along with TransactionComponents, or
        // writeObject throws NotSerializableException.
        TransactionComponents components = new TransactionComponents();
        components.setAmount("1000");
        components.setTerminalTransactionQualifiers(new TransactionQualifiers("36004000", null, null, null));
        EncryptionKeys keys = new EncryptionKeys();
        keys.setPinEncryptionKey("0123456789ABCDEF");
        components.setEncryptionKeys(keys);
        components.setGoodsData(Collections.singletonList(new GoodsData(1000, "Tea", 1, "7", "pcs", 2)));
        components.setBinRangesData(new BinRangesData(new HashMap<>(Collections.singletonMap("411111",
                new BinRangeTransactionParameters("0000000000", "0000000000", "0000000000", "E0F8C8")))));
        // Only the offline engine flag and the invoice number are set through the builders, and
        // these are the values checked after the round trip.
        components.setCustomSettingTerminal(new CustomSettingTerminal.Builder().setOfflineEngine(true).build());
        components.setMacData(new MacDataConv.Builder().invoiceNumber("42").build());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, which flushes its buffered block data into bytes
        // before toByteArray reads them. Reading earlier could see a truncated stream.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(components);
        }
        // Reading from a fresh stream builds a separate object graph, so each getter below proves
        // that a field came through serialization rather than being shared with the original.
        TransactionComponents copy = (TransactionComponents) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("36004000", copy.getTerminalTransactionQualifiers().getTerminalTransactionQualifier());
        assertEquals("0123456789ABCDEF", copy.getEncryptionKeys().getPinEncryptionKey());
        assertEquals("Tea", copy.getGoodsData().get(0).getName());
        assertEquals("E0F8C8", copy.getBinRangesData().getBinRangeParametersByBin("411111").getTerminalCapabilities());
        assertEquals(true, copy.getCustomSettingTerminal().isOfflineEngine());
        assertEquals("42", copy.getMacData().getInvoiceNumber());
    }
}
