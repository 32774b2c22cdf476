/*
 * Boolean test on one object, implemented by each link of a comparison chain.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public interface CompareInterface<ObjectType> {
    boolean compare(ObjectType object);
}
