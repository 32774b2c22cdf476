// Stand-in for m4bank.ru.wangposlib.enums.OperationStatus (WangPos smart-POS card SDK).
package m4bank.ru.wangposlib.enums;

public enum OperationStatus {
    SUCCESS,
    ERROR
}
