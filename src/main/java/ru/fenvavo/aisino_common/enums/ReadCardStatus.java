/*
 * Lists the four card presentation states that ReadCardError and the fallback callbacks carry.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * Where card presentation stands between read attempts.
 */
public enum ReadCardStatus {
    ReadCard,
    CardInserted,
    PleaseInsertCard,
    PleaseRemoveCard
}
