/*
 * Chain link that passes at once when the tested object is a different reference from the stored
 * one. Otherwise it returns the earlier chain's result, so with A stored and A tested, only the
 * earlier chain decides.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class CompareOrNoSpecification<ObjectType> implements CompareInterface<ObjectType> {
    private final CompareInterface<ObjectType> lastSpecification;
    private final ObjectType comparisonObject;

    protected CompareOrNoSpecification(CompareInterface<ObjectType> lastSpecification, ObjectType comparisonObject) {
        this.lastSpecification = lastSpecification;
        this.comparisonObject = comparisonObject;
    }

    @Override
    public boolean compare(ObjectType object) {
        return comparisonObject != object || lastSpecification.compare(object);
    }
}
