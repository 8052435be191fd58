package com.brivalio.merchant_orders;

import host.Host;

import java.nio.file.Path;

/** Starts the host once per test JVM: entrypoints and registries are global, as in the game. */
public final class TestGame {
    private static Host host;

    private TestGame() {}

    public static synchronized Host host() throws Exception {
        if (host == null) {
            host = Host.start(Path.of(System.getProperty("host.gameDir", "target/game")));
        }
        return host;
    }
}
