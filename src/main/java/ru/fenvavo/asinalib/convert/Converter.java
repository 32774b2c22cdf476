package ru.fenvavo.asinalib.convert;

/***
 * Интерфейс для описания конвертеров
 * @param <From> - тип входных данных
 * @param <To> - тип выходных данных
 */
public interface Converter<From, To> {
    //Преобразование в одну сторону
    To forward(From from);

    //Преобразование в обратную сторону
    From backward(To to);
}
