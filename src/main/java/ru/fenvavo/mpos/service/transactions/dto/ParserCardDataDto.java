/*
 * Inherits everything from OnlineCardDataDto and declares no members of its own.
 */
package ru.fenvavo.mpos.service.transactions.dto;

public class ParserCardDataDto extends OnlineCardDataDto {
}
