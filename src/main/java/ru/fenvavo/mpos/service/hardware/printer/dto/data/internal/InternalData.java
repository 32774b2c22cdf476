/*
 * Empty abstract supertype extended by every Internal*Data class here.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

public abstract class InternalData {
}
