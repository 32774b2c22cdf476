/*
 * Holds a card reader's type and number, set once in the constructor and read-only afterwards.
 * Both values are stored as given.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

public class ExtAppCardReaderContainer {
    private String cardReaderType;
    private String cardReaderNumber;

    public ExtAppCardReaderContainer(String cardReaderType, String cardReaderNumber) {
        this.cardReaderType = cardReaderType;
        this.cardReaderNumber = cardReaderNumber;
    }

    public String getCardReaderType() {
        return cardReaderType;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }
}
