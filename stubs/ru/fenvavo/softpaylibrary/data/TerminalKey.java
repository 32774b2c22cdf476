// Stand-in for ru.fenvavo.softpaylibrary.data.TerminalKey (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.TerminalKeyType;

public class TerminalKey {
    private final TerminalKeyType type;
    private final String key;
    private final String kcv;

    public TerminalKey(TerminalKeyType type, String key, String kcv) {
        this.type = type;
        this.key = key;
        this.kcv = kcv;
    }
    public String getKey() { return key; }
}
