/*
 * Two-value marker, PROCESS or COMPLETE, carrying no data.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ProcessStep {
    PROCESS,
    COMPLETE
}
