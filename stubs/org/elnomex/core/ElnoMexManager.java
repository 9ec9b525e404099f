// Stand-in for the ElnoMex library: a call is an object serialized on a TCP connection of its own
package org.elnomex.core;

import java.io.*;
import java.net.*;
import java.util.function.*;

public class ElnoMexManager {
    static PrintWriter _log;

    public static void enableLoggingToFile(String file, boolean append) {
        try {
            _log = new PrintWriter(new FileWriter(file, append), true);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static AutoCloseable startServer(String hostAndPort, UnaryOperator<Object> service) throws IOException {
        URI uri = URI.create("//" + hostAndPort);
        ServerSocket server = new ServerSocket(uri.getPort(), 50, InetAddress.getByName(uri.getHost()));
        new Thread(() -> {
            while (!server.isClosed())
                try (Socket socket = server.accept()) {
                    Object answer = service.apply(new ObjectInputStream(socket.getInputStream()).readObject());
                    if (_log != null)
                        _log.println(socket);
                    new ObjectOutputStream(socket.getOutputStream()).writeObject(answer);
                } catch (Exception ex) { // closed, or a failed call
                }
        }).start();
        return server;
    }

    public static Object call(String hostAndPort, Object request) throws Exception {
        URI uri = URI.create("//" + hostAndPort);
        try (Socket socket = new Socket(uri.getHost(), uri.getPort())) {
            new ObjectOutputStream(socket.getOutputStream()).writeObject(request);
            return new ObjectInputStream(socket.getInputStream()).readObject();
        }
    }
}
