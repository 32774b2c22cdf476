// Stand-in for m4bank.ru.wangposlib.enums.HostResponseCode (WangPos smart-POS card SDK).
package m4bank.ru.wangposlib.enums;

public enum HostResponseCode {
    ONLINE_APPROVE,
    ONLINE_DENIAL
}
