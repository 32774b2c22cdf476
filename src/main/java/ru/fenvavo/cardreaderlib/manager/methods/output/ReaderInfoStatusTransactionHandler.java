/*
 * Specialises the base status callbacks so that a finished reader information request hands back
 * one ReaderInfo object.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;

/**
 * Status callbacks of a reader information request; success carries the reader information.
 */
public interface ReaderInfoStatusTransactionHandler extends BaseStatusTransactionHandler {

    void success(ReaderInfo readerInfo);
}
