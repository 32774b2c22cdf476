/*
 * Lists the three languages the message texts can be given in.
 */
package ru.fenvavo.aisino_common.dictionary;

/**
 * Languages of the reader's on-screen messages.
 */
public enum LanguageAisino {
    russian,
    english,
    turkmen
}
