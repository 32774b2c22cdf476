/*
 * Base for the per-operation parsers. It holds the raw JSON text and the JsonManager, and each
 * subclass decides which request class fillingData produces.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public abstract class CreateRequestDataStrategy {

    protected String jsonData;
    protected JsonManager jsonManager;

    public CreateRequestDataStrategy(String jsonData, JsonManager jsonManager) {
        this.jsonData = jsonData;
        this.jsonManager = jsonManager;
    }

    /**
     * Every subclass shown parses jsonData afresh on each call and keeps no result.
     */
    public abstract ExtAppBaseRequest fillingData() throws DeserializationException;

}
