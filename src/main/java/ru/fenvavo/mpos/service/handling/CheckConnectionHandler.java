package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;

/**
 * Called with the result of the connection check.
 */
public interface CheckConnectionHandler extends Handler<CheckConnectionResult> {
}
