/*
 * Defines the names that a content provider and its callers share to reach a set of tables sorted
 * with SQL clauses. The outer class holds only the URI scheme and the authority. Each nested class
 * joins those two strings with its own path to build a whole-table URI and a single-row base URI.
 * Each also gives the two cursor MIME types, its table name, an ascending sort clause on its id
 * column, its column names and a default projection array. Several tables repeat the id column
 * names of the tables they refer to, such as firmid, countryid, currencyid and roleid, so rows can
 * be matched by equal column names.
 */
package ru.fenvavo.mpos.service.model;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Holds only the two strings that every nested table class concatenates into its URIs; it carries
 * no state beyond compile-time constants.
 */
public class SetDbContract {

    /**
     * Includes the "://" separator, so SCHEME + AUTHORITY needs nothing between them, and each
     * table path supplies its own leading slash.
     */
    public static final String SCHEME = "content://";
    /**
     * Android routes a content URI to the provider whose declared authority equals this string, so
     * any change here needs the same change where the provider is declared, or every URI below
     * stops resolving.
     */
    public static final String AUTHORITY = "ru.fenvavo.provider.assets.set";

    /**
     * Receipt table contract. Implementing BaseColumns adds the inherited _ID and _COUNT name
     * constants; DEFAULT_PROJECTION lists the 33 receipt columns in declaration order, so in a
     * cursor queried with it, index 0 is receiptsetid and index 1 is firmid. Code that looks
     * columns up by name keeps working if that order changes, but fixed indices do not. FIRM_ID
     * uses the same string as Firm.FIRM_ID.
     */
    public static final class ReceiptSet implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "receiptset";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "receiptsetid ASC";

        //Cписок всех чеков
        public static final String PATH_RECEIPT_SET = "/receiptset";
        /**
         * Evaluated once, when ReceiptSet is first loaded. Because SCHEME and AUTHORITY are
         * constants, the result is scheme, authority and "/receiptset" with no doubled or missing
         * separators; it addresses the whole receipt table.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_RECEIPT_SET);
        /**
         * The vnd.android.cursor.dir prefix is the Android convention for a MIME type that
         * describes a cursor of any number of rows, which suits queries on CONTENT_URI.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.receiptset";
        /**
         * The vnd.android.cursor.item prefix marks a result of exactly one row, which suits a URI
         * built from CONTENT_ID_URI_BASE plus one id.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.receiptset";

        //Один чек
        public static final String PATH_RECEIPT_SET_ID = PATH_RECEIPT_SET + "/";
        /**
         * Ends with a slash, so a caller can append a row id as text. For example, appending 42
         * gives a URI whose path segments are "receiptset" and "42".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_RECEIPT_SET_ID);
        /**
         * Zero-based index into Uri.getPathSegments(). Segment 0 is "receiptset" and segment 1 is
         * the appended id, so for the URI ending in "/receiptset/42" this position yields "42".
         */
        public static final int RECEIPT_SET_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентификатор чека
        public static final String RECEIPT_SET_ID              = "receiptsetid";
        //Идентификатор фирмы
        public static final String FIRM_ID                     = "firmid";
        //Код операции
        public static final String RECEIPT_OPERATION           = "receiptoperation";
        //Номер отчета о закрытии
        public static final String RECEIPT_Z_NUMBER            = "receiptznumber";
        //Регистрационный номер ККМ
        public static final String RECEIPT_FISCAL_NUMBER        = "receiptfiscalnumber";
        //Имя оператора
        public static final String RECEIPT_OPERATOR_NAME        = "receiptoperatorname";
        //Дата и время проведения операции
        public static final String RECEIPT_TIME                = "receipttime";
        //Имя валюты
        public static final String RECEIPT_CURRENCY_NAME        = "receiptcurrencyname";
        //Номер чека
        public static final String RECEIPT_NUMBER              = "receiptnumber";
        //Наименование фирмы
        public static final String RECEIPT_FIRM_NAME            = "receiptfirmname";
        //ИНН фирмы
        public static final String RECEIPT_FIRM_FISCAL_NUMBER   = "receiptfirmfiscalnumber";
        //Сумма проведения операции
        public static final String RECEIPT_AMOUNT              = "receiptamount";
        //Сумма налогов
        public static final String RECEIPT_TAX_AMOUNT          = "receipttaxamount";
        //Хэш чека для валидации
        public static final String RECEIPT_HASH                = "receipthash";
        //Адрес организации
        public static final String RECEIPT_ADDRESS             = "receiptaddress";
        //Номер телефона организации
        public static final String RECEIPT_PHONE_NUMBER        = "receiptphonenumber";
        //Идентификатор ККМ
        public static final String RECEIPT_KKM_NUMBER          = "receiptkkmnumber";
        //Регистрационный номер ККМ
        public static final String RECEIPT_KKM_REG_NUMBER       = "receiptkkmregnumber";
        //Номер SAM
        public static final String RECEIPT_SAM_NUMBER          = "receiptsamnumber";
        //Тип налогообложения
        public static final String RECEIPT_TAX_TYPE            = "receipttaxtype";
        //Ссылка на сервис
        public static final String RECEIPT_WEB_SERVICE_LINK     = "receiptwebservicelink";
        //Заголовок строка 1
        public static final String RECEIPT_HEADER_1            = "receiptheader1";
        //Заголовок строка 2
        public static final String RECEIPT_HEADER_2            = "receiptheader2";
        //Заголовок строка 3
        public static final String RECEIPT_HEADER_3             = "receiptheader3";
        //колонтитул строка 1
        public static final String RECEIPT_FOOTER_1            = "receiptfooter1";
        //Кололнтитул строка 2
        public static final String RECEIPT_FOOTER_2             = "receiptfooter2";
        //Колонтитул строка 3
        public static final String RECEIPT_FOOTER_3             = "receiptfooter3";
        //Наименование отдела
        public static final String RECEIPT_DETAIL_DEPART_NAME   = "receiptdetaildepartname";
        //Наименование чека
        public static final String RECEIPT_DETAIL_NAME         = "receiptdetailname";
        //Количество
        public static final String RECEIPT_DETAIL_QTY          = "receiptdetailqty";
        //Сумма
        public static final String RECEIPT_DETAIL_AMOUNT       = "receiptdetailamount";
        //Сумма налогов
        public static final String RECEIPT_DETAIL_TAX_AMOUNT    = "receiptdetailtaxamount";
        //Процент налогов
        public static final String RECEIPT_DETAIL_TAX_PERCENT   = "receiptdetailtaxpercent";

        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                RECEIPT_SET_ID,
                FIRM_ID,
                RECEIPT_OPERATION,
                RECEIPT_Z_NUMBER,
                RECEIPT_FISCAL_NUMBER,
                RECEIPT_OPERATOR_NAME,
                RECEIPT_TIME,
                RECEIPT_CURRENCY_NAME,
                RECEIPT_NUMBER,
                RECEIPT_FIRM_NAME,
                RECEIPT_FIRM_FISCAL_NUMBER,
                RECEIPT_AMOUNT,
                RECEIPT_TAX_AMOUNT,
                RECEIPT_HASH,
                RECEIPT_ADDRESS,
                RECEIPT_PHONE_NUMBER,
                RECEIPT_KKM_NUMBER,
                RECEIPT_KKM_REG_NUMBER,
                RECEIPT_SAM_NUMBER,
                RECEIPT_TAX_TYPE,
                RECEIPT_WEB_SERVICE_LINK,
                RECEIPT_HEADER_1,
                RECEIPT_HEADER_2,
                RECEIPT_HEADER_3,
                RECEIPT_FOOTER_1,
                RECEIPT_FOOTER_2,
                RECEIPT_FOOTER_3,
                RECEIPT_DETAIL_DEPART_NAME,
                RECEIPT_DETAIL_NAME,
                RECEIPT_DETAIL_QTY,
                RECEIPT_DETAIL_AMOUNT,
                RECEIPT_DETAIL_TAX_AMOUNT,
                RECEIPT_DETAIL_TAX_PERCENT
        };

        /**
         * A private constructor keeps ReceiptSet a holder of static names that is never
         * instantiated.
         */
        private ReceiptSet() {
        }
    }

    /**
     * Slip table contract, laid out like ReceiptSet. Its 26 column names carry the slip prefix,
     * except FIRM_ID, which shares the string firmid with Firm. DEFAULT_PROJECTION follows
     * declaration order, and DEFAULT_SORT_ORDER sorts ascending on slipsetid.
     */
    public static final class SlipSet implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "slipset";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "slipsetid ASC";

        //Cписок всех слипов
        public static final String PATH_SLIP_SET = "/slipset";
        /**
         * Built when SlipSet is first loaded, from the outer scheme and authority plus "/slipset";
         * it addresses the whole slip table.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_SLIP_SET);
        /**
         * Directory MIME type, describing a result of any number of slip rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.slipset";
        /**
         * Item MIME type, describing a result of exactly one slip row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.slipset";

        //Один слип
        public static final String PATH_SLIP_SET_ID = PATH_SLIP_SET + "/";
        /**
         * Base for single-slip URIs. The trailing slash lets an id be appended directly: appending
         * 7 yields the path segments "slipset" and "7".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_SLIP_SET_ID);
        /**
         * The appended slip id sits at index 1 of the path segments; index 0 is the table segment
         * "slipset".
         */
        public static final int SLIP_SET_ID_PATH_POSITION = 1;


        //Имена столбцов
        //Идентификатор слипа
        public static final String SLIP_SET_ID                  = "slipsetid";
        //Идентификатор фирмы
        public static final String FIRM_ID                      = "firmid";
        //Код операции
        public static final String SLIP_OPERATION              = "slipoperation";
        //Имя оператора
        public static final String SLIP_OPERATOR_NAME           = "slipoperatorname";
        //Дата и время проведения операции
        public static final String SLIP_TIME                   = "sliptime";
        //Имя валюты
        public static final String SLIP_CURRENCY_NAME          = "slipcurrencyname";
        //Номер слипа
        public static final String SLIP_NUMBER                 = "slipnumber";
        //Наименование фирмы
        public static final String SLIP_FIRM_NAME               = "slipfirmname";
        //ИНН фирмы
        public static final String SLIP_FIRM_FISCAL_NUMBER     = "slipfirmfiscalnumber";
        //Сумма проведения операции
        public static final String SLIP_AMOUNT                 = "slipamount";
        //Адрес организации
        public static final String SLIP_ADDRESS                = "slipaddress";
        //Номер телефона организации
        public static final String SLIP_PHONE_NUMBER           = "slipphonenumber";
        //Номер терминала
        public static final String SLIP_TERM_NUMBER            = "sliptermnumber";
        //Имя платежной системы
        public static final String SLIP_PAY_SYS_NAME           = "slippaysysname";
        //Номер карты
        public static final String SLIP_CARD_NUMBER            = "slipcardnumber";
        //AID карты
        public static final String SLIP_AID                    = "slipaid";

        //Результат операции
        public static final String SLIP_RESULT                 = "slipresult";
        //Вывод ответа сервера
        public static final String SLIP_ANSWER                 = "slipanswer";
        //Код авторизации
        public static final String SLIP_AUTOR_CODE             = "slipautorcode";
        //RRN номер
        public static final String SLIP_RRN                    = "sliprrn";
        //Заголовок строка 1
        public static final String SLIP_HEADER_1               = "slipheader1";
        //Заголовок строка 2
        public static final String SLIP_HEADER_2               = "slipheader2";
        //Заголовок строка 3
        public static final String SLIP_HEADER_3               = "slipheader3";
        //Колонтитул строка 1
        public static final String SLIP_FOOTER_1               = "slipfooter1";
        //Кололнтитул строка 2
        public static final String SLIP_FOOTER_2               = "slipfooter2";
        //Колонтитул строка 3
        public static final String SLIP_FOOTER_3               = "slipfooter3";



        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                SLIP_SET_ID,
                FIRM_ID,
                SLIP_OPERATION,
                SLIP_OPERATOR_NAME,
                SLIP_TIME,
                SLIP_CURRENCY_NAME,
                SLIP_NUMBER,
                SLIP_FIRM_NAME,
                SLIP_FIRM_FISCAL_NUMBER,
                SLIP_AMOUNT,
                SLIP_ADDRESS,
                SLIP_PHONE_NUMBER,
                SLIP_TERM_NUMBER,
                SLIP_PAY_SYS_NAME,
                SLIP_CARD_NUMBER,
                SLIP_AID,
                SLIP_RESULT,
                SLIP_ANSWER,
                SLIP_AUTOR_CODE,
                SLIP_RRN,
                SLIP_HEADER_1,
                SLIP_HEADER_2,
                SLIP_HEADER_3,
                SLIP_FOOTER_1,
                SLIP_FOOTER_2,
                SLIP_FOOTER_3
        };

        /**
         * A private constructor keeps SlipSet from being instantiated, since it only exposes
         * static names.
         */
        private SlipSet() {
        }
    }

    /**
     * Firm table contract. Its firmid is the column name that ReceiptSet, SlipSet, Operator, Sam
     * and Department also use for FIRM_ID, and its countryid matches Country.COUNTRY_ID.
     * DEFAULT_PROJECTION lists all 18 firm columns in declaration order.
     */
    public static final class Firm implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "firm";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "firmid ASC";

        //Cписок всех фирм
        private static final String PATH_FIRM = "/firm";
        /**
         * Unlike in ReceiptSet and SlipSet, the path strings here are private, so outside code
         * reaches the firm table only through this URI and CONTENT_ID_URI_BASE.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_FIRM);
        /**
         * MIME type for a result that lists any number of firm rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.firm";
        /**
         * MIME type for a result of exactly one firm row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.firm";

        //Одна фирма
        private static final String PATH_FIRM_ID = PATH_FIRM + "/";
        /**
         * Single-firm base URI. Appending an id such as 3 gives the path segments "firm" and "3".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_FIRM_ID);
        /**
         * For URIs built from CONTENT_ID_URI_BASE, the firm id is the path segment at index 1,
         * after "firm" at index 0.
         */
        public static final int FIRM_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентификатор фирмы
        public static final String FIRM_ID                      = "firmid";
        //Идентификатор страны
        public static final String COUNTRY_ID                   = "countryid";
        //Наименование фирмы
        public static final String FIRM_NAME                    = "firmname";
        //ИНН
        public static final String FIRM_FISCAL_NUMBER           = "firmfiscalnumber";
        //ИНН 2
        public static final String FIRM_FISCAL_NUMBER_2         = "firmfiscalnumber2";
        //Адрес
        public static final String FIRM_ADDRESS                 = "firmaddress";
        //Телефон 1
        public static final String FIRM_PHONE                   = "firmphone";
        //Телефон 2
        public static final String FIRM_PHONE_2                 = "firmphone2";
        //Система налогообложения
        public static final String FIRM_TAX_TYPE                = "firmtaxtype";
        //Текст заголовка строка 1
        public static final String FIRM_RECEIPT_HEADER_1        = "firmreceiptheader1";
        //Текст заголовка строка 2
        public static final String FIRM_RECEIPT_HEADER_2        = "firmreceiptheader2";
        //Текст заголовка строка 3
        public static final String FIRM_RECEIPT_HEADER_3        = "firmreceiptheader3";
        //Текст уведомления строка 1
        public static final String FIRM_RECEIPT_FOOTER_1        = "firmreceiptfooter1";
        //Текст уведомления строка 2
        public static final String FIRM_RECEIPT_FOOTER_2        = "firmreceiptfooter2";
        //Текст уведомления строка 3
        public static final String FIRM_RECEIPT_FOOTER_3        = "firmreceiptfooter3";
        //Ip адрес фискального накопителя
        public static final String FIRM_FIS_STORE_IP            = "firmfisstoreip";
        //Порт адрес фискального накопителя
        public static final String FIRM_FIS_STORE_PORT          = "firmfisstoreport";
        //Статус активности
        public static final String FIRM_ACTIVE                  = "firmactive";

        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                FIRM_ID,
                COUNTRY_ID,
                FIRM_NAME,
                FIRM_FISCAL_NUMBER,
                FIRM_FISCAL_NUMBER_2,
                FIRM_ADDRESS,
                FIRM_PHONE,
                FIRM_PHONE_2,
                FIRM_TAX_TYPE,
                FIRM_RECEIPT_HEADER_1,
                FIRM_RECEIPT_HEADER_2,
                FIRM_RECEIPT_HEADER_3,
                FIRM_RECEIPT_FOOTER_1,
                FIRM_RECEIPT_FOOTER_2,
                FIRM_RECEIPT_FOOTER_3,
                FIRM_FIS_STORE_IP,
                FIRM_FIS_STORE_PORT,
                FIRM_ACTIVE
        };
    }

    /**
     * Country table contract. COUNTRY_ID uses the same string as the country column in Firm and
     * Report, and CURRENCY_ID uses the same string as Currency.CURRENCY_ID. Rows therefore link to
     * currencies by equal column names. DEFAULT_SORT_ORDER sorts ascending on countryid.
     */
    public static final class Country implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "country";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "countryid ASC";

        //Cписок всех стран
        private static final String PATH_COUNTRY = "/country";
        /**
         * Whole-table URI for countries: scheme, authority and the private "/country" path, built
         * when Country is first loaded.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_COUNTRY);
        /**
         * Directory MIME type, describing a result of any number of country rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.country";
        /**
         * Item MIME type, describing a result of exactly one country row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.country";

        //Одна страна
        private static final String PATH_COUNTRY_ID = PATH_COUNTRY + "/";
        /**
         * Single-country base URI. Appending 2 gives the path segments "country" and "2".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_COUNTRY_ID);
        /**
         * Index 1 of the path segments holds the country id; index 0 is "country".
         */
        public static final int COUNTRY_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентификатор страны
        public static final String COUNTRY_ID                       = "countryid";
        //Короткое наименование
        public static final String COUNTRY_SHORT_NAME               = "countryshortname";
        //Идентификатор вылюты
        public static final String CURRENCY_ID                      = "currencyid";
        //Имя оплаты
        public static final String COUNTRY_PURCHASE_NAME            = "countrypurchasename";
        //Имя рефанда
        public static final String COUNTRY_REFUND_NAME              = "countyrefundname";
        //Имя реверса
        public static final String COUNTRY_REVERSAL_NAME            = "countryreversalname";
        //Имя реконсиляции
        public static final String COUNTRY_RECONC_NAME              = "countryreconcname";
        //Имя авторизации по наличным
        public static final String COUNTRY_OPER_CASH_NAME           = "countryopercashname";
        //Имя авторизации по карте
        public static final String COUNTRY_OPER_CARD_NAME           = "countryopercardname";
        //Имя не фискальности
        public static final String COUNTRY_NON_FIS_NAME             = "countrynonfisname";
        //Ссылка для связи с вебсервисом
        public static final String COUNTRY_WEB_SERVICE_LINK         = "countrywebservicelink";
        //Количество хранимых чеков
        public static final String COUNTRY_RECEIPT_STORE            = "countryreceiptstore";
        //Количество хранимых z
        public static final String COUNTRY_Z_STORE                  = "countryzstore";

        //Максимальный срок хранения i чеков
        public static final String COUNTRY_Z_DURATION               = "countryzduration";
        //Максимальный срок хранения i чеков
        public static final String COUNTRY_DSCON_DURATION           = "countrydsconduration";
        //Тип QRShag
        public static final String COUNTRY_BARCODE_TYPE             = "countrybarcodetype";
        //Активность
        public static final String COUNTRY_ACTIVE                  = "countryactive";

        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                COUNTRY_ID,
                COUNTRY_SHORT_NAME,
                CURRENCY_ID,
                COUNTRY_PURCHASE_NAME,
                COUNTRY_REVERSAL_NAME,
                COUNTRY_RECONC_NAME,
                COUNTRY_OPER_CASH_NAME,
                COUNTRY_OPER_CARD_NAME,
                COUNTRY_NON_FIS_NAME,
                COUNTRY_WEB_SERVICE_LINK,
                COUNTRY_RECEIPT_STORE,
                COUNTRY_Z_STORE,
                COUNTRY_Z_DURATION,
                COUNTRY_DSCON_DURATION,
                COUNTRY_BARCODE_TYPE,
                COUNTRY_ACTIVE
        };

        /**
         * A private constructor makes Country a holder of constants only.
         */
        private Country() {
        }

    }

    /**
     * Currency table contract with seven columns. CURRENCY_ID is the column name that Country also
     * declares. DEFAULT_PROJECTION follows declaration order and DEFAULT_SORT_ORDER sorts
     * ascending on currencyid.
     */
    public static final class Currency implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "currency";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "currencyid ASC";

        //Cписок всех валют
        private static final String PATH_CURRENCY = "/currency";
        /**
         * Whole-table URI for currencies, joined from the outer scheme and authority and the
         * private "/currency" path.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_CURRENCY);
        /**
         * Directory MIME type, describing a result of any number of currency rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.currency";
        /**
         * Item MIME type, describing a result of exactly one currency row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.currency";

        //Одна валюта
        private static final String PATH_CURRENCY_ID = PATH_CURRENCY + "/";
        /**
         * Single-currency base URI. Appending 5 gives the path segments "currency" and "5".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_CURRENCY_ID);
        /**
         * The currency id is read from path segment 1; segment 0 is "currency".
         */
        public static final int CURRENCY_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентификатор валюты
        public static final String CURRENCY_ID                  = "currencyid";
        //Код валюты
        public static final String CURRENCY_CODE                = "currencycode";
        //Наименование валюты
        public static final String CURRENCY_NAME                = "currencyname";
        //Короткое наименование валюты
        public static final String CURRENCY_SHORT_NAME          = "currencyshortname";
        //Количество знаков после запятой
        public static final String CURRENCY_EXP                 = "currencyexp";
        //Название картинки
        public static final String CURRENCY_PIC_NAME            = "currencypicname";
        //Статус активности
        public static final String CURRENCY_ACTIVE              = "currencyactive";

        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                CURRENCY_ID,
                CURRENCY_CODE,
                CURRENCY_NAME,
                CURRENCY_SHORT_NAME,
                CURRENCY_EXP,
                CURRENCY_PIC_NAME,
                CURRENCY_ACTIVE
        };

    }

    /**
     * Operator table contract. FIRM_ID and ROLE_ID use the same strings as the id columns of Firm
     * and Role, so an operator row refers to one firm and one role by those values.
     * DEFAULT_PROJECTION lists the six columns in declaration order.
     */
    public static final class Operator implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "operator";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "operatorid ASC";

        //Cписок всех операторов
        private static final String PATH_OPERATOR = "/operator";
        /**
         * Whole-table URI for operators, built from the outer scheme and authority and the private
         * "/operator" path.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_OPERATOR);
        /**
         * Directory MIME type, describing a result of any number of operator rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.operator";
        /**
         * Item MIME type, describing a result of exactly one operator row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.operator";

        //Один оператор
        private static final String PATH_OPERATOR_ID = PATH_OPERATOR + "/";
        /**
         * Single-operator base URI. Appending 9 gives the path segments "operator" and "9".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_OPERATOR_ID);
        /**
         * Index 1 of the path segments carries the operator id; index 0 is "operator".
         */
        public static final int OPERATOR_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентификатор оператора
        public static final String OPERATOR_ID                  = "operatorid";
        //Идентификатор фирмы
        public static final String FIRM_ID                  = "firmid";
        //Идентиыикатор роли
        public static final String ROLE_ID                  = "roleid";
        //Наименование оператора
        public static final String OPERATOR_NAME            = "operatorname";
        //Хеш пароля
        public static final String OPERATOR_PASS_HASH       = "operatorpasshash";
        //Статус активности
        public static final String OPERATOR_ACTIVE          = "operatoractive";

        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                OPERATOR_ID,
                FIRM_ID,
                ROLE_ID,
                OPERATOR_NAME,
                OPERATOR_PASS_HASH,
                OPERATOR_ACTIVE
        };

    }

    /**
     * Report table contract. COUNTRY_ID uses the country id column name. The trailing comma after
     * the last entry of DEFAULT_PROJECTION is allowed in a Java array initializer and adds no
     * element, so the projection holds exactly four names.
     */
    public static final class Report implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "report";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "reportid ASC";

        //Cписок отчетов
        private static final String PATH_REPORT = "/report";
        /**
         * Whole-table URI for reports, built from the outer scheme and authority and the private
         * "/report" path.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_REPORT);
        /**
         * Directory MIME type, describing a result of any number of report rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.report";
        /**
         * Item MIME type, describing a result of exactly one report row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.report";

        //Один отчет
        private static final String PATH_REPORT_ID = PATH_REPORT + "/";
        /**
         * Single-report base URI. Appending 4 gives the path segments "report" and "4".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_REPORT_ID);
        /**
         * The report id is path segment 1, following the table segment "report" at index 0.
         */
        public static final int REPORT_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентиыикатор отчета
        public static final String REPORT_ID                    = "reportid";
        //Идентификатор страны
        public static final String COUNTRY_ID                   = "countryid";
        //Наименование группы отчетов
        public static final String REPORT_GROUP_NAME            = "reportgroupname";
        //Наименование отчета
        public static final String REPORT_NAME                  = "reportname";

        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                REPORT_ID,
                COUNTRY_ID,
                REPORT_GROUP_NAME,
                REPORT_NAME,
        };

    }

    /**
     * Role table contract with two columns. ROLE_ID is the same string that Operator.ROLE_ID uses.
     * As in Report, the trailing comma in DEFAULT_PROJECTION adds no element, so the array has
     * length 2.
     */
    public static final class Role implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "role";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "roleid ASC";

        //Cписок всех ролей
        private static final String PATH_ROLE = "/role";
        /**
         * Whole-table URI for roles, built from the outer scheme and authority and the private
         * "/role" path.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_ROLE);
        /**
         * Directory MIME type, describing a result of any number of role rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.role";
        /**
         * Item MIME type, describing a result of exactly one role row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.role";

        //Одна роль
        private static final String PATH_ROLE_ID = PATH_ROLE + "/";
        /**
         * Single-role base URI. Appending 1 gives the path segments "role" and "1".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_ROLE_ID);
        /**
         * Index 1 of the path segments is the role id; index 0 is "role".
         */
        public static final int ROLE_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентиыикатор роли
        public static final String ROLE_ID                      = "roleid";
        //Наименование роли
        public static final String ROLE_NAME                    = "rolename";

        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                ROLE_ID,
                ROLE_NAME,
        };

    }

    /**
     * Sam table contract. Its FIRM_ID uses the firm id column name, so each row names the firm it
     * belongs to. DEFAULT_PROJECTION lists the six columns in declaration order and
     * DEFAULT_SORT_ORDER sorts ascending on samid.
     */
    public static final class Sam implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "sam";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "samid ASC";

        //Cписок всех сам
        private static final String PATH_SAM = "/sam";
        /**
         * Whole-table URI for the sam table, built from the outer scheme and authority and the
         * private "/sam" path.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_SAM);
        /**
         * Directory MIME type, describing a result of any number of sam rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.sam";
        /**
         * Item MIME type, describing a result of exactly one sam row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.sam";

        //Одна сам
        private static final String PATH_SAM_ID = PATH_SAM + "/";
        /**
         * Single-row base URI for sam. Appending 6 gives the path segments "sam" and "6".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_SAM_ID);
        /**
         * The row id is path segment 1, after "sam" at index 0.
         */
        public static final int SAM_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентификатор ROAM в рамке фирмы
        public static final String SAM_ID                       = "samid";
        //Идентификатор фирмы к которой привязан ROAM
        public static final String FIRM_ID                      = "firmid";
        //Номер ROAM
        public static final String SAM_NUMBER                   = "samnumber";
        //Дата начала действия
        public static final String SAM_DATE_START               = "samdatestart";
        //Дата окончания действия
        public static final String SAM_DATE_END                 = "samdateend";
        //Активность ROAM
        public static final String SAM_ACTIVE                   = "samactive";

        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                SAM_ID,
                FIRM_ID,
                SAM_NUMBER,
                SAM_DATE_START,
                SAM_DATE_END,
                SAM_ACTIVE
        };
    }

    /**
     * Department table contract. The table name, path, id column and MIME subtypes all use the
     * spelling "depart", while the constant names say DEPARTMENT; code must use the constants
     * rather than a spelled-out word. FIRM_ID shares the firm id column name.
     */
    public static final class Department implements BaseColumns {

        //Имя таблицы
        public static final String TABLE_NAME = "depart";

        //Детализация в параметрах запроса
        public static final String DEFAULT_SORT_ORDER = "departid ASC";

        //Cписок всех отделов
        private static final String PATH_DEPARTMENT = "/depart";
        /**
         * Whole-table URI for departments, joined from the outer scheme and authority and the
         * private "/depart" path.
         */
        public static final Uri CONTENT_URI =  Uri.parse(SCHEME + AUTHORITY + PATH_DEPARTMENT);
        /**
         * Directory MIME type, describing a result of any number of department rows.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.depart";
        /**
         * Item MIME type, describing a result of exactly one department row.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.depart";

        //Одап отдел
        private static final String PATH_DEPARTMENT_ID = PATH_DEPARTMENT + "/";
        /**
         * Single-department base URI. Appending 8 gives the path segments "depart" and "8".
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_DEPARTMENT_ID);
        /**
         * Index 1 of the path segments holds the department id; index 0 is "depart".
         */
        public static final int DEPARTMENT_ID_PATH_POSITION = 1;

        //Имена столбцов
        //Идентификатор отдела (он же артикул товара или услуги)
        public static final String DEPARTMENT_ID              = "departid";
        //Идентификатор фирмы
        public static final String FIRM_ID                      = "firmid";
        //Процентная ставка налога (в сотых долях процента), значение налога НДС.
        //Может приниматьстедующиезначения:
        //0 – ставка 0%;
        //10 – ставка 10%;
        //20 – ставка 20%;
        //100 – расчетнаяставка 10/110;
        //120 – расчетнаяставка 20/120;
        //-1 - без НДС
        public static final String TAX_RATE                  = "taxrate";
        //Наименование отдела
        public static final String DEPART_NAME                  = "departname";

        //Активность отдела
        public static final String DEPART_ACTIVE                = "departactive";


        //Таблица всех полей с учетом нижней
        public static final String[] DEFAULT_PROJECTION = new String[] {
                DEPARTMENT_ID,
                FIRM_ID,
                TAX_RATE,
                DEPART_NAME,
                DEPART_ACTIVE
        };

        /**
         * A private constructor keeps Department a holder of static names that is never
         * instantiated.
         */
        private Department() {
        }

    }
}
