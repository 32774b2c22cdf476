/*
 * Builds a reference-equality condition step by step. The constructor sets a base test against the
 * first object, and each and/andNo/or/orNo call wraps the current test in a new link. Links fold
 * left, so is(A).or(B).and(C) means (A or B) and C. The builder mutates itself and returns this,
 * so chaining more onto a kept instance changes what it evaluates.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class SpecificationStart<ObjectType> {
    private final boolean negative;
    private final ObjectType comparisonObject;
    /**
     * Not final, because each chaining call replaces it with a wrapper around its previous value.
     */
    private CompareInterface<ObjectType> lastSpecification;

    protected SpecificationStart(boolean negative, ObjectType comparisonObject) {
        this.negative = negative;
        this.comparisonObject = comparisonObject;

        this.lastSpecification = new CompareInterface<ObjectType>() {
            @Override
            public boolean compare(ObjectType object) {
                if (negative) {
                    return object != comparisonObject;
                } else {
                    return comparisonObject == object;
                }
            }
        };
    }

    public SpecificationStart<ObjectType> and(ObjectType object) {
        lastSpecification = new CompareAndSpecification<>(lastSpecification, object);

        return this;
    }

    public SpecificationStart<ObjectType> andNo(ObjectType object) {
        lastSpecification = new CompareAndNoSpecification<>(lastSpecification, object);

        return this;
    }

    public SpecificationStart<ObjectType> or(ObjectType object) {
        lastSpecification = new CompareOrSpecification<>(lastSpecification, object);

        return this;
    }

    public SpecificationStart<ObjectType> orNo(ObjectType object) {
        lastSpecification = new CompareOrNoSpecification<>(lastSpecification, object);

        return this;
    }

    /**
     * The newest link runs first. For example, is(A).or(B).and(C).result(B) fails at C == B and
     * never reaches the or link.
     */
    public boolean result(ObjectType object) {
        return lastSpecification.compare(object);
    }
}
