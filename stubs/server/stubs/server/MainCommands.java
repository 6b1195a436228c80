// Stand-in for the app's API server: the commands of the main screens (home figures, members, settings, clerk home).
package stubs.server;

final class MainCommands {
    private MainCommands() {
    }

    static void register(StubServer server) {
    }
}
