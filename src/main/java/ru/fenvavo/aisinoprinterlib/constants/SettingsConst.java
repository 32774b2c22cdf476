package ru.fenvavo.aisinoprinterlib.constants;

import android.os.Build;

public class SettingsConst {
    //Путь к директории с системными шрифтами
    public static final String SYSTEM_FONT_PATH = "/system/fonts/";

    //Стандартное имя системного шрифта
    public static final String DEFAULT_SYSTEM_FONT_NAME = "DroidSansMono.ttf";

    //Название шрифта, загруженного в assets
    public final static String DEFAULT_LOADED_FONT_ASSETS_PATH = "aisino_roboto.ttf";

    //Алгоритм для генерации хэш-суммы
    public static final String HASH_ALGORITHM = "MD5";

    //код валюты. По стандарту ISO 4217
    public static final String AISINO_CURRENCY_CODE = "643";

    //Наименование устройства.
    public static final String AISINO_DEVICE_NAME = Build.MODEL;


    /**
     * Day, month and two-digit year, then time, as a java.text.SimpleDateFormat pattern; "HH" is
     * the hour on a 24-hour clock.
     */
    public final static String AISINO_VIEW_DATE_FORMAT = "dd-MM-yy HH:mm:ss";

    /**
     * Key strings for stored settings; changing one makes values saved under the old key
     * unreadable.
     */
    public static final String AISINO_PREFERENCES = "AISINO_PREFERENCES";
    public static final String AISINO_DEVICE_SETTINGS = "AISINO_DEVICE_SETTINGS";
    public static final String AISINO_CHECK_NUMBER = "AISINO_CHECK_NUMBER";
    public static final String AISINO_SLIP_CHECK_NUMBER = "AISINO_SLIP_CHECK_NUMBER";
    public static final String AISINO_NAME_SAVED_PRINTER = "AISINO_NAME_SAVED_PRINTER";
}
