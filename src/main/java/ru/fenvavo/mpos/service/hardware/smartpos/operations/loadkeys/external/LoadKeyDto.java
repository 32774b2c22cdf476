/*
 * Carries the terminal key to be written, alongside the card reader type kept by the
 * SmartposOperationDto base.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.data.TerminalKey;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;

public class LoadKeyDto extends SmartposOperationDto {
    /**
     * Set only in the constructor and may be null, because nothing here checks it.
     */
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
        // Prints as "Terminal key: <key>, <base text>", with the base class's own toString
        // appended.
        return String.format("Terminal key: %s, %s", terminalKey, super.toString());
    }
}
