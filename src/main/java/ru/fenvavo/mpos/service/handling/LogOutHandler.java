package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.LogOutResult;

/**
 * Called with the result of the logout.
 */
public interface LogOutHandler extends Handler<LogOutResult> {
}
