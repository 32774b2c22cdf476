package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Called for request to send e-mail with invoice
 */
public interface SendEcomEmailHandler extends Handler<BaseResult> {
}
