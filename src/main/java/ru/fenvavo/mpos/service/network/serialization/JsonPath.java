package ru.fenvavo.mpos.service.network.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Path of the request on the server, relative to the server URL, e.g. "/json/OpenSession2".
 * Inherited, so a subclass without its own path uses its parent's.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonPath {
    String value();
}
