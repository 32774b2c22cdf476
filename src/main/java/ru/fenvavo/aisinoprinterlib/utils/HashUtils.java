package ru.fenvavo.aisinoprinterlib.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * Функция вычисления хеш значения потока
     * @param fontInputStream - поток с данными файла шрифта
     * @param algorithm - алгоритм хеширования
     * @return - возвращает хеш значения
     */
    public static String calculateHash(InputStream fontInputStream, String algorithm) throws NoSuchAlgorithmException, IOException {
        // Throws NoSuchAlgorithmException for an unknown algorithm name before reading anything
        // from the stream.
        MessageDigest digest = MessageDigest.getInstance(algorithm);

        // Чтение файла и обновление хеша
        byte[] buffer = new byte[1024];
        int bytesRead;
        // Reads to the end of the stream but does not close it; the caller owns the stream.
        while ((bytesRead = fontInputStream.read(buffer)) != -1) {
            digest.update(buffer, 0, bytesRead);
        }

    return ByteUtils.bytesToHex(digest.digest());  // Получение и возврат итогового значения хеша файла
    }
}
