package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.EnterServiceMenuOperationResult;

/**
 * Called with the result of entering the reader's service menu.
 */
public interface EnterServiceMenuHandler extends Handler<EnterServiceMenuOperationResult> {
}
