/*
 * Card interaction modes (contact, contactless and magnetic stripe), each fixed at declaration to
 * the Message constant that getMessage returns.
 */
package ru.fenvavo.aisinoprinterlib.enums;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;

public enum InteractionType {

    Contact(Message.InteractionTypeContact),
    Contactless(Message.InteractionTypeContactless),
    MagneticStripe(Message.InteractionTypeMagneticStripe);

    private Message message;

    InteractionType(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
