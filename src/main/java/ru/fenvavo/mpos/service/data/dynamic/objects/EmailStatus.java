/*
 * Three choices for handling an email: SEND, SKIP or APPEND.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum EmailStatus {
    SEND,
    SKIP,
    APPEND
}
