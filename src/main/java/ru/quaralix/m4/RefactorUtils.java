package ru.quaralix.m4;

import java9.util.function.Consumer;
import java9.util.function.Supplier;

public class RefactorUtils {

    /**
     * Calls the setter only when the getter and the setter exist and the value is non-null. The
     * getter is invoked twice, once to check and once to pass.
     */
    public static <T>void setIfCanGet(Consumer<T> setter, Supplier<T> getter) {
        if (getter == null)
            return;

        T value = getter.get();
        if (value == null)
            return;

        if (setter == null)
            return;
        setter.accept(getter.get());
    }
}

/*
* Example usage
* public void methodName() {
*     someNeedType obj = new obj();
*     RefactorUtils.setIfCanGet(obj::setFoo, sourceObj::getBar);
* }
* */
