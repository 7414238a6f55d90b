// Stand-in server: reactions (see StandInServer).
package standin;

final class Reactions {

    private Reactions() {
    }

    static void install(StandInServer server) {
    }
}
