// Stand-in server: files (see StandInServer).
package standin;

final class Files {

    private Files() {
    }

    static void install(StandInServer server) {
    }
}
