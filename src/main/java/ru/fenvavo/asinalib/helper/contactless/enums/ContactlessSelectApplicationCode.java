/*
 * Maps integer select results to payment application kinds: 7 is PayPass, 3 is PayWave and -1 is
 * Error.
 */
package ru.fenvavo.asinalib.helper.contactless.enums;

public enum ContactlessSelectApplicationCode {
    Error(-1), //ошибка чтения приложения
    PayPass(7),  //платежное приложение поддерживает MasterCard PayPass
    PayWave(3); //платежное приложение поддерживает Visa PayWave

    private int code;

    ContactlessSelectApplicationCode(int code) {
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    /**
     * Linear search over the constants. An unmatched code such as 5 returns Error, so it cannot be
     * told apart from -1.
     */
    public static ContactlessSelectApplicationCode getByCode(int code){
        for (ContactlessSelectApplicationCode selectApplicationCode : values()){
            if (selectApplicationCode.getCode() == code){
                return selectApplicationCode;
            }
        }
        return ContactlessSelectApplicationCode.Error;
    }
}
