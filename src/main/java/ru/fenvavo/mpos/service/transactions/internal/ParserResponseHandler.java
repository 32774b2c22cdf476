/*
 * A single callback delivers ParserOutputData, and repeat handling comes from the inherited
 * RepeatInternalHandler.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

/**
 * Receives the processing server's answer to the request that parses the read card data.
 */
public interface ParserResponseHandler extends RepeatInternalHandler {

    void onResult(ParserOutputData parserOutputData);
}
