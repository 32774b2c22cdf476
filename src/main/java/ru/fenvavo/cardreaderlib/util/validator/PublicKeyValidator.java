/*
 * Checks a public key record. It must be non-null and have an index, a non-empty key of at most
 * 496 characters, a 10-character application ID and a non-empty exponent of at most 6 characters.
 * The index, key and application ID must also have even length.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java9.util.Objects;
import java9.util.function.Predicate;
import java9.util.stream.Stream;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class PublicKeyValidator implements Validator<PublicKey> {

    @Override
    public boolean validate(PublicKey publicKey) {
        // Checks run in order and stop at the first failure, so nonNull protects the getters
        // called in the lambdas.
        return Predicate.<PublicKey>isEqual(publicKey)
                .and(Objects::nonNull)
                .and(key -> checkIndex(key.getIndex()))
                .and(key -> checkKey(key.getKey()))
                .and(key -> checkId(key.getApplicationId()))
                .and(key -> checkExponent(key.getExponent()))
                .and(this::isAidFieldsEvenLength)
                .test(publicKey);
    }

    private boolean checkKey(String aidKey) {
        return EmptyUtil.isStringNotNullAndNotEmpty(aidKey) && aidKey.length() <= 496;
    }

    private boolean checkId(String applicationId) {
        return EmptyUtil.isStringNotNullAndNotEmpty(applicationId) && applicationId.length() == 10;
    }

    private boolean checkExponent(String exponent) {
        return EmptyUtil.isStringNotNullAndNotEmpty(exponent) && exponent.length() <= 6;
    }

    private boolean isAidFieldsEvenLength(PublicKey publicKey) {
        return Stream.of(
                publicKey.getApplicationId(),
                publicKey.getIndex(),
                publicKey.getKey())
                .allMatch(this::isEvenLength);
    }

    private boolean isEvenLength(String value) {
        return value == null || value.length() % 2 == 0;
    }

    private boolean checkIndex(String aidIndex) {
        // Only null fails here. An empty index still passes this and the even-length check, with
        // length 0.
        return aidIndex != null;
    }
}
