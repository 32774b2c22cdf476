/*
 * Declares the two status callbacks that the configuration and merchant ID handlers both extend.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;

public interface BaseStatusTransactionHandler {

    void unsupportedMethod();

    void error(ErrorEnumInterface enumInterface);
}
