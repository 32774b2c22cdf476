// Stand-in for m4bank.ru.wangposlib.enums.TransactionType (WangPos smart-POS card SDK).
package m4bank.ru.wangposlib.enums;

public enum TransactionType {
    UNKNOWN,
    PAYMENT,
    REFUND,
    CANCEL
}
