// Stand-in server: follows (see StandInServer).
package standin;

final class Follows {

    private Follows() {
    }

    static void install(StandInServer server) {
    }
}
