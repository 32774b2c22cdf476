/*
 * Converts caller-supplied registration data into the DTO that the registration request copies.
 * Four values go through the DTO constructor and the rest through setters. The two boolean flags
 * are turned into integers.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.RegisterRequestDto;

public class RegisterRequestDataToDtoConverter extends NullableConverter<RegisterRequestData, RegisterRequestDto> {
    @Override
    protected RegisterRequestDto convertForward(RegisterRequestData registerRequestData) {
        // The request code, confirm date, acquiring type and IP are the constructor arguments;
        // every other field is set afterwards.
        RegisterRequestDto registerRequestDto = new RegisterRequestDto(
                registerRequestData.getRequestCode(),
                registerRequestData.getConfirmDate(),
                registerRequestData.getAcquiringType(),
                registerRequestData.getIp());
        registerRequestDto.setWebSite(registerRequestData.getWebSite());
        registerRequestDto.setRegion(registerRequestData.getRegion());
        registerRequestDto.setCity(registerRequestData.getCity());
        registerRequestDto.setOrganizationName(registerRequestData.getOrganizationName());
        registerRequestDto.setInn(registerRequestData.getInn());
        registerRequestDto.setIndustry(registerRequestData.getIndustry());
        registerRequestDto.setCellPointsCount(registerRequestData.getCellPointsCount());
        registerRequestDto.setContactName(registerRequestData.getContactName());
        registerRequestDto.setEmail(registerRequestData.getEmail());
        registerRequestDto.setPhone(registerRequestData.getPhone());
        // For example, a usingCard of true becomes 1 and false becomes 0.
        registerRequestDto.setUsingCard(booleanToInteger(registerRequestData.getUsingCard()));
        registerRequestDto.setAgreement(booleanToInteger(registerRequestData.getAgreement()));
        return registerRequestDto;
    }

    /**
     * b must not be null: unboxing a null Boolean throws NullPointerException, so both flags need
     * a value before conversion.
     */
    private Integer booleanToInteger(Boolean b) {
        return b ? 1 : 0;
    }
}
