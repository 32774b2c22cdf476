/*
 * Two-way counterpart of NullableConverter. Forward and backward are final and return null for
 * null input, passing non-null values to convertForward or convertBackward, so implementations
 * never handle null.
 */
package ru.fenvavo.mpos.service.commons.miscellaneous;

public abstract class NullableConverterDuo<From, To> implements ConverterDuo<From, To> {
    @Override
    public final To forward(From value) {
        return value == null
                ? null
                : convertForward(value);
    }

    @Override
    public final From backward(To value) {
        return value == null
                ? null
                : convertBackward(value);
    }

    protected abstract To convertForward(From value);

    protected abstract From convertBackward(To value);
}
