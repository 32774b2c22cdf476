/*
 * Holds one shared token string. init must run before getInstance, and each init call builds a new
 * instance whose constructor resets the token to null.
 */
package ru.fenvavo.mpos.service.data;

public class TokenHolder {

    private static TokenHolder instance;

    /**
     * Static, so it is shared no matter which instance sets it.
     */
    private static String token;

    public static synchronized TokenHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Token holder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new TokenHolder();
    }

    private TokenHolder() {
        token = null;
    }

    public void setToken(String token){
        synchronized (this) {
            this.token = token;
        }
    }

    public synchronized String getToken() {
        return token;
    }
}
