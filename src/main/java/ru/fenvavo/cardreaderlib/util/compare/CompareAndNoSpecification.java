/*
 * Chain link that passes only when the tested object is a different reference from the stored one
 * and the wrapped earlier chain also passes. Its own check runs first and short-circuits.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class CompareAndNoSpecification<ObjectType> implements CompareInterface<ObjectType> {
    private final CompareInterface<ObjectType> lastSpecification;
    private final ObjectType comparisonObject;

    protected CompareAndNoSpecification(CompareInterface<ObjectType> lastSpecification, ObjectType comparisonObject) {
        this.lastSpecification = lastSpecification;
        this.comparisonObject = comparisonObject;
    }

    @Override
    public boolean compare(ObjectType object) {
        return comparisonObject != object && lastSpecification.compare(object);
    }
}
