/*
 * Applies a single-item Converter to every element of a list. Instances are obtained only through
 * the static wrap factory.
 */
package ru.fenvavo.mpos.service.commons;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;

public final class ListConverter<S, T> {

    private final Converter<S, T> converter;

    private ListConverter(Converter<S, T> converter) {
        this.converter = converter;
    }

    /**
     * Always returns a new ArrayList that keeps the input order. A null input yields an empty list
     * rather than null. Null elements are passed to the converter unchanged.
     */
    public List<T> convertAll(List<S> list) {
        List<T> resultList = new ArrayList<>();
        if (list == null) {
            return resultList;
        }
        for (S s : list) {
            resultList.add(converter.convert(s));
        }
        return resultList;
    }

    public static <S, T> ListConverter<S, T> wrap(Converter<S, T> converter) {
        return new ListConverter<>(converter);
    }
}
