package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Called for setting of identifier of application
 */
public interface SetApplicationIdentifierHandler extends Handler<BaseResult> {
}
