/*
 * Checked exception that carries only a message string for report failures.
 */
package ru.fenvavo.aisinoprinterlib.operation.exceptions;

public class ReportException extends Exception {
  public ReportException(String message) {
    super(message);
  }
}
