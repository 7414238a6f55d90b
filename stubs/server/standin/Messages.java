// Stand-in server: messages (see StandInServer).
package standin;

final class Messages {

    private Messages() {
    }

    static void install(StandInServer server) {
    }
}
