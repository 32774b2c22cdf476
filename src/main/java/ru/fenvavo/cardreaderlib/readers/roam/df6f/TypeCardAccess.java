package ru.fenvavo.cardreaderlib.readers.roam.df6f;

/**
 * How card data may be read; UNKNOWN is never returned by AnalyzerContactlessMode.
 */
public enum TypeCardAccess {
    UNKNOWN,    // неизвестно
    TLV,        // внутр. структура
    TRACK_DATA, // дорожки 1,2
    NOT_ALLOWED // не разрешено
}
