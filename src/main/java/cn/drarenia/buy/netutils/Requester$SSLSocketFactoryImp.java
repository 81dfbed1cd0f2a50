/*
 * Extends the Apache HTTP client SSLSocketFactory, built over a null javax.net.ssl factory; both
 * createSocket overrides end in throw null, which raises a NullPointerException instead of
 * returning a socket.
 */
package cn.drarenia.buy.netutils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class Requester$SSLSocketFactoryImp extends SSLSocketFactory {

    protected Requester$SSLSocketFactoryImp() {
        super((javax.net.ssl.SSLSocketFactory) null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException,
            UnknownHostException
    {
        throw null;
    }

    @Override
    public Socket createSocket() throws IOException {
        throw null;
    }

}
