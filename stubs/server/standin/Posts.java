// Stand-in server: posts (see StandInServer).
package standin;

final class Posts {

    private Posts() {
    }

    static void install(StandInServer server) {
    }
}
