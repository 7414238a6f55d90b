// Stand-in server: communities (see StandInServer).
package standin;

final class Communities {

    private Communities() {
    }

    static void install(StandInServer server) {
    }
}
