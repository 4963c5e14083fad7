/*
 * A JUnit rule around one test. Before the test it writes three semicolon-separated station lines
 * to a temporary file and starts StationsPageServer on that file; afterwards it stops the server
 * and removes the folder. serve rewrites the file between requests.
 */
package com.elbebex.bikeotlv;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import stubs.StationsPageServer;

/**
 * The stations page stand-in for one test: serves three stations from a temporary data file until
 * the test ends.
 */
public class StationsPage extends ExternalResource {

    /**
     * Created and deleted by hand in before and after, since it is not itself registered as a
     * rule.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    private Path stationsFile;
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        folder.create();
        stationsFile = folder.newFile().toPath();
        serve("1;Rothschild;Rothschild 10, Tel Aviv;32.0636;34.7745;20;5;1",
                "2;Habima;Tarsat 2;32.0726;34.7794;10;10;0",
                "3;Port;Hata arucha 4;32.0975;34.7737;12;0;1");
        start(StationsPageServer.DIV_ID);
    }

    @Override
    protected void after() {
        stop();
        folder.delete();
    }

    /**
     * Replaces the stations that the next request renders.
     */
    public void serve(String... stations) throws IOException {
        Files.write(stationsFile, Arrays.asList(stations));
    }

    public void start(String divId) throws IOException {
        server = StationsPageServer.start(stationsFile, divId);
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }
}
