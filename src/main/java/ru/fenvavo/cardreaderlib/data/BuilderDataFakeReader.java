/*
 * Produces hard-coded card-reader results from literals: a Parameter-keyed map shaped like a
 * reader's EMV start-transaction reply, a one-entry list of device names, a filled CardData, and
 * two ReaderInfoTest objects returned as ReaderInfo. Each method creates its objects afresh on
 * every call, so a caller that edits a result does not affect later calls. The methods share no
 * fields and may be called in any order. getCardData and getReaderInformation use the same KSN
 * literal, so the card result and the reader info agree when used together.
 */
package ru.fenvavo.cardreaderlib.data;

import com.example.dmitry.roamlib.external.enums.CardType;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.Parameter;
import com.example.dmitry.roamlib.external.enums.ResponseCode;
import com.example.dmitry.roamlib.external.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoTest;

public class BuilderDataFakeReader {


    /**
     * Builds a new HashMap on each call. The values under CardType, Command, ResponseCode and
     * ResponseType are enum constants from the reader library. Every other value is a String of
     * hex digits or plain text, so code reading the map must cast each value according to its key.
     */
    public Map<Parameter, Object> initCardData(Map<Parameter, Object> cardObjectHashMap) {

        // Для первоначальной инициализации заполняем мап данными
        Map<Parameter, Object> map = new HashMap<Parameter, Object>() {
        };
        map.put(Parameter.AdditionalTerminalCapabilities, "6000A0A001");
        map.put(Parameter.AmountAuthorizedNumeric, "000000000800");
        map.put(Parameter.AmountOtherNumeric, "000000000000");
        map.put(Parameter.ApplicationCryptogram, "0000000000000000");
        map.put(Parameter.ApplicationEffectiveDate, "150601");
        map.put(Parameter.ApplicationExpirationDate, "210630");
        map.put(Parameter.ApplicationIdentifier, "A0000000031010");
        map.put(Parameter.ApplicationInterchangeProfile, "3C00");
        map.put(Parameter.ApplicationLabel, "Visa CBM VSDC");
        map.put(Parameter.ApplicationTransactionCounter, "0000");
        map.put(Parameter.ApplicationVersionNumber, "008C");
        map.put(Parameter.AuthorizationResponseCode, "");
        map.put(Parameter.CardHolderName, "20/TEST 2015 VISA CHIP");
        map.put(Parameter.CardholderVerificationMethodResult, "000000");
        map.put(Parameter.CardRiskManagementDataObjectList1, "9F02069F03069F1A0295055F2A029A039C019F3704");
        map.put(Parameter.CardType, CardType.ContactEMV);
        map.put(Parameter.Command, Command.EMVStartTransaction);
        map.put(Parameter.ContactlessInformationOut, "");
        map.put(Parameter.CryptogramInformationData, "00");
        map.put(Parameter.CVMOUTresult, "");
        map.put(Parameter.DedicatedFileName, "A0000000031010");
        // One literal concatenated from pieces. Several hex values that are also set as separate
        // entries occur inside it, such as the application identifier A0000000031010 and the
        // digits 4432730000007621. Changing one copy without the other leaves the map
        // inconsistent.
        map.put(Parameter.EMVTLVData, "5F201632302F5445535420323031352056495341204348495057104432" +
                "730000007621D2106201149544875F3401015F24032106305F25" +
                "031506014F07A0000000031010500D566973612043424D205653" +
                "44439F260800000000000000009F3704000000009F34030000009" +
                "F360200009B0200009F0607A00000000310109F0802008C5A0A44" +
                "3273000000" +
                "7621FFFF9F3303E0F8C89F2701008C159F02069F03069F1A0295055F2A" +
                "029A039C019F370482023C008407A0000000031010950500000000009F35" +
                "01229F1E0831353335365250319F3303E0F8C88A020000");
        map.put(Parameter.FormatID, "77");
        map.put(Parameter.InterfaceDeviceSerialNumber, "15356RP1");
        map.put(Parameter.IssuerApplicationData, "");
        map.put(Parameter.KSN, "FFFFFF85110B7FE006DB");
        map.put(Parameter.OnlinePINBlock, "");
        // The PAN ends in FFFF after sixteen digits, and the same sixteen digits start
        // Track2EquivalentData below.
        map.put(Parameter.PAN, "4432730000007621FFFF");
        map.put(Parameter.PANSequenceNumber, "01");
        map.put(Parameter.ResponseCode, ResponseCode.Success);
        map.put(Parameter.ResponseType, ResponseType.CONTACT_AMOUNT_DOL);
        map.put(Parameter.EncryptedTrack, "A7AA2C2BC8F045AFE14AF2FE3DA8E05CE391751A3D80B4334C6F2636ABF438D2");
        map.put(Parameter.TerminalApplicationIdentifier, "A0000000031010");
        map.put(Parameter.TerminalCapabilities, "E0F8C8");
        map.put(Parameter.TerminalCountryCode, "0643");
        map.put(Parameter.TerminalType, "22");
        map.put(Parameter.Track2EquivalentData, "4432730000007621D210620114954487");
        map.put(Parameter.TransactionCurrencyCode, "0643");
        map.put(Parameter.TransactionCurrencyExponent, "02");
        map.put(Parameter.TransactionDate, "171002");
        map.put(Parameter.TransactionPersonalIdentificationNumberData, "");
        map.put(Parameter.TransactionStatusInformation, "0000");
        map.put(Parameter.TerminalType, "00");
        map.put(Parameter.TerminalVerificationResults, "0000000000");
        map.put(Parameter.UnpredictableNumber, "00000000");

        // The map is returned as built, so a caller may add, replace or remove entries freely.
        return map;
    }

    /**
     * Возвращаем тестовый список наименований ридеров
     */
    public ArrayList<String> getDeviceList() {

        // A fresh list holding exactly one name, so code that takes the first device, or checks
        // for a non-empty list, always finds this entry.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("RP750-10001386");
        return strings;
    }

    /**
     * Тестовые данные по карте для работы без ридера
     */
    public CardData getCardData() {

        CardData cardData = new CardData();
        cardData.setCardExpireDate("210731");
        cardData.setApplicationLabel("MasterCard");
        cardData.setApplicationID("A0000000041010");
        cardData.setCardFormat(CardFormatType.MASTER_CARD);
        cardData.setCardHolder("TESTOV/IVAN");
        cardData.setCardNumber("5268180000002619");
        cardData.setCardType(CardTransType.CONTACT_EMV);
        cardData.setFallback(false);
        // Same KSN literal as in getReaderInformation, so card and reader data report one key
        // serial number. The same value also appears inside the TLV below.
        cardData.setKsn("FFFFFF85110B7FE00730");
        // Kept in step with the card number by hand: 2619 is the last four digits of
        // 5268180000002619, so changing the number above requires changing this literal too.
        cardData.setLast4DigitsCardNumber("2619");
        cardData.setPinEntered(false);
        cardData.setSignature(true);
        // Hex letters occur in both cases inside this literal, for example 0a and 0d. The card
        // number 5268180000002619 appears in it twice, so it must be edited together with the
        // setters above.
        cardData.setTlv("DF38009F0607A00000000410108C219F02069F03069F1A0295055F2A029A039C019F3704" +
                "9F35019F45029F4C089F34035F2A0206439B0200008407A0000000041010" +
                "4F07A0000000041010" +
                "5F250316070157135268180000002619D21072011259100000827F9F360200009F" +
                "03060000000000009C01005F3401005F24032107315A0a5268180000002619" +
                "FFFF9F10009F3303E0F8C89F40056000A0A0015F200d4D4952494E2F4E494B4F4C4159" +
                "C00aFFFFFF85110B7FE007309A031710059F26080000000000000000DF4F009F" +
                "3501229F270100820238009F0206000000000800DF6F009F34030000009F1A02" +
                "06439F1E0831353335365250319F3704000000009900950500000000008A00" +
                "500a4D617374657243617264C1206181EF025A942B8C032849998E93803355E7D4C3F3E6C" +
                "2753DCA9056F23B91829F080200025F360102");
        return cardData;
    }

    /**
     * Тестовая информация о ридере
     */
    public ReaderInfo getReaderInformation() {

        // Created as ReaderInfoTest so the three setters are available, then returned as its
        // ReaderInfo type, which is all the callers see.
        ReaderInfoTest readerInfo = new ReaderInfoTest();
        readerInfo.setKsn("FFFFFF85110B7FE00730");
        readerInfo.setReaderVersion("testVersion 0.0.0!");
        readerInfo.setSerialNumber("testSerialNumber 0.0.0!");
        return readerInfo;
    }


    /**
     * Информация о ридере Roam. Нужно для тестов, если без ридера
     */
    public ReaderInfo getReaderInfoRoam() {
        // Differs from getReaderInformation in every field: its own KSN, a serial number and a
        // long version string.
        ReaderInfoTest readerInfoTest = new ReaderInfoTest();
        readerInfoTest.setKsn("FFFFFF85110ACA000875");
        readerInfoTest.setSerialNumber("15318RP10001386");
        // A single literal made of segments, each ended by a semicolon, some plain text and some
        // JSON objects. It is stored whole, so any splitting or parsing happens wherever the
        // version is read.
        readerInfoTest.setReaderVersion("RP757C 7C-03;{\"platform\":\"MPOSA\",\"subplatform\":\"H2S0\",\"file_type\":" +
                "\"BOOT \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0301\",\"verflag\":\"00\",\"maintainer_id\":" +
                "\"\",\"depend_ver\":\"\",\"file_sn\":\"101\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"0001\"};{\"platform\":" +
                "\"MPOSA\",\"subplatform\":\"H2S2\",\"file_type\":\"CTRL \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":\"\"" +
                ",\"version\":\"0408\",\"verflag\":\"06\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"122\",\"customer_id\":" +
                "\"0001\",\"compatibility_matrix\":\"0101\"};010117;FFFFFF8511;0001-F-122;MPOSA-H0S0-FONT 0001-P-0010003-00;{\"platfor" +
                "m\":\"MPOSA\",\"subplatform\":\"H0S2\",\"file_type\":\"USER \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":" +
                "\"\",\"version\":\"0008\",\"verflag\":\"16\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"023\",\"customer_" +
                "id\":\"0001\",\"compatibility_matrix\":\"0100\"};RP757c-03T8519;8C:DE:52:6D:D5:80;" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H2S2\",\"file_type\":\"USCFG\",\"file_level\":\"P\",\"year\":\"\"" +
                ",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"08\",\"maintainer_id\":\"\"," +
                "\"depend_ver\":\"\",\"file_sn\":\"004\",\"customer_id\":\"8519\",\"compatibility_matrix\":\"\"};" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"DBCFG\",\"file_level\":\"P\",\"year\":" +
                "\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"11\",\"mainta" +
                "iner_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"005\",\"customer_id\":\"0001\",\"compatib" +
                "ility_matrix\":\"\"};{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"PMPT \",\"file" +
                "_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"44\",\"maint" +
                "ainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"003\",\"customer_id\":\"0002\",\"compatibility_mat" +
                "rix\":\"\"};{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"INIT \",\"file_level\":\"P" +
                "\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0000\",\"verflag\":\"00\",\"maintainer_id\":" +
                "\"\",\"depend_ver\":\"\",\"file_sn\":\"002\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"\"};");
        return readerInfoTest;
    }


}
