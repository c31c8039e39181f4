package stub.server;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the stand-ins for the app's outside servers on 127.0.0.1: the object store (port
 * stub.store.port, 9104), the business API (stub.api.port, 9103, under /api/v1/) and the IM server
 * (stub.server.im.ImServer).
 */
public final class Main {
    private static boolean started;

    public static void main(String[] args) {
        start();
    }

    /** Starts everything once; later calls do nothing (for tests). */
    public static synchronized void start() {
        if (started) return;
        try {
            ObjectStore.start(Integer.getInteger("stub.store.port", 9104));
            ApiServer.start(Integer.getInteger("stub.api.port", 9103));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        stub.server.im.ImServer.start();
        started = true;
    }
}
