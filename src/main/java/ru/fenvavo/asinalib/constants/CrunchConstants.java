package ru.fenvavo.asinalib.constants;

/**
 * Shared terminal constants: transaction limits, contactless capability bytes, test key material
 * and key slot indexes.
 */
public class CrunchConstants {
    /**
     * All three limits are in kopecks, so 100000000 means 1 000 000 roubles; int holds it without
     * overflow.
     */
    public final static int TransactionLimit = 100000000; // 1 000 000 рублей в копейках
    public final static int TransactionNoODCVMLimit = 100000000; // 1 000 000 рублей в копейках
    public final static int TransactionODCVMLimit = 100000000; // 1 000 000 рублей в копейках

    public final static String Some = "";

    /**
     * Java bytes are signed, so 96 is 0x60, 8 is 0x08 and -16 is 0xF0; compare as unsigned when
     * matching hex.
     */
    public final static byte ContactlessCvmSecondByteCapabilities = 96; // 60
    public final static byte ContactlessNoCvmSecondByteCapabilities = 8; // 08
    public final static byte ContactlessMagCvmSecondByteCapabilities = -16; //F0 это для mag
    public final static byte ContactlessMagNoCvmSecondByteCapabilities = -16; //F0

    public final static String Tmack = "F4F5240336902ED41DF2AFD510C4EFC6"; // Тестовый Mackey
    public final static String Tpk = "F4F5240336902ED41DF2AFD510C4EFC6"; // Тестовый Pckey
    public final static String Tmk = "E24EAB6B46A0EB8C15E5324DC778CE87"; // Тестовый Мастер мейн = Master_Key
    public final static String Bdk = "12345678901234567890123456789012"; // Тестовый BDK
    public final static String testTmk = "12345678901234567890123456789012"; // Тестовый testTmk
    public final static String Ksn = "00000000000201000004"; // Тестовый KSN
    public final static String Tlk = "D6F8438A612F9EF2B6DC20927CD66E97"; // Тестовый TLK
    public final static String Tik = "C466460E243B75A65ABE3A2D803D8CEB"; // Тестовый TIK
    public final static String Tdk = "F4F5240336902ED41DF2AFD510C4EFC6"; // Тестовый TDK

    public final static String testDesKeyCypher = "F4F5240336902ED41DF2AFD510C4EFC6"; // Тестовый DesKeyCypher
    public final static String testDesKeyNotCypher = "09876543210987654321098765432109"; //  Тестовый DesKeyNotCypher

    /**
     * Slot indexes 0 to 3 must stay distinct, because each key is stored by its index.
     */
    public final static int MasterKeyIndex = 0;
    public final static int SessionPinKeyIndex = 1;
    public final static int SessionMacKeyIndex = 2;
    public final static int SessionDataKeyIndex = 3;

    /**
     * This is a byte, unlike the int indexes above, so it converts when passed where an int is
     * expected.
     */
    public final static byte TlkKeyIndex = 4;
}
