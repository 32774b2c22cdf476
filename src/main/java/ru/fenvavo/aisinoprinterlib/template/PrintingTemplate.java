package ru.fenvavo.aisinoprinterlib.template;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Класс реализующий строитель шаблона печати, состоит из списка элементов для печати</p>
 * <p>Для создания используйте Builder</p>
 */
public class PrintingTemplate {

    /**
     * Shares the list that the builder owns, so appending to the same Builder after build also
     * changes this template.
     */
    private final List<BaseCheckObject> objectList;

    private PrintingTemplate(Builder builder) {
        this.objectList = builder.objectList;
    }

    /**
     * @return Список элементов для печати
     */
    public List<BaseCheckObject> getObjectList() {
        // Returns a fresh list each call, so callers cannot change the template's order or
        // contents through it.
        return new ArrayList<>(objectList);
    }

    @Override
    public String toString() {
        return "PrintingTemplate{" +
                "objectList=" + objectList +
                '}';
    }

    public static class Builder {
        /**
         * Null elements are accepted and kept in order of appending.
         */
        private ArrayList<BaseCheckObject> objectList = new ArrayList<>();

        /**
         * @param object BaseCheckObject представляет строку, QR-код, штрих-код или изображение для печати
         * @return Builder
         */
        public Builder append(BaseCheckObject object) {
            objectList.add(object);
            return this;
        }

        public PrintingTemplate build() {
            return new PrintingTemplate(this);
        }
    }
}
