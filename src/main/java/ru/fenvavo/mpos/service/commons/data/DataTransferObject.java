package ru.fenvavo.mpos.service.commons.data;

import java.io.Serializable;

/**
 * Base of the data objects passed from the library into the service.
 */
public abstract class DataTransferObject implements Serializable {
}
