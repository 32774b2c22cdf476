package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Called when activation may start.
 */
public interface ActivationHandler extends Handler<VoidResult> {
}
