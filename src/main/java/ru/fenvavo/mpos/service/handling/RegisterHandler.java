package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Called when registration may start.
 */
public interface RegisterHandler extends Handler<VoidResult> {
}
