package ru.fenvavo.mpos.service.network;

import java.io.Serializable;

/**
 * Common interface which should be implemented by proxy model classes.
 */
public interface Mappable extends Serializable{
}
