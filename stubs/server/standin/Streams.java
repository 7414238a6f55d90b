// Stand-in server: streams (see StandInServer).
package standin;

final class Streams {

    private Streams() {
    }

    static void install(StandInServer server) {
    }
}
