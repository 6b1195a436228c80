// Stand-in for the app's API server: the commands of uploads, images and the H5 pages.
package stubs.server;

final class MediaCommands {
    private MediaCommands() {
    }

    static void register(StubServer server) {
    }
}
