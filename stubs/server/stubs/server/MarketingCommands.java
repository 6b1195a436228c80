// Stand-in for the app's API server: the commands of activities, stores, winners, WeChat-pay discounts and mass messages.
package stubs.server;

final class MarketingCommands {
    private MarketingCommands() {
    }

    static void register(StubServer server) {
    }
}
