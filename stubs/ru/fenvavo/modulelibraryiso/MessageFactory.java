// Stand-in for ru.fenvavo.modulelibraryiso.MessageFactory (the in-house ISO 8583 module): j8583's
// factory making this module's IsoMessage; setConfigPath(context, path) reads the j8583 XML
// configuration from the app's class path (an IOException when it is not there).
package ru.fenvavo.modulelibraryiso;

import android.content.Context;

import com.solab.iso8583.parse.ConfigParser;

import java.io.IOException;
import java.net.URL;

public class MessageFactory<T extends IsoMessage> extends com.solab.iso8583.MessageFactory<T> {

    public void setConfigPath(Context context, String path) throws IOException {
        ClassLoader loader = context != null ? context.getClassLoader() : getClass().getClassLoader();
        URL url = loader != null ? loader.getResource(path) : null;
        if (url == null) {
            throw new IOException("ISO 8583 configuration not found: " + path);
        }
        ConfigParser.configureFromUrl(this, url);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T createIsoMessage(String header) {
        return (T) new IsoMessage(header);
    }
}
