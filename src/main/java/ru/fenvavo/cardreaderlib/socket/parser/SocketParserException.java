/*
 * Checked exception with only the default constructor, so it carries no message or cause.
 */
package ru.fenvavo.cardreaderlib.socket.parser;

public class SocketParserException extends Exception {
}
