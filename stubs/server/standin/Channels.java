// Stand-in server: channels (see StandInServer).
package standin;

final class Channels {

    private Channels() {
    }

    static void install(StandInServer server) {
    }
}
