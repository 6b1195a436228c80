// Stand-in for the app's API server: the commands of settlement, cash-out and the settlement account.
package stubs.server;

final class SettleCommands {
    private SettleCommands() {
    }

    static void register(StubServer server) {
    }
}
