/*
 * Lists three ways a card interaction can happen: contact, magnetic or contactless.
 */
package ru.fenvavo.asinalib.enums;

public enum TransactionInteractionType {
    CONTACT,
    MAGNETIC,
    CONTACTLESS
}
