/*
 * Abstract base for Guava converters that map a reader-specific completion action type to the
 * library's CompleteAction.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import com.google.common.base.Converter;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;

public abstract class ConverterCompletionAction<CurrentReaderCompleteAction> extends Converter<CurrentReaderCompleteAction, CompleteAction> {
}
