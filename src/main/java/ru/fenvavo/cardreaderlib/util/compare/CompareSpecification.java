/*
 * Entry points that start a comparison chain: is matches the given reference, and isNot matches
 * anything but it.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class CompareSpecification {
    public static <ObjectType> SpecificationStart<ObjectType> is(ObjectType object) {
        return new SpecificationStart<>(false, object);
    }

    public static <ObjectType> SpecificationStart<ObjectType> isNot(ObjectType object) {
        return new SpecificationStart<>(true, object);
    }
}
