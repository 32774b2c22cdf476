package ru.fenvavo.asinalib.helper.contactless.enums;

/**
 * Тип приложения, поддерживаемый картой
 */
public enum ContactlessApplicationType {
    /**
     * Matched one-to-one against ContactlessSelectApplicationCode by the converter and factory.
     */
    Paypass, //MasterCard PayPass
    Paywave //Visa PayWave
}
