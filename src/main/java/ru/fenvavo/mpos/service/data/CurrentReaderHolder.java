package ru.fenvavo.mpos.service.data;

import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderNameGroup;

/**
 * Класс CurrentReaderHolder представляет устройство, подключаемое к терминалу
 *
 */
public class CurrentReaderHolder {

    /**
     * Код группы, к которой относится тип ридера.
     */
    private final String CURRENT_READER_HOLDER_TYPE = "CurrentReaderHolderTyoe_GROUP_ID";

    /**
     * Код группы, к которой относится данные по ридеру.
     */
    private final String CURRENT_READER_HOLDER_SERIAL_NUMBER = "CurrentReaderHolderSerialNumber_GROUP_ID";

    /**
     * Текущий инстанс разводящей модели.
     */
    private static CurrentReaderHolder instance;

    /**
     * Тип ридера
     */
    private String typeReader = null;

    /**
     * This is the last value passed to setCardReaderType, including a repeat of the current type.
     * Only clearCardReaderType resets it.
     */
    private String lastStateTypeReader = null;

    /**
     * Серийный номер устройства
     */
    private String readerId = null;

    /**
     * Настройки приложения.
     */
    private SharedPreferences preferences;

    /**
     * Конструктор класса.
     */
    private CurrentReaderHolder(SharedPreferences sharedPreferences) {
        // The stored type and serial number are read back eagerly, so a restart restores the last
        // selected reader.
        this.preferences = sharedPreferences;
        typeReader = loadTypeFromPreferences();
        this.readerId = loadSerialNumberFromPreferences();
    }

    /**
     * Возвращает текущий инстанс модели ридера, если он создан через
     * {@link #init(SharedPreferences)}
     */
    public static synchronized CurrentReaderHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CardReaderType holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Метод для инициализации инстанса.
     */
    public static synchronized void init(SharedPreferences sharedPreferences) {
        // This replaces any earlier instance and reloads its state from the given preferences.
        instance = new CurrentReaderHolder(sharedPreferences);
    }

    /**
     * Очистка данных о ридере, для сброса выбора.
     */
    public void clearCardReaderType() {
        synchronized (this) {
            this.lastStateTypeReader = null;
            this.typeReader = null;
            this.readerId = null;
            // Both keys are written as null, so the stored selection is cleared along with the
            // memory copy.
            saveInPreferences(this.typeReader, this.readerId, ReaderNameGroup.BOTH);
        }
    }

    /**
     * Установка типа ридера
     *
     * @param typeReader тип ридера.
     */
    public void setCardReaderType(String typeReader) {
        synchronized (this) {
            this.lastStateTypeReader = typeReader;
            // Setting the same non-null type again keeps the reader id. Any change, or null,
            // resets the id because it belonged to the old type.
            if ((typeReader == null) || (!typeReader.equals(this.typeReader))) {
                this.typeReader = typeReader;
                this.readerId = null;
                saveInPreferences(typeReader, this.readerId, ReaderNameGroup.BOTH);
            }
        }
    }

    /**
     * Установка состояния для ридера.
     *
     * @param readerId Серийный номер устройства.
     */
    public void setReaderId(String readerId) {
        synchronized (this) {
            // The id is ignored while no type is selected, so a serial number never exists without
            // a type.
            if (this.typeReader != null) {
                this.readerId = readerId;
                saveSerialNumberInPreferences(readerId);
            }
        }
    }

    /**
     * Получение типа ридера.
     */
    public synchronized String getCardReaderType() {
        return typeReader;
    }

    /**
     * Получить серийный номер устройства.
     */
    public String getReaderId() {
        // Unlike getCardReaderType, this is not synchronized.
        return readerId;
    }

    /**
     * Сохранение в {@link SharedPreferences} всех полей по коду группы.
     *
     * @param typeReader   тип ридера.
     * @param serialNumber номер ридера.
     * @param groupCode    кода группы.
     */
    private void saveInPreferences(String typeReader, String serialNumber, ReaderNameGroup groupCode) {
        // A null preferences object skips persistence silently, but loadFromPreferences would fail
        // on it in the constructor.
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (groupCode == ReaderNameGroup.BOTH || groupCode == ReaderNameGroup.TYPE) {
                editor.putString(CURRENT_READER_HOLDER_TYPE, typeReader);
            }
            if (groupCode == ReaderNameGroup.BOTH || groupCode == ReaderNameGroup.SERIAL_NUMBER) {
                editor.putString(CURRENT_READER_HOLDER_SERIAL_NUMBER, serialNumber);
            }
            // commit writes synchronously on the calling thread, inside the caller's lock.
            editor.commit();
        }
    }

    /**
     * Сохранение поля {@link #typeReader} в файле конфигурации.
     */
    private void saveTypeInPreferences(String typeReader) {
        saveInPreferences(typeReader, null, ReaderNameGroup.TYPE);
    }

    /**
     * Сохранение поля {@link #readerId} в файле конфигурации.
     */
    private void saveSerialNumberInPreferences(String sn) {
        saveInPreferences(null, sn, ReaderNameGroup.SERIAL_NUMBER);
    }

    /**
     * Получение данных из конфигурационного файла по коду определенная запись.
     *
     * @param recordCode код из которого получаем данные.
     * @return данные по коду.
     */
    private String loadFromPreferences(String recordCode) {
        return preferences.getString(recordCode, null);
    }

    /**
     * Получение данных {@link #typeReader} из предпочтений.
     */
    private String loadTypeFromPreferences() {
        return loadFromPreferences(CURRENT_READER_HOLDER_TYPE);
    }

    /**
     * Получение данных {@link #readerId} из предпочтений.
     */
    private String loadSerialNumberFromPreferences() {
        return loadFromPreferences(CURRENT_READER_HOLDER_SERIAL_NUMBER);
    }
}
