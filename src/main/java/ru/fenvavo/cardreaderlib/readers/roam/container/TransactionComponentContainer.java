/*
 * Assembles a TransactionData for a contactless payment on a ROAM reader from fixed defaults held
 * in this class.
 */
package ru.fenvavo.cardreaderlib.readers.roam.container;

import com.example.dmitry.roamlib.data.external.Limit;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.enums.TypeTransRoam;

public class TransactionComponentContainer {

    /**
     * Package-private and left at "0", so create() requests a zero amount unless code in this
     * package changes it first.
     */
    String amount = "0";
    /**
     * These static values are shared by all instances, and changing one affects every later
     * create() call.
     */
    public static String currencyExponent = "2"; // валютная позиция
    public static String terminalCapabilities = "E0F8C8"; // Тег 9F33
    public static String countryCode = "643"; //  Код страны терминала

    /**
     * Returns a new TransactionData on each call; countryCode fills both currency and country code
     * and is also the last Limit argument.
     */
    public TransactionData create(){

        TransactionData transactionData = new TransactionData();

        transactionData.setCurrency(countryCode);
        transactionData.setCountryCode(countryCode);
        transactionData.setCurrencyExponent(currencyExponent);
        transactionData.setTerminalCapabilities(terminalCapabilities);
        transactionData.setAmount(amount);

        transactionData.setTypeTransRoam(TypeTransRoam.PAYMENT);

        transactionData.setTypeReaderContactRoam(TypeReaderContactRoam.CONTACTLESS);
        transactionData.setTagCryptogramInformationData(true);
        transactionData.setContactlessModeRoam(ContactlessModeRoam.CHIP_MAGNETIC);

        Limit limit = new Limit(null, "00200000", "00100000",
                    "00000000", countryCode);

        transactionData.setLimit(limit);

        return transactionData;
    }
}
