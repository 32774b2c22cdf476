/*
 * Holds two states only, with no codes or lookup method attached.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * State of the last transaction kept on the device.
 */
public enum Status {
    IN_PROCESS,
    SUCCESS
}
