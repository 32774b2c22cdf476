/*
 * Close-day response that carries only the result code and result text inherited from
 * ExtAppResponseDto, with no fields of its own.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

/**
 * close day responce dto
 */
public class ExtAppCloseDayDto extends ExtAppResponseDto {

    public ExtAppCloseDayDto(String resultCode, String resultStr) {
        super(resultCode, resultStr);
    }
}
