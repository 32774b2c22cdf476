/*
 * Builds the session-opening request sent to "/json/OpenSession2" in three shapes: login with
 * password and token, login and password from a DTO, or login and token from a DTO. Each
 * constructor fills an AuthorizationRequestDataCollector with the credentials and a
 * VersionRequestDataCollector with OS, application version, phone info and OS version, alongside
 * the Online flag and push token.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/OpenSession2")
public class AuthorizationRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private VersionRequestDataCollector versionRequestDataCollector;

    /**
     * Starts true, but both DTO constructors overwrite it with the DTO's online tag; only the
     * three-string constructor keeps the default.
     */
    @Expose
    @SerializedName("Online")
    protected Boolean online = true;

    /**
     * Only the LoginAndPasswordDto constructor sets this; the other two leave it null.
     */
    @Expose
    @SerializedName("PushToken")
    private String pushToken;

    public AuthorizationRequest(String login, String password, String token) {
        // The third collector argument is null in every constructor here; this form passes both
        // password and token, whereas each DTO form sends only one of them and null for the other.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                login,
                password,
                null,
                token);

        versionRequestDataCollector = new VersionRequestDataCollector(
                VersionDataType.OS,
                VersionDataType.APPLICATION_VERSION,
                VersionDataType.PHONE_INFO,
                VersionDataType.OS_VERSION
        );
    }

    public AuthorizationRequest(LoginAndPasswordDto dto) {
        this.online = dto.getOnlineTag();
        this.pushToken = dto.getPushToken();
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                dto.getLogin(),
                dto.getPassword(),
                null,
                null
        );

        versionRequestDataCollector = new VersionRequestDataCollector(
                VersionDataType.OS,
                VersionDataType.APPLICATION_VERSION,
                VersionDataType.PHONE_INFO,
                VersionDataType.OS_VERSION
        );
    }

    public AuthorizationRequest(LoginAndTokenDto dto) {
        // A token login sends null as the password and no push token.
        online = dto.getOnlineTag();
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                dto.getLogin(),
                null,
                null,
                dto.getToken()
        );

        versionRequestDataCollector = new VersionRequestDataCollector(
                VersionDataType.OS,
                VersionDataType.APPLICATION_VERSION,
                VersionDataType.PHONE_INFO,
                VersionDataType.OS_VERSION
        );
    }
}
