/*
 * Part of the stand-in backend (see StubBackend): the https side of the proxy. The app reaches
 * outside services over https (the weather service); with the https proxy setting pointing here,
 * OkHttp asks to CONNECT, and this end answers the TLS itself with the stand-in's own certificate
 * (made by the build, trusted through the javax.net.ssl.trustStore setting), then hands the
 * decrypted request to the stand-in backend's plain port. Nothing leaves this machine.
 */
package backend;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

class TlsTunnel {
    private final ServerSocket server;
    private final SSLContext tls;
    private final int plainPort;

    TlsTunnel(String keystore, String password, int plainPort) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        this.plainPort = plainPort;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "stand-in https");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> tunnel(client), "stand-in https tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            // the CONNECT request: read up to the blank line, then say yes
            InputStream in = c.getInputStream();
            int matched = 0;
            while (matched < 4) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(c, null, c.getPort(), false);
            secure.setUseClientMode(false);
            secure.startHandshake();
            try (Socket plain = new Socket(InetAddress.getLoopbackAddress(), plainPort)) {
                Thread up = new Thread(() -> copy(secure, plain), "stand-in https up");
                up.setDaemon(true);
                up.start();
                copy(plain, secure);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    void stop() throws IOException {
        server.close();
    }
}
