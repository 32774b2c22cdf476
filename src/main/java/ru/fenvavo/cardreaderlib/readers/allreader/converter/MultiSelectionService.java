package ru.fenvavo.cardreaderlib.readers.allreader.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;

/**
 * Класс, отвечающий за возвращение списка Объектов выбора приложения
 *
 * @param <AidFrom> Аид под конкретное устройство
 */
public class MultiSelectionService<AidFrom> {

    /**
     * Order matters: indexOf reports positions in this list.
     */
    private final List<AidFrom> deviceList;
    protected final NullableConverter<AidFrom, ApplicationId> converter;

    /**
     * Конструктор для получения многоаидового устройства
     *
     * @param deviceList Список аидов под устройство
     */
    public MultiSelectionService(List<AidFrom> deviceList, NullableConverter<AidFrom, ApplicationId> converter) {
        this.deviceList = deviceList;
        this.converter = converter;
    }

    /**
     * Непосредственно метод для получения нужных объектов выбора приложения
     *
     * @return Получение конкретного множества Объектов выбора приложения
     */
    public List<ApplicationId> getSelectionList() {
        ArrayList<ApplicationId> resultList = new ArrayList<>();
        for (AidFrom aidFrom : deviceList) {
            // One converted entry per device AID, in the same order. Converter results are added
            // as they are, nulls included.
            resultList.add(converter.convert(aidFrom));
        }

        return resultList;
    }

    /**
     * Returns the first device AID whose converted full ID equals fullId, or null when none
     * matches.
     */
    public AidFrom getObject(String fullId) {
        for (AidFrom aidFrom : deviceList) {
            if (fullId.equals(converter.convert(aidFrom).getFullApplicationId())) {
                return aidFrom;
            }
        }
        return null;
    }

    /**
     * Returns 0 when nothing matches, so a miss looks the same as a match on the first entry.
     */
    public int indexOf(String fullId) {
        for (int i = 0; i < deviceList.size(); i++) {
            if (fullId.equals(converter.convert(deviceList.get(i)).getFullApplicationId())) {
                return i;
            }
        }
        return 0;
    }
}
