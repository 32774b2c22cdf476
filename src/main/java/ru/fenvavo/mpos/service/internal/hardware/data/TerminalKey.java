/*
 * Immutable holder for a terminal key: its type, a string value and a kcv string, all set once in
 * the constructor without null checks.
 */
package ru.fenvavo.mpos.service.internal.hardware.data;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;

public class TerminalKey
{

    private final String value;
    private final String kcv;
    private final TerminalKeyType keyType;


    public TerminalKey(final TerminalKeyType keyType, final String value, final String kcv)
    {
        this.value = value;
        this.kcv = kcv;
        this.keyType = keyType;
    }

    public String getValue()
    {
        return value;
    }

    public String getKcv()
    {
        return kcv;
    }

    public TerminalKeyType getKeyType()
    {
        return keyType;
    }

    @Override
    public String toString()
    {
        // The type goes through EmptyUtils.nonNullToString, while value and kcv are formatted
        // directly, so a null value or kcv prints as null.
        return String.format("Type: %s, Value: %s, Kcv: %s", EmptyUtils.nonNullToString(keyType), value, kcv);
    }

    public enum TerminalKeyType
    {
        /**
         * TerminalKeyConverter maps each of these seven constants to the same-named constant in
         * the hardware TerminalKey type.
         */
        TPK, TAK, TDK, TAMK, TDMK, TPMK, TLK
    }
}
