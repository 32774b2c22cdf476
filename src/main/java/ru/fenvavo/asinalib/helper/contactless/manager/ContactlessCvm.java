package ru.fenvavo.asinalib.helper.contactless.manager;

/**
 * Типы режима верификации
 */
public enum ContactlessCvm {
    NoCvm, //Подтверждать не нужно
    Signature, //Проверка подписи
    OnlinePin, //Проверка пина Online
    Ccv, //Проверка CVV
    /**
     * Use Na when no verification mode could be determined.
     */
    Na //Не определено значение
}
