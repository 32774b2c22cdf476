package ru.fenvavo.mpos.service.commons.data;

/**
 * A result that carries nothing: the step is done.
 */
public class VoidResult extends InternalResult {
}
