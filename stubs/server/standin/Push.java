// Stand-in server: push (see StandInServer).
package standin;

final class Push {

    private Push() {
    }

    static void install(StandInServer server) {
    }
}
