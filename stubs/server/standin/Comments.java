// Stand-in server: comments (see StandInServer).
package standin;

final class Comments {

    private Comments() {
    }

    static void install(StandInServer server) {
    }
}
