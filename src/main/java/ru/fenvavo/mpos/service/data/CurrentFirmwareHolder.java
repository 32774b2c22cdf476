package ru.fenvavo.mpos.service.data;

import android.content.Context;
import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrentFirmwareInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;

/**
 * This is a process-wide holder. It must be created by init before getInstance is called, and
 * loadCurrentFirmwareHolder must run before any setter.
 */
public class CurrentFirmwareHolder {

    /**
     * Имя сохранённых настроек
     */
    public static final String PREFERENCES_NAME = "FirmwareUpdateStatusPreferences";

    /**
     * Имя заголовка серийного номера кадроридера сохранённых настроек
     */
    public static final String SERIAL_NUMBER_TITLE = "CardreaderSerialNumberTitle";
    /**
     * Имя заголовка статуса обновления прошивки кадроридера сохранённых настроек
     */
    public static final String UPDATE_STATUS_TITLE = "FirmwareUpdateStatusTitle";
    /**
     * Имя заголовка ссылки для обновления прошивки сохранённых настроек
     */
    public static final String UPDATE_URL_TITLE = "FirmwareUpdateUrlTitle";

    /**
     * Настройки
     */
    private final SharedPreferences preferences;

    /**
     * Текущая прошивка в кадроридере
     */
    private CurrentFirmwareInformation currentFirmwareInformation;

    /**
     * Идёт загрузка конфигурации
     */
    private boolean isLoadingConfiguration = true;
    private static CurrentFirmwareHolder instance;
    private Context context;

    /**
     * The preferences are opened once in private mode here, so every later read and write goes to
     * the same stored file.
     */
    private CurrentFirmwareHolder(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Возвращает текущий инстанс.
     *
     * @return Текущий типа {@link CurrentFirmwareHolder}
     */
    public static synchronized CurrentFirmwareHolder getInstance() {
        // There is no lazy creation here, so calling this before init fails fast instead of
        // returning an empty holder.
        if (instance == null) {
            throw new IllegalStateException("Current merchant holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Инициализация текущего инстанса.
     *
     * @param context          Контекст
     */
    public static synchronized void init(Context context) {
        // Each call replaces the instance, and the in-memory firmware information of the old one
        // is dropped until it is loaded again.
        instance = new CurrentFirmwareHolder(context);
    }

    /**
     * Загрузить из настроект данные
     */
    public void loadCurrentFirmwareHolder() {
        if (preferences != null) {
            final String serialNumber = preferences.getString(SERIAL_NUMBER_TITLE, null);
            // If no status is stored, the UNKNOWN field text is used as the default, so the lookup
            // always gets some string to map.
            final UpdateFirmwareStatus updateFirmwareStatus = UpdateFirmwareStatus.getEnumField(preferences.getString(UPDATE_STATUS_TITLE, UpdateFirmwareStatus.UNKNOWN.getField()));
            final String url = preferences.getString(UPDATE_URL_TITLE, null);

            // A fresh object is built even when nothing is stored, so the fields can be null while
            // the object itself is not.
            currentFirmwareInformation = new CurrentFirmwareInformation(serialNumber, updateFirmwareStatus, url);
        }
    }

    /**
     * Получить текущие данные
     *
     * @return заполненные данные
     */
    public synchronized CurrentFirmwareInformation getCurrentFirmwareInformation() {
        // This returns null until loadCurrentFirmwareHolder has run.
        return currentFirmwareInformation;
    }

    /**
     * Сохранить данные прошивки
     *
     * @param serialNumber        серийный номер
     * @param updateFirmwareStatus статус обновления
     * @param url                 ссылка на обновление
     */
    public synchronized void setCurrentFirmwareInformation(String serialNumber, UpdateFirmwareStatus updateFirmwareStatus, String url) {
        SharedPreferences.Editor editor = preferences.edit();
        // The non-short-circuit | makes all three updates run even after one returns true. With ||
        // the later fields would be skipped silently.
        if (updateSerialNumber(serialNumber, editor) | updateFirmwareStatus(updateFirmwareStatus, editor) | updateUrl(url, editor)) {
            // The commit happens only if at least one value was non-null, so an all-null call
            // writes nothing.
            editor.commit();
        }
    }

    /**
     * Установка серийного номера
     *
     * @param serialNumber серийный номер
     */
    public synchronized void setSerialNumberForCurrentFirmwareInformation(String serialNumber) {
        SharedPreferences.Editor editor = preferences.edit();
        if (updateSerialNumber(serialNumber, editor)) {
            editor.commit();
        }
    }

    /**
     * Установка статуса обновления
     *
     * @param updateFirmwareStatus статус обновления
     */
    public synchronized void setUpdateFirmwareStatusForCurrentFirmwareInformation(UpdateFirmwareStatus updateFirmwareStatus) {
        SharedPreferences.Editor editor = preferences.edit();
        if (updateFirmwareStatus(updateFirmwareStatus, editor)) {
            editor.commit();
        }
    }

    /**
     * Установка ссылки
     *
     * @param url ссылка
     */
    public synchronized void setUrlForCurrentFirmwareInformation(String url) {
        SharedPreferences.Editor editor = preferences.edit();
        if (updateUrl(url, editor)) {
            editor.commit();
        }
    }

    /**
     * Обновить серийный номер
     *
     * @param serialNumber серийный номер
     * @param editor       редактор настроек
     * @return {@code true} - обновление прошло успешно
     */
    private boolean updateSerialNumber(String serialNumber, SharedPreferences.Editor editor) {
        // A null argument means "keep the old value" and is never a way to clear it. This relies
        // on currentFirmwareInformation having been loaded.
        boolean result = false;
        if (serialNumber != null) {
            // Memory is updated before the commit is called, so if the commit fails, memory and
            // storage disagree.
            currentFirmwareInformation.setSerialNumber(serialNumber);
            editor.putString(SERIAL_NUMBER_TITLE, serialNumber);
            result = true;
        }
        return result;
    }

    /**
     * Обновить статус обновления прошивки
     *
     * @param updateFirmwareStatus статус обновления
     * @param editor               редактор настроек
     * @return {@code true} - обновление прошло успешно
     */
    private boolean updateFirmwareStatus(UpdateFirmwareStatus updateFirmwareStatus, SharedPreferences.Editor editor) {
        // The same null-means-unchanged rule applies to the status.
        boolean firmwareStatusUpdate = false;
        if (updateFirmwareStatus != null) {
            currentFirmwareInformation.setUpdateFirmwareStatus(updateFirmwareStatus);
            // The status is stored by its field text, which loadCurrentFirmwareHolder maps back
            // with getEnumField.
            editor.putString(UPDATE_STATUS_TITLE, updateFirmwareStatus.getField());
            firmwareStatusUpdate = true;
        }
        return firmwareStatusUpdate;
    }

    /**
     * Обновить ссылку
     *
     * @param url    ссылка
     * @param editor редактор настроек
     * @return {@code true} - обновление прошло успешно
     */
    private boolean updateUrl(String url, SharedPreferences.Editor editor) {
        // The same null-means-unchanged rule applies to the URL.
        boolean urlUpdate = false;
        if (url != null) {
            currentFirmwareInformation.setUrl(url);
            editor.putString(UPDATE_URL_TITLE, url);
            urlUpdate = true;
        }
        return urlUpdate;
    }

    public Context getContext() {
        return context;
    }

    /**
     * This starts as true until someone clears it. It is not synchronized, unlike the firmware
     * getters.
     */
    public boolean isLoadingConfiguration() {
        return isLoadingConfiguration;
    }

    /**
     * This returns this so calls can be chained.
     */
    public CurrentFirmwareHolder setLoadingConfiguration(boolean loadingConfiguration) {
        isLoadingConfiguration = loadingConfiguration;
        return this;
    }
}
