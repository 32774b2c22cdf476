/*
 * One-way conversion contract from one type to another.
 */
package ru.fenvavo.cardreaderlib.converter;

public interface Converter<From, To> {
    To convert(From from);

}
