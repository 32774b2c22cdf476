/*
 * Two-value enum naming the serialization formats, XML and JSON.
 */
package ru.fenvavo.mpos.service.network;

public enum Format {
    XML,
    JSON
}
