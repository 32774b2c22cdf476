/*
 * Specializes RepeatHandler so that its result is a ScanBarCodeResult; no members are added here.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.ScanBarCodeResult;

public interface ScanBarCodeHandler extends RepeatHandler<ScanBarCodeResult> {
}
