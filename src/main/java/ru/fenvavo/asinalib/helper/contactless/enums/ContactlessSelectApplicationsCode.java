/*
 * Maps integer results of application selection to named outcomes. SelectNext is 1 and Ok is 0.
 */
package ru.fenvavo.asinalib.helper.contactless.enums;

/**
 * Коды результата выбора приложения
 */
public enum ContactlessSelectApplicationsCode {
    Ok(0),
    Failed(-1),
    Declined(-9),
    Terminated(-2),
    Processing(500),
    SelectNext(0x1),
    SeePhone(-112),
    Aborted(-10000);

    private int code;

    ContactlessSelectApplicationsCode(int code) {
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    /**
     * Scans every constant for an equal code. Any unmatched value, such as 2, returns Failed, the
     * same result as -1.
     */
    public static ContactlessSelectApplicationsCode getByCode(int code){
        for (ContactlessSelectApplicationsCode applicationsCode : values()){
            if (applicationsCode.getCode() == code){
                return applicationsCode;
            }
        }
        return ContactlessSelectApplicationsCode.Failed;
    }
}
