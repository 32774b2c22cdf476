/*
 * Declares OutcomePaypassConverter, a class with no fields or methods.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paypass;

public class OutcomePaypassConverter {
}
