// Stand-in for the app's API server: the commands of the account and settings screens (password, shopkeepers, assistants, shop info, public account).
package stubs.server;

final class AccountCommands {
    private AccountCommands() {
    }

    static void register(StubServer server) {
    }
}
