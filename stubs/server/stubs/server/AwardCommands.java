// Stand-in for the app's API server: the commands of award verification and its records.
package stubs.server;

final class AwardCommands {
    private AwardCommands() {
    }

    static void register(StubServer server) {
    }
}
