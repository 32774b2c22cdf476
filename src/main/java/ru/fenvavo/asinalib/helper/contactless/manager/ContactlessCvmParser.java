/*
 * Contract that reduces raw integer CVM data to one ContactlessCvm value.
 */
package ru.fenvavo.asinalib.helper.contactless.manager;

public interface ContactlessCvmParser {
    ContactlessCvm parse(int[] cvmData);
}
