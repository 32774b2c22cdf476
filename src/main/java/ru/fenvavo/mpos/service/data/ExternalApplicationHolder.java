/*
 * Keeps the session data for an external application request in static fields, reached through a
 * singleton that init() creates and getInstance() returns. Each init() builds a new instance whose
 * constructor clears most of those fields and re-creates the token holder and the response holder,
 * so calling init() starts a fresh session. The token and the four transaction result values are
 * not stored here; they are forwarded to TokenHolder and ExternalApplicationResponseObjectHolder.
 * Because the fields are static, a value set through one instance is seen through any later
 * instance unless the constructor resets it.
 */
package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;

public class ExternalApplicationHolder {

    /**
     * Текущий инстанс холдера.
     */
    private static ExternalApplicationHolder instance;

    /**
     * Тип операции.
     */
    private static TypeOperationExtended typeOperation;

    /**
     * Мейл
     */
    private static String mail;

    /**
     * Детали
     */
    private static GetDetailsData getDetailsData;

    /**
     * Логин
     */
    private static String login;

    private static String password;

    /**
     * Тип кардридера
     */
    private static String cardReaderType;

    private static String cardReaderNumer;

    private static LimitTransactionList limitTransactionList;

    /**
     * уникальный идентификатор плательщика
     */
    private static Long rgid;

    private static List<GoodsData> list;

    private static String cardNumber;

    private static TransactionNumber transactionNumber;

    /**
     * Возвращает инстанс холдера, если он инициализирован.
     */
    public static synchronized ExternalApplicationHolder getInstance() {
        // getInstance() never creates the holder, so init() must run first; before that, every
        // caller gets an IllegalStateException.
        if (instance == null) {
            throw new IllegalStateException("Token holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Инициализация текущей сессии
     * и токена.
     */
    public static synchronized void init() {
        // Replaces any previous instance, and the constructor below also wipes the session fields.
        instance = new ExternalApplicationHolder();
    }

    /**
     * Конструктор класса, только для инициализации
     * с помощью {@link #init}.
     */
    private ExternalApplicationHolder() {
        // Re-creates the token holder on every init(). getToken and setToken depend on it through
        // TokenHolder.getInstance().
        TokenHolder.init();
        typeOperation = null;
        login = null;
        mail = null;
        transactionNumber = null;
        limitTransactionList = null;
        rgid = null;
        getDetailsData = null;
        list = null;
        cardNumber = null;
        // cardReaderType and cardReaderNumer are not reset here,
        // so they outlive a re-init.
        password = null;
        // Creates a new response holder whose constructor nulls the four result values, so the
        // results of an earlier transaction are not returned again after init().
        ExternalApplicationResponseObjectHolder.init();
    }

    public void setCardReaderType(String cardReaderType) {
        synchronized (this) {
            this.cardReaderType = cardReaderType;
        }
    }

    /**
     * Returns true only when both the reader number and the reader type are non-null. The
     * constructor resets neither, so values set before a re-init still count.
     */
    public boolean hasValidCardReaderData() {
        synchronized (this) {
            return this.cardReaderNumer != null && this.cardReaderType != null;
        }
    }

    public synchronized String getCardReaderType() {
        return this.cardReaderType;
    }

    public void setCardReaderNumer(String cardReaderNumer) {
        synchronized (this) {
            this.cardReaderNumer = cardReaderNumer;
        }
    }

    public synchronized String getCardReaderNumer() {
        return this.cardReaderNumer;
    }

    /**
     * Установка токена в холдер.
     */
    public void setToken(String token) {
        synchronized (this) {
            // Hands storage to the TokenHolder instance created by the latest init().
            TokenHolder.getInstance().setToken(token);
        }
    }

    /**
     * Возвращает токен.
     */
    public synchronized String getToken() {
        return TokenHolder.getInstance().getToken();
    }

    /**
     * Установка типя операции.
     */
    public void setTypeOperation(String typeOperation) {
        synchronized (this) {
            // Stores the result of TypeOperationExtended.getByCode for the given code, so
            // getTypeOperation returns the converted value rather than the string passed in.
            this.typeOperation = TypeOperationExtended.getByCode(typeOperation);
        }
    }

    /**
     * Возвращает тип операции.
     */
    public synchronized TypeOperationExtended getTypeOperation() {
        return this.typeOperation;
    }

    /**
     * Установка мейла.
     */
    public void setMail(String mail) {
        synchronized (this) {
            this.mail = mail;
        }
    }

    /**
     * Возвращает уникальный идентификатор плательщика.
     */
    public synchronized Long getRgid() {
        return this.rgid;
    }

    /**
     * Установка уникального идентификатор плательщика.
     */
    public void setRgid(Long rgid) {
        synchronized (this) {
            this.rgid = rgid;
        }
    }

    public GetDetailsData getGetDetailsData() {
        return this.getDetailsData;
    }

    /**
     * Установка детали отчета.
     */
    public void setGetDetailsData(GetDetailsData getDetailsData) {
        this.getDetailsData = getDetailsData;
    }

    /**
     * Возвращает мейл.
     *
     * @return мейл
     */
    public synchronized String getMail() {
        return mail;
    }


    /**
     * Установка пароля.
     */
    public void setPassword(String password) {
        synchronized (this) {
            this.password = password;
        }
    }

    /**
     * Возвращает пароль.
     *
     * @return пароль
     */
    public synchronized String getPassword() {
        return password;
    }


    public String getLogin() {
        return login;
    }

    /**
     * Установка логина.
     */
    public synchronized void setLogin(String login) {
        // This method locks through its signature instead of a synchronized block; both forms use
        // this instance as the monitor.
        this.login = login;
    }

    /**
     * Кладет лист позиций (товаров) в холдер.
     */
    public void setList(List<GoodsData> list) {
        synchronized (this) {
            // Keeps the list reference that was passed in, so later changes the caller makes to
            // that list show through getList().
            this.list = list;
        }
    }

    /**
     * Возвращает лист позиций (товаров) из холдера.
     */
    public synchronized List<GoodsData> getList() {
        return this.list;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Установка номера карты.
     */
    public void setCardNumber(String cardNumber) {
        // Stored in a static field, so the value stays set across instances until the next init()
        // clears it.
        this.cardNumber = cardNumber;
    }


    /**
     * Установка номера транзакции.
     */
    public void setTransactionNumber(TransactionNumber transactionNumber) {
        synchronized (this) {
            this.transactionNumber = transactionNumber;
        }
    }

    /**
     * Возвращает номер транзакции.
     */
    public synchronized TransactionNumber getTransactionNumber() {
        return this.transactionNumber;
    }

    /**
     * Установка данных по транзакции.
     */
    public void setExternalApplicationResponseObjectHolder(String resultCode,
                                                           String resultStr,
                                                           String hostResultCode,
                                                           String hostResultStr) {
        // Writes all four result values inside one block on this instance, each through the
        // response holder created by the latest init().
        synchronized (this) {
            ExternalApplicationResponseObjectHolder.getInstance().setResultCode(resultCode);
            ExternalApplicationResponseObjectHolder.getInstance().setResultStr(resultStr);
            ExternalApplicationResponseObjectHolder.getInstance().setHostResultCode(hostResultCode);
            ExternalApplicationResponseObjectHolder.getInstance().setHostResultStr(hostResultStr);
        }
    }

    /**
     * Возвращает инстанс ExternalApplicationResponseObjectHolder
     * для установки данных по транзакции.
     */
    public synchronized ExternalApplicationResponseObjectHolder getExternalApplicationResponseObjectHolder() {
        // Returns the response holder created by the latest init(), which is not tied to this
        // particular instance.
        return ExternalApplicationResponseObjectHolder.getInstance();
    }

    /**
     * Установка LimitTransactionList.
     */
    public void setLimitTransactionList(LimitTransactionList limitTransactionList) {
        synchronized (this) {
            this.limitTransactionList = limitTransactionList;
        }
    }

    /**
     * Возвращает LimitTransactionList
     */
    public synchronized LimitTransactionList getLimitTransactionList() {
        return this.limitTransactionList;
    }
}
