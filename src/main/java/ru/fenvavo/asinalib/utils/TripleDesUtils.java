package ru.fenvavo.asinalib.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Single and triple DES with javax.crypto: the algorithm, chaining mode and padding a caller picks.
 */
public final class TripleDesUtils {

    public enum EncryptType {
        Des, TripleDes
    }

    public enum EncryptMode {
        ECB, CBC
    }

    public enum EncryptPadding {
        NoPadding
    }

    private TripleDesUtils() {
    }

    /**
     * Encrypts (or decrypts) data. A triple DES key may be 16 bytes (K1 K2, used as K1 K2 K1) or 24;
     * CBC starts from a zero IV.
     */
    public static byte[] crypt(byte[] data, byte[] key, EncryptType type, EncryptMode mode, EncryptPadding padding,
                               boolean encrypt) throws Exception {
        String algorithm = type == EncryptType.Des ? "DES" : "DESede";
        byte[] k = key;
        if (type == EncryptType.TripleDes && key.length == 16) {
            k = new byte[24];
            System.arraycopy(key, 0, k, 0, 16);
            System.arraycopy(key, 0, k, 16, 8);
        } else if (type == EncryptType.Des && key.length > 8) {
            k = java.util.Arrays.copyOf(key, 8);
        }
        Cipher cipher = Cipher.getInstance(algorithm + "/" + mode.name() + "/" + padding.name());
        int op = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        if (mode == EncryptMode.CBC) {
            cipher.init(op, new SecretKeySpec(k, algorithm), new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(op, new SecretKeySpec(k, algorithm));
        }
        return cipher.doFinal(data);
    }
}
