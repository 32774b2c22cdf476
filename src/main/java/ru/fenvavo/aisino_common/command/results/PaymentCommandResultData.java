package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ContactlessCvm;

/**
 * Outcome of the payment step: the PIN block (if a PIN was entered online), key serial number and whether the card asked to go online.
 */
public class PaymentCommandResultData extends CommandResultData {
    private final CardInteractionType cardInteractionType;
    private final String pinBlock;
    private final String ksn;
    private final boolean online;
    private final ContactlessCvm contactlessCvm;
    private final EncryptedHashesContainer encryptedHashesContainer;

    public PaymentCommandResultData(CardInteractionType cardInteractionType, String pinBlock, String ksn, boolean online, ContactlessCvm contactlessCvm, EncryptedHashesContainer encryptedHashesContainer) {
        this.cardInteractionType = cardInteractionType;
        this.pinBlock = pinBlock;
        this.ksn = ksn;
        this.online = online;
        this.contactlessCvm = contactlessCvm;
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public ContactlessCvm getContactlessCvm() {
        return contactlessCvm;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    @Override
    public String toString() {
        return "PaymentCommandResultData{" + "cardInteractionType=" + cardInteractionType + ", " + "pinBlock=" + pinBlock + ", " + "ksn=" + ksn + ", " + "online=" + online + ", " + "contactlessCvm=" + contactlessCvm + ", " + "encryptedHashesContainer=" + encryptedHashesContainer + "}";
    }
}
