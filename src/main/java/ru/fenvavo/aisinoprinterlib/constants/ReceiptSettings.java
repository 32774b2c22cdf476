package ru.fenvavo.aisinoprinterlib.constants;

/**
 *  Класс для хранения настроечных констант для формирования печатных документов.
 *
 * */
public class ReceiptSettings {

    /**
     *  Название файла логотипа.
     *
     * */
    public static final String LOGO_NAME = "LogoForReceipt.png";
}
