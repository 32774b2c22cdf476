/*
 * Base strategy that holds an incoming external application request and the shared holder it
 * fills, copying the credential fields from one to the other.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

public abstract class PackagingRequestStrategy  {

    protected ExternalApplicationHolder externalApplicationHolder;

    protected ExtAppBaseRequest extAppBaseRequest;

    public PackagingRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        this.extAppBaseRequest = extAppBaseRequest;
        this.externalApplicationHolder = externalApplicationHolder;
    }

    /**
     * Copies token, mail, password and login in that order. If either the request or the holder is
     * null, nothing is written and the holder keeps its existing values.
     */
    public void packData(){
        if(extAppBaseRequest != null && externalApplicationHolder != null){
            externalApplicationHolder.setToken(extAppBaseRequest.getToken());
            externalApplicationHolder.setMail(extAppBaseRequest.getMail());
            externalApplicationHolder.setPassword(extAppBaseRequest.getPassword());
            externalApplicationHolder.setLogin(extAppBaseRequest.getLogin());
        }
    }

}
