/* Stand-in for the client's server interface: holds the one server of the session. The stand-in server
 * works in memory on the data file that the system property exam.data names, or else on the sample data
 * shipped in the stubs bundle. */
package de.vw.exam.client.rpc.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public enum ExamServerRepo {
    INSTANCE;

    private ExamServer server;

    /** The server, read from its data file on first use. */
    public synchronized ExamServer get() {
        if (server == null) {
            String file = System.getProperty("exam.data");
            try (InputStream in = file != null ? Files.newInputStream(Paths.get(file))
                    : ExamServerRepo.class.getResourceAsStream("/sample-data.txt")) {
                server = new ExamServer(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    public ExamServer srv() {
        return get();
    }

    /** Drops the server, so that the next use reads the data file again, as at a new start. */
    public synchronized void reset() {
        server = null;
        ExamServer.fireChanged();
    }
}
