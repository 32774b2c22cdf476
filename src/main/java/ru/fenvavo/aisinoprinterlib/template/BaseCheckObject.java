/*
 * Common base of every printable item. Its package-private constructor limits subclasses to this
 * package.
 */
package ru.fenvavo.aisinoprinterlib.template;

public abstract class BaseCheckObject {
    BaseCheckObject() {
    }

    public abstract PrintedCheckObject getType();
}
