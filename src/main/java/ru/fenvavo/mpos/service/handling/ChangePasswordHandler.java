package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Called when a password change may start.
 */
public interface ChangePasswordHandler extends Handler<VoidResult> {
}
