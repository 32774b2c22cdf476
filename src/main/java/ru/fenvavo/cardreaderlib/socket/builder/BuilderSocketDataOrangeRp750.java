/*
 * Turns a card reader response, card data and transaction details into the fields of an outgoing
 * ISO message. build fills each field from helper methods. The PAN is recovered by DUKPT decoding
 * of either encrypted track data or TLV data, trying the first key and falling back to the second.
 * Amounts, dates and the expiry date come from the map t. A static STAN counter shared by all
 * instances numbers each built message and also forms the tail of the reference number in field
 * 37. Goods information is either taken ready-made or assembled from fixed-width 32-character
 * blocks, one per item.
 */
package ru.fenvavo.cardreaderlib.socket.builder;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.cardreaderlib.data.GoodsData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.socket.readerapi.ROAMPADReaderAPIUniversal;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.modulelibraryiso.IsoMessage;

public class BuilderSocketDataOrangeRp750 extends BuilderSocketData<Map<Parameter, Object>> {

    // Ключи DUKPT: сначала пробуется первый, при неудаче - второй
    private static final String KEY_DEVELOPMENT = "PLACEHOLDER_DEVELOPMENT_BDK";
    private static final String KEY_PRODUCTION = "PLACEHOLDER_PRODUCTION_BDK";
    // Номер STAN: от системного времени при запуске, дальше на единицу больше у каждой транзакции
    private static final AtomicInteger STAN = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 1_000_000));
    /**
     * Comma-separated tag list, handed unchanged to getEMVTags in decodeTLV_DUKPT.
     */
    private static final String DEF_TAGS =
            "57,9F26,9F27,5A,5F2A,9A,9B,9C,82,5F36,99,84,5F34,95,9F1A,9F02,9F36,9F37,9F35,9F06,9F34,9F33,9F03,8C,9F08,9F10,50,4F";

    public BuilderSocketDataOrangeRp750(Map<Parameter, Object> responseFromReader,
                                        CardData cardData, TransactionComponents transactionComponents) {
        super(responseFromReader, cardData, transactionComponents);
    }

    @Override
    public IsoMessage build(IsoMessage isoMessage) {
        // A null message is returned as is, and no STAN is consumed in that case.
        if (isoMessage != null) {
            // The counter keeps growing, so the modulo folds it back into six digits: an increment
            // to 1000000 gives 0.
            int stan = STAN.incrementAndGet() % 1_000_000;

            isoMessage.setValue(2, createDecryptedPan());                               // PAN (Primary Account Number)
            isoMessage.setValue(3, 0);                                                  // Код транзакций
            isoMessage.setValue(4, createAmount());                                     // Сумма транзакций / сумма, подлежащая авторизации
            // Fields 7 and 12 each call createDate separately, so both hold the current local time
            // as yyyyMMddHHmmss digits, e.g. 20170329150553.
            isoMessage.setValue(7, createDate());
            isoMessage.setValue(11, stan);                                              // Системное время / Trace Audit Number(STAN)
            isoMessage.setValue(12, createDate());                                      // Время транзакции / локальное
            isoMessage.setValue(14, createExpireDate());                                // Дата экспирации в формате : YYMM
            isoMessage.setValue(22, "510M01513136");                                    // Входной код, точка обслуживания
            isoMessage.setValue(23, 5);                                                 // Номер приложения
            isoMessage.setValue(24, 200);                                               // Тип функции / категория сообщения
            isoMessage.setValue(26, 6537);                                              // Тип предприятия
            isoMessage.setValue(32, "6439141");
            isoMessage.setValue(35, createEncryptedData());                           // DATA (поле 35)
            // yyDDDHH gives seven digits and substring(1) drops the first year digit: year 2017,
            // day 088, hour 15 gives "1708815", which becomes "708815". Adding STAN 270964 gives
            // the 12-character "708815270964".
            isoMessage.setValue(37, new SimpleDateFormat("yyDDDHH").format(new Date()).substring(1)
                    + String.format("%06d", stan));                                     // Номер ссылки на исходную транзакцию (YDDDHH + STAN)
            isoMessage.setValue(41, "28104240");                                        // Код терминала
            isoMessage.setValue(42, "9294251731");                                      // Код продавца
            // The currency string must be numeric or parseInt throws: "643" becomes 643.
            isoMessage.setValue(49, Integer.parseInt(transactionComponents.getCurrency()));  // Код валюты
            isoMessage.setValue(52, cardData.getPinData());                               // Пароль владельца карты
            isoMessage.setValue(53, "9801100000000000");
            isoMessage.setValue(55, cardData.getTlv());                               // TLV тэг
            isoMessage.setValue(60, transactionComponents.getCodeSocialProgram());          // Код социальной программы
            // getInfoGoods returns an empty string rather than null when there is no goods
            // information.
            isoMessage.setValue(62, getInfoGoods());                                    // Информация о товарах
        }

        return isoMessage;
    }

    /**
     * Fills the message with a fixed sample set of values instead of reader data; fields 11 and 37
     * share STAN 270964, as build would produce them.
     */
    private IsoMessage testData(IsoMessage message) {
        //######################## Эмуляция приходящего пакета с данными ###########################
        message.setValue(2, "5329745251200088"); // PAN
        message.setValue(3, 0);
        message.setValue(4, 141600L);
        message.setValue(7, 20170329150553L);
        message.setValue(11, 270964);
        message.setValue(12, 20170329150553L);
        message.setValue(14, "1705");
        message.setValue(22, "510M01513136");
        message.setValue(23, 5);
        message.setValue(24, 200);
        message.setValue(26, 6537);
        message.setValue(32, "6439141");
        message.setValue(35, "5329745251200088=17052010000083600001");
        message.setValue(37, "708815270964");
        message.setValue(41, "28104240");
        message.setValue(42, "9294251731");
        message.setValue(49, 643);
        message.setValue(52, "DC2DB4674751C72B");
        message.setValue(53, "9801100000000000");
        message.setValue(55, "82023800950500000480009A" +
                "031703299C01005F2A0206439F0206000000141600" +
                "9F0306000000000000" +
                "9F10120110A080132202000B2400000000000000FF" +
                "9F1A0206439F26084266E40C68618DFF" +
                "9F2701809F3303E0F0C8" +
                "9F34034203009F3501229F360200459F37041FB7BFA8");
        return message;
    }

    //================================= Вспомогательные методы =====================================

    /**
     * Получает значения срока действий карты
     */
    private String createExpireDate() {
        // Stays empty when neither date is present with at least four characters.
        String expirationDate = "";
        Object expirationDateApplication = t.get(Parameter.ApplicationExpirationDate);
        Object expirationDateCard = t.get(Parameter.CardExpDate);

        // The application expiry date takes precedence over the card expiry date, and only the
        // first four characters of either are kept.
        if (expirationDateApplication != null && expirationDateApplication.toString().length() >= 4) {
            expirationDate = expirationDateApplication.toString().substring(0, 4);
        } else if (expirationDateCard != null && expirationDateCard.toString().length() >= 4) {
            expirationDate = expirationDateCard.toString().substring(0, 4);
        }

        return expirationDate;
    }

    /**
     * Создаёт текущую дату в формате yyyyMMddHHmmss
     */
    private Long createDate() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    /**
     * Преобразует значение AmountAuthorizedNumeric в формат суммы
     */
    private BigDecimal createAmount() {
        // Stays null when t has no authorized amount, so field 4 is then set to null.
        BigDecimal amount = null;
        if (t.get(Parameter.AmountAuthorizedNumeric) != null) {
            long sum = Long.parseLong(t.get(Parameter.AmountAuthorizedNumeric).toString());
            // The value is read as minor units, so "141600" becomes 1416.00; a non-numeric value
            // makes parseLong throw.
            amount = new BigDecimal(sum).movePointLeft(2);
        }

        return amount;
    }

    private String createDecryptedPan() {
        // The plain card number is the starting value and is returned if decoding throws before
        // any assignment.
        String pan = cardData.getCardNumber();
        // Track-based card types decode the encrypted track with the KSN; every other type decodes
        // the TLV data.
        if (CardTransType.MAGNETIC_STRIPE == cardData.getCardType()
                || CardTransType.CONTACTLESS_TRACK == cardData.getCardType()) {
            String encrEncode = cardData.getEncryptData();

            try {
                pan = decodeTrack_DUKPT(KEY_DEVELOPMENT, encrEncode, cardData.getKsn());
                // If decoding with the first key yields exactly the plain card number, the second
                // key is tried.
                if (checkNoDecryptedPan(pan)) {
                    pan = decodeTrack_DUKPT(KEY_PRODUCTION, encrEncode, cardData.getKsn());
                }
            } catch (Exception e) {
                // Failures are only printed, and pan keeps whatever value it had before the
                // failing call.
                e.printStackTrace();
            }
        } else {
            String encrEncode = cardData.getTlv();

            try {
                pan = decodeTLV_DUKPT(KEY_DEVELOPMENT, encrEncode);
                if (checkNoDecryptedPan(pan)) {
                    pan = decodeTLV_DUKPT(KEY_PRODUCTION, encrEncode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return pan;
    }

    /**
     * Определяет поле DATA ( поле 35) и возвращает его
     */
    private String createEncryptedData() {
        // When t holds Track2Data, the track 2 data from cardData is passed through
        // changeZeroOnSpace and then convertHexToString; otherwise the encrypted data is sent as
        // is.
        return t.get(Parameter.Track2Data) != null
                ? UtilHex.convertHexToString(UtilHex.changeZeroOnSpace(cardData.getTrack2Data()))
                : cardData.getEncryptData();
    }

    /**
     * True only when pan is non-null, longer than one character and equal to cardData's card
     * number.
     */
    private boolean checkNoDecryptedPan(String pan) {
        final String PAN = cardData.getCardNumber();
        if (pan != null && pan.length() > 1 && PAN.equals(pan)) {
            return true;
        }

        return false;
    }

    private String decodeTrack_DUKPT(String key, String encrEncode, String ksn) throws Exception {
        // The NEW and KSN entries from the first getTrck call feed a second getTrck call with the
        // same key, and its CARD entry is the result; an absent entry passes null onward.
        Map<String, String> result_hexcon = ROAMPADReaderAPIUniversal.getTrck(encrEncode, key, ksn, "D");
        Map<String, String> result_deskan = ROAMPADReaderAPIUniversal.getTrck(result_hexcon.get("NEW"), key, result_hexcon.get("KSN"), "D");
        return result_deskan.get("CARD");
    }

    private String decodeTLV_DUKPT(String key, String encrEncode) throws Exception {
        // Same two-step chain as decodeTrack_DUKPT, except that the first step is getEMVTags over
        // DEF_TAGS and the KSN comes from its output rather than from cardData.
        Map<String, String> result_hexcon = ROAMPADReaderAPIUniversal.getEMVTags(encrEncode, key, DEF_TAGS, "D");
        Map<String, String> result_deskan = ROAMPADReaderAPIUniversal.getTrck(result_hexcon.get("NEW"), key, result_hexcon.get("KSN"), "D");
        return result_deskan.get("CARD");
    }

    private String getInfoGoods() {
        // A preset info string takes priority; blocks are built only when it is null and a goods
        // list exists.
        String infoGoods = transactionComponents.getInfoGoods();
        if (transactionComponents.getGoodsData() != null && transactionComponents.getInfoGoods() == null) {

            StringBuilder sb = new StringBuilder();
            for (GoodsData data : transactionComponents.getGoodsData()) {
                final long price = data.getAmount(); // цена товара
                final int quantity = data.getQuantity(); // количество
                // quantity is widened to long before multiplying, so the product uses long
                // arithmetic: 3 items at 500 give 1500.
                final long sum = quantity * price; // сумма транзакции
                final String code = data.getCodeGoods(); // код товара (артикул) - String
                final String packaging = data.getUnit(); //единица измерения
                data.getExponent();

                // Sum and price are passed as plain digit strings without a decimal point.
                sb.append(createBlock32(code, formatDoubleToString(sum), packaging, String.valueOf(quantity), formatDoubleToString(price)));
            }
            infoGoods = sb.toString();
        }
        // Gives an empty string when there is neither a preset string nor a goods list.
        return infoGoods != null ? infoGoods : "";
    }

    /**
     * Concatenates five fixed-width parts, 6+12+2+3+9 = 32 characters. Short values are
     * left-padded with zeros and long ones are cut to their leftmost characters. For example, code
     * AB, sum 1500, unit 1, quantity 3 and price 500 give 0000AB00000000150001003000000500.
     */
    private String createBlock32(String code, String sum, String packaging, String quantity, String price) {
        StringBuilder block = new StringBuilder();

        //код товара (артикул)
        if (code.length() <= 6) {
            block.append(appendZeroLeft(code, 6));
        } else {
            block.append(removeExtraCharRight(code, 6));
        }
        //Cумма транзакции
        if (sum.length() <= 12) {
            block.append(appendZeroLeft(sum, 12));
        } else {
            block.append(removeExtraCharRight(sum, 12));
        }
        //единица измерения
        if (packaging.length() <= 2) {
            block.append(appendZeroLeft(packaging, 2));
        } else {
            block.append(removeExtraCharRight(packaging, 2));
        }
        //Количество
        if (quantity.length() <= 3) {
            block.append(appendZeroLeft(quantity, 3));
        } else {
            block.append(removeExtraCharRight(quantity, 3));
        }
        //цена товара
        if (price.length() <= 9) {
            block.append(appendZeroLeft(price, 9));
        } else {
            block.append(removeExtraCharRight(price, 9));
        }
        return block.toString();
    }

    private String appendZeroLeft(String str, int maxLength) {
        // When str is already longer than maxLength, the count is negative, the loop is skipped
        // and str is returned unchanged.
        int zeroCount = maxLength - str.length();
        StringBuilder sb = new StringBuilder(str);
        for (int i = 0; i < zeroCount; i++) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }

    private String removeExtraCharRight(String str, int maxLength) {
        // Keeps the first maxLength characters, so "1234567" with 6 gives "123456". str must be at
        // least maxLength long, or the end index passes its length and substring throws.
        int lengthExcess = str.length() - maxLength;
        str = str.substring(0, (str.length() - lengthExcess));
        return str;
    }

    private String formatDoubleToString(long i) {
        // Plain decimal text of the long, so 1500 becomes "1500".
        return "" + i;
    }

}
