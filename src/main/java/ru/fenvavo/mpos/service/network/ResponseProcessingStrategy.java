/*
 * Contract deciding whether a mapped response counts as success or should be retried.
 */
package ru.fenvavo.mpos.service.network;

public interface ResponseProcessingStrategy {

    boolean isSuccessful(Mappable mappable);

    boolean shouldBeRepeated(Mappable mappable);

}
