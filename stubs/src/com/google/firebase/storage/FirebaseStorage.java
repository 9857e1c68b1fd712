/*
 * Stand-in for Firebase Storage, which no registry here serves: the bucket is the folder
 * <firebase.stub.dir>/storage (default stubs/firebase/storage), read at each call, and download URLs
 * point at a loopback HTTP server that serves its files.
 */
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FirebaseStorage {
    private static HttpServer server;

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReference(String path) {
        return new StorageReference(path);
    }

    static File bucket() {
        return new File(System.getProperty("firebase.stub.dir", "stubs/firebase"), "storage");
    }

    /**
     * Starts the file server once; it answers a file's bytes, or 404 when the file is gone.
     */
    static synchronized String serverUrl() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                File file = new File(bucket(), exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
