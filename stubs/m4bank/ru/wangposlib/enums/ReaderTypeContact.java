// Stand-in for m4bank.ru.wangposlib.enums.ReaderTypeContact (WangPos smart-POS card SDK).
package m4bank.ru.wangposlib.enums;

public enum ReaderTypeContact {
    CONTACT,
    CONTACT_LESS
}
