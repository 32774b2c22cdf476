/*
 * Immutable triple of a key type, a key string and a kcv string, all fixed in the constructor with
 * no checks, so any of them may be null.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

/**
 * Данные о ключе терминала
 */
public class TerminalKeyData {

    private final TerminalKeyType terminalKeyType;
    private final String key;
    private final String kcv;

    /**
     * Конструктор
     *
     * @param terminalKeyType - тип ключа
     * @param key             - зашифрованный ключ.
     * @param kcv             - проверка ключа.
     */
    public TerminalKeyData(TerminalKeyType terminalKeyType, String key, String kcv) {
        this.terminalKeyType = terminalKeyType;
        this.key = key;
        this.kcv = kcv;
    }

    public TerminalKeyType getTerminalKeyType() {
        return terminalKeyType;
    }

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }

    @Override
    public String toString() {
        // The enum value prints through its own toString, the strings are quoted, and a null
        // appears as the word null.
        return "TerminalKeyData{" +
                "terminalKeyType=" + terminalKeyType +
                ", key='" + key + '\'' +
                ", kcv='" + kcv + '\'' +
                '}';
    }
}
