// Stand-in for the app's API server: the commands of mobile collection, orders and the store finance query.
package stubs.server;

final class OrderCommands {
    private OrderCommands() {
    }

    static void register(StubServer server) {
    }
}
