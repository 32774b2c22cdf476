/*
 * Specializes RepeatHandler to the raw BaseResult result type and declares no members of its own.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public interface CompleteCardReaderOperationHandler extends RepeatHandler<BaseResult> {
}
