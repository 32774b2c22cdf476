/*
 * Defines the contract for a content provider under one authority, describing three tables:
 * receipts, receipt detail lines and Z-reports. Each nested class supplies its table's collection
 * and single-row URIs, MIME types, table and column names, the path segment that carries a row id,
 * a default sort order and a default projection. The outer class is only a namespace: its
 * constructor is private, and the shared SCHEME and AUTHORITY are joined into every nested URI
 * when each nested class is initialized, so changing them moves all three tables at once.
 */
package ru.fenvavo.mpos.service.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class OperDbContract {

    /**
     * Must match the authority the provider is registered under in the manifest, or a
     * ContentResolver will not route these URIs to it.
     */
    public static final String AUTHORITY = "ru.fenvavo.provider.assets.oper";
    private static final String SCHEME = "content://";

    /**
     * Private so that the contract, which holds only constants and nested classes, is never
     * instantiated.
     */
    private OperDbContract() {
    }

    /**
     * Implementing BaseColumns also brings in the standard _ID and _COUNT names, though
     * DEFAULT_PROJECTION below lists only the receipt-specific columns.
     */
    public final static class Receipt implements BaseColumns {
        //constants
        private final static String PATH_RECEIPT = "/receipt";
        /**
         * The trailing slash lets callers append a row id straight onto the base without adding a
         * separator.
         */
        private final static String PATH_RECEIPT_ID = "/receipt/";
        //uri
        public final static Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_RECEIPT);
        /**
         * A single receipt is addressed as this base plus its id, e.g. .../receipt/42;
         * Uri.getPathSegments() then yields [receipt, 42], which is why RECEIPT_ID_PATH_POSITION
         * is 1.
         */
        public final static Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_RECEIPT_ID);
        //types
        public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.receipt";
        /**
         * CONTENT_TYPE marks a cursor of many receipts and CONTENT_ITEM_TYPE a cursor of one,
         * following the Android vnd.android.cursor.dir and vnd.android.cursor.item convention for
         * ContentProvider.getType.
         */
        public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.receipt";
        //table name
        public final static String TABLE_NAME = "receipt";
        //columns names
        //Идентификатор чека (КСА)
        public static final String RECEIPT_ID = "receiptid";
        //Код операции (uniq)
        public static final String RECEIPT_OPERATION = "receiptoperation";
        //Номер Z-отчета
        public static final String RECEIPT_Z_NUMBER = "receiptznumber";
        //Фискальный номер операции
        public static final String RECEIPT_FISCAL_NUMBER = "receiptfiscalnumber";
        //Имя оператора
        public static final String RECEIPT_OPERATOR_NAME = "receiptoperatorname";
        //Время совершения операции
        public static final String RECEIPT_TIME = "receipttime";
        //Валюта (переделать на валюту и код)
        public static final String RECEIPT_CURRENCY_NAME = "receiptcurrencyname";
        //Номер чека
        public static final String RECEIPT_NUMBER = "receiptnumber";
        //Название организации
        public static final String RECEIPT_FIRM_NUMBER = "receiptfirmname";
        //Фискальный номер организации
        public static final String RECEIPT_FIRM_FISCAL_NUMBER = "receiptfirmfiscalnumber";
        //Сумма
        public static final String RECEIPT_AMOUNT = "receiptamount";
        //Сумма НДС
        public static final String RECEIPT_TAX_AMOUNT = "receipttaxamount";
        //Штрих код
        public static final String RECEIPT_BAR_CODE = "receiptbarcode";
        //Адрес
        public static final String RECEIPT_ADDRESS = "receiptaddress";
        //Телефон
        public static final String RECEIPT_PHONE_NUMBER = "receiptphonenumber";
        //Номер ККМ
        public static final String RECEIPT_KKM_NUMBER = "receiptkkmnumber";
        //Регистрационный номер ККМ
        public static final String RECEIPT_KKM_REG_NUMBER = "receiptkkmregnumber";
        //Номер основного SAM модуля
        public static final String RECEIPT_SAM_NUMBER = "receiptsamnumber";
        //Тип налога
        public static final String RECEIPT_TAX_TYPE = "receipttaxtype";
        //Ссылка на электронный сервис проверки чека/статуса
        public static final String RECEIPT_WEB_SERVICE_LINK = "receiptwebservicelink";
        /**
         * The three header and three footer lines are kept as separate numbered columns rather
         * than one text field.
         */
        public static final String RECEIPT_HEADER_1 = "receiptheader1";
        public static final String RECEIPT_HEADER_2 = "receiptheader2";
        public static final String RECEIPT_HEADER_3 = "receiptheader3";
        public static final String RECEIPT_FOOTER_1 = "receiptfooter1";
        public static final String RECEIPT_FOOTER_2 = "receiptfooter2";
        public static final String RECEIPT_FOOTER_3 = "receiptfooter3";

        //singleton params
        public static final int RECEIPT_ID_PATH_POSITION = 1;

        //sort order
        public static final String DEFAULT_SORT_ORDER = RECEIPT_ID + " ASC";

        /**
         * Lists all 26 receipt columns in declaration order, starting with RECEIPT_ID; a newly
         * added column must also be listed here to come back from queries using this default,
         * whose rows DEFAULT_SORT_ORDER sorts by receipt id ascending.
         */
        public static final String[] DEFAULT_PROJECTION = {
                RECEIPT_ID,
                RECEIPT_OPERATION,
                RECEIPT_Z_NUMBER,
                RECEIPT_FISCAL_NUMBER,
                RECEIPT_OPERATOR_NAME,
                RECEIPT_TIME,
                RECEIPT_CURRENCY_NAME,
                RECEIPT_NUMBER,
                RECEIPT_FIRM_NUMBER,
                RECEIPT_FIRM_FISCAL_NUMBER,
                RECEIPT_AMOUNT,
                RECEIPT_TAX_AMOUNT,
                RECEIPT_BAR_CODE,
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
                RECEIPT_FOOTER_3
        };

        private Receipt() {
        }
    }

    /**
     * Detail lines use the same layout as Receipt: .../receiptdetail for the collection and
     * .../receiptdetail/7 for one row, where the id is again path segment 1.
     */
    public final static class ReceiptDetail implements BaseColumns {
        //constants
        private final static String PATH_RECEIPT_DETAIL = "/receiptdetail";
        private final static String PATH_RECEIPT_DETAIL_ID = "/receiptdetail/";
        //uri
        public final static Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_RECEIPT_DETAIL);
        public final static Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_RECEIPT_DETAIL_ID);
        //types
        public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.receiptdetail";
        /**
         * Same dir-versus-item split as Receipt, here for a cursor of many detail lines versus
         * one.
         */
        public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.receiptdetail";
        //table name
        public final static String TABLE_NAME = "receiptdetail";
        //columns names
        public static final String RECEIPT_DETAIL_ID = "receiptdetailid";
        /**
         * Uses the same column name as Receipt.RECEIPT_ID, so a selection or join on "receiptid"
         * can match detail rows against receipt rows.
         */
        public static final String RECEIPT_ID = "receiptid";
        public static final String RECEIPT_DETAIL_DEPART_NAME = "receiptdetaildepartname";
        public static final String RECEIPT_DETAIL_NAME = "receiptdetailname";
        public static final String RECEIPT_DETAIL_QTY = "receiptdetailqty";
        public static final String RECEIPT_DETAIL_AMOUNT = "receiptdetailamount";
        public static final String RECEIPT_DETAIL_TAX_AMOUNT = "receiptdetailtaxamount";
        public static final String RECEIPT_DETAIL_TAX_PERCENT = "receiptdetailtaxpercent";

        //singleton params
        public static final int RECEIPT_DETAIL_ID_PATH_POSITION = 1;

        //sort order
        public static final String DEFAULT_SORT_ORDER = RECEIPT_DETAIL_ID + " ASC";

        /**
         * Eight columns with the detail id first and the receipt id second; DEFAULT_SORT_ORDER
         * sorts by RECEIPT_DETAIL_ID alone, so without a selection, lines from all receipts come
         * back interleaved in detail-id order.
         */
        public static final String[] DEFAULT_PROJECTION = {
                RECEIPT_DETAIL_ID,
                RECEIPT_ID,
                RECEIPT_DETAIL_DEPART_NAME,
                RECEIPT_DETAIL_NAME,
                RECEIPT_DETAIL_QTY,
                RECEIPT_DETAIL_AMOUNT,
                RECEIPT_DETAIL_TAX_AMOUNT,
                RECEIPT_DETAIL_TAX_PERCENT
        };
    }

    /**
     * Z-reports follow the same pattern, reached at .../zreport and .../zreport/<id> with the id
     * at path segment 1.
     */
    public final static class ZReport implements BaseColumns {
        //constants
        private final static String PATH_Z_REPORT = "/zreport";
        private final static String PATH_Z_REPORT_ID = "/zreport/";
        //uri
        public final static Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_Z_REPORT);
        public final static Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_Z_REPORT_ID);
        //types
        public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ru.m4bank.zreport";
        /**
         * Dir type for a list of Z-reports, item type for a single one, as in the other two
         * tables.
         */
        public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ru.m4bank.zreport";
        //table name
        public final static String TABLE_NAME = "zreport";
        //columns names
        //Идентификатор Z-отчета (КСА)
        public static final String Z_ID = "zid";
        //Номер последовательности ZReport
        public static final String Z_NUMBER = "znumber";
        //Общая сумма продаж за смену
        public static final String Z_TOTAL = "ztotal";
        //Фискальный номер организации
        public static final String FIRM_FISCAL_NUMBER = "firmfiscalnumber";
        //Адрес организации
        public static final String ADDRESS = "address";
        //Название организации
        public static final String FIRM_NAME = "firmname";
        //Телефонный номер организации
        public static final String PHONE_NUMBER = "phonenumber";
        //Дата открытия смены
        public static final String OPEN_DATE = "opendate";
        //Дата закрытия смены
        public static final String CLOSE_DATE = "closedate";
        public static final String TAX_AMOUNT = "taxamount";
        //Количество операций по кассе
        public static final String OPERATIONS_QTY = "operationsqty";
        //Валюта (переделать на код валюты)
        public static final String CURRENCY_CODE = "currencycode";
        //каждый заголовочный текст отдельно
        public static final String HEADER_1 = "header1";
        public static final String HEADER_2 = "header2";
        public static final String HEADER_3 = "header3";
        //каждый подвальный текст отдельно
        public static final String FOOTER_1 = "footer1";
        public static final String FOOTER_2 = "footer2";
        public static final String FOOTER_3 = "footer3";
        //идентификатор z-отчета
        public static final String Z_REPORT_ID = "zreportid";

        //singleton params
        public static final int Z_REPORT_ID_PATH_POSITION = 1;

        //sort order
        public static final String DEFAULT_SORT_ORDER = Z_ID + " ASC";

        /**
         * Lists 18 columns in declaration order; Z_REPORT_ID is declared above but left out here,
         * so callers that need it must pass their own projection.
         */
        public static final String[] DEFAULT_PROJECTION = {
                Z_ID,
                Z_NUMBER,
                Z_TOTAL,
                FIRM_FISCAL_NUMBER,
                ADDRESS,
                FIRM_NAME,
                PHONE_NUMBER,
                OPEN_DATE,
                CLOSE_DATE,
                TAX_AMOUNT,
                OPERATIONS_QTY,
                CURRENCY_CODE,
                HEADER_1,
                HEADER_2,
                HEADER_3,
                FOOTER_1,
                FOOTER_2,
                FOOTER_3
        };
    }
}
