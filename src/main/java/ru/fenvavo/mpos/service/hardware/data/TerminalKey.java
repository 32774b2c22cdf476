/*
 * Immutable holder for a terminal key's value, its check value and its type, all fixed at
 * construction. Each type carries one of three groups, so callers can ask a key which group it
 * belongs to through its type. toString formats the type through EmptyUtils.nonNullToString and
 * prints the value and check value as stored.
 */
package ru.fenvavo.mpos.service.hardware.data;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;

public class TerminalKey {

    private final String value;
    private final String kcv;
    private final TerminalKeyType keyType;

    public TerminalKey(TerminalKeyType keyType, String value, String kcv) {
        this.value = value;
        this.kcv = kcv;
        this.keyType = keyType;
    }

    public String getValue() {
        return value;
    }

    public String getKcv() {
        return kcv;
    }

    public TerminalKeyType getKeyType() {
        return keyType;
    }

    @Override
    public String toString() {
        return String.format("Type: %s, Value: %s, Kcv: %s", EmptyUtils.nonNullToString(keyType), value, kcv);
    }

    public enum TerminalKeyGroup {SESSION, MASTER, LAYER}

    /**
     * Each constant is bound to exactly one group. TPK, TAK and TDK are session keys, TAMK, TDMK
     * and TPMK are master keys, and TLK is the only layer key.
     */
    public enum TerminalKeyType {
        TPK(TerminalKeyGroup.SESSION),
        TAK(TerminalKeyGroup.SESSION),
        TDK(TerminalKeyGroup.SESSION),
        TAMK(TerminalKeyGroup.MASTER),
        TDMK(TerminalKeyGroup.MASTER),
        TPMK(TerminalKeyGroup.MASTER),
        TLK(TerminalKeyGroup.LAYER);

        private final TerminalKeyGroup terminalKeyGroup;

        TerminalKeyType(TerminalKeyGroup terminalKeyGroup) {
            this.terminalKeyGroup = terminalKeyGroup;
        }

        public TerminalKeyGroup getTerminalKeyGroup() {
            return terminalKeyGroup;
        }
    }

}
