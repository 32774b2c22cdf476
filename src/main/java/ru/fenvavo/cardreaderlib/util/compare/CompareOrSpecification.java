/*
 * Chain link that passes at once when the tested object is the stored reference, skipping the
 * earlier chain. Otherwise it returns the earlier chain's result.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class CompareOrSpecification<ObjectType> implements CompareInterface<ObjectType> {
    private final CompareInterface<ObjectType> lastSpecification;
    private final ObjectType comparisonObject;

    protected CompareOrSpecification(CompareInterface<ObjectType> lastSpecification, ObjectType comparisonObject) {
        this.lastSpecification = lastSpecification;
        this.comparisonObject = comparisonObject;
    }

    @Override
    public boolean compare(ObjectType object) {
        return comparisonObject == object || lastSpecification.compare(object);
    }
}
