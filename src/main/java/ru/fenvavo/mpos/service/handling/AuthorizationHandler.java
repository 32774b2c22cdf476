package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Called when authorization may start.
 */
public interface AuthorizationHandler extends Handler<VoidResult> {
}
