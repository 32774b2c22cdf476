package ru.fenvavo.cardreaderlib.data;

/**
 * Перечисление доступных алгоритмов, которые можно использовать при шифровании данных можно использовать
 * с помощью {@link CardReaderController#encryptByCustomKey(EncryptionByCustomKeyAlgorithm, String, String)}
 */
public enum EncryptionByCustomKeyAlgorithm {

    /**
     * Шифрования с помощью {@link TerminalKeyType#KEY_ENCRYPTING} с использованием алгоритма 3DES.
     * Данный тип используется для шифрования таких данных, как ПИН-код, ключ шифрования и т.д.
     */
    TRIPLE_DES,

    /**
     * Генерация MAC с помощью {@link TerminalKeyType#MAC}.
     */
    MAC
}
