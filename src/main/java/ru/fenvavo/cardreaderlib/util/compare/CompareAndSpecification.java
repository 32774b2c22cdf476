/*
 * Chain link that passes only when the tested object is the very same reference as the stored one
 * and the wrapped earlier chain also passes. Equal but distinct objects fail.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class CompareAndSpecification<ObjectType> implements CompareInterface<ObjectType> {
    private final CompareInterface<ObjectType> lastSpecification;
    private final ObjectType comparisonObject;

    protected CompareAndSpecification(CompareInterface<ObjectType> lastSpecification, ObjectType comparisonObject) {
        this.lastSpecification = lastSpecification;
        this.comparisonObject = comparisonObject;
    }

    @Override
    public boolean compare(ObjectType object) {
        return comparisonObject == object && lastSpecification.compare(object);
    }
}
