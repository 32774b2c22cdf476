/*
 * Holds one key-loading request: the card reader type kept by SmartposOperationDto plus the
 * TerminalKey to load, both set in the constructor with no setter afterwards.
 */
package ru.fenvavo.mpos.service.internal.smartpos.loadkeys;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKey;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;

public class LoadKeyDto extends SmartposOperationDto {
    private TerminalKey terminalKey;

    public LoadKeyDto(CardReaderType cardReaderType, TerminalKey terminalKey) {
        super(cardReaderType);
        this.terminalKey = terminalKey;
    }

    public TerminalKey getTerminalKey() {
        return terminalKey;
    }

    @Override
    public String toString() {
        return String.format("Terminal key: %s, %s", terminalKey, super.toString());
    }
}
