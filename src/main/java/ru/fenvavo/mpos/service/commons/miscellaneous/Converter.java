/*
 * One-way conversion contract used by the null-handling and map converters.
 */
package ru.fenvavo.mpos.service.commons.miscellaneous;

public interface Converter<From, To> {
    To convert(From value);
}
