/*
 * Empty abstract supertype shared by the operation payload classes here.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

public abstract class PrinterOperationData {
}
