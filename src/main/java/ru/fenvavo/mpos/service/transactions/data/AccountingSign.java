package ru.fenvavo.mpos.service.transactions.data;

/**
 * Признак расчета
 */
public enum AccountingSign {
    /**
     * Приход (Продажа)
     */
    INCOMING(1),
    /**
     * Расход
     */
    WITHDRAWAL(3);


    private int code;

    AccountingSign(int code) {
        this.code = code;
    }

    /**
     * Null or unknown codes fall back to INCOMING; for example, 3 gives WITHDRAWAL and 2 gives
     * INCOMING.
     */
    public static AccountingSign getByCode(Integer code) {
        if (code == null)
            return INCOMING;
        for (AccountingSign accountingSign : AccountingSign.values()) {
            // code is unboxed here, which is why the null check above must come first.
            if (code == accountingSign.getCode())
                return accountingSign;
        }
        return INCOMING;
    }

    public int getCode() {
        return code;
    }
}
