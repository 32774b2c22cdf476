/*
 * Accepts terminal key data only when both it and its key are non-null. The key's content is not
 * inspected.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import ru.fenvavo.cardreaderlib.data.TerminalKeyData;

public class TerminalKeyValidator implements Validator<TerminalKeyData> {

    @Override
    public boolean validate(TerminalKeyData terminalKeyData) {
        return terminalKeyData != null && terminalKeyData.getKey() != null;
    }
}
