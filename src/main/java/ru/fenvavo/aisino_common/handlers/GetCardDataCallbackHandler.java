/*
 * Adds the get-card-data result to the card status callbacks; the controller in this document
 * answers that command as unsupported.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetCardDataResult;

public interface GetCardDataCallbackHandler extends CardStatusCallbackHandler {
    void onGetCardDataSuccess(GetCardDataResult resultData);
}
