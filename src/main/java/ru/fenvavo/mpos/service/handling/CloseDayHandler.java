package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.CloseDayResult;

/**
 * Called on close day action
 */
public interface CloseDayHandler extends RepeatHandler<CloseDayResult> {
}
