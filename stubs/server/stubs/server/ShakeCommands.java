// Stand-in for the app's API server: the commands of shake-around devices and pages.
package stubs.server;

final class ShakeCommands {
    private ShakeCommands() {
    }

    static void register(StubServer server) {
    }
}
