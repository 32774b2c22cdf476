/*
 * Applies one element validator to every element of a list.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java.util.List;

import java9.util.stream.StreamSupport;

public final class ListValidator<T> implements Validator<List<T>> {
    private final Validator<T> oneElementValidator;

    private ListValidator(Validator<T> oneElementValidator) {
        this.oneElementValidator = oneElementValidator;
    }

    public static <T> ListValidator<T> wrap(Validator<T> validator) {
        return new ListValidator<>(validator);
    }

    @Override
    public boolean validate(List<T> elements) {
        // A null list fails, while an empty list passes because allMatch on an empty stream is
        // true.
        if (elements == null) {
            return false;
        }

        // Stops at the first element that fails.
        return StreamSupport.stream(elements)
                .allMatch(oneElementValidator::validate);
    }
}
