// Stand-in server: notifications (see StandInServer).
package standin;

final class Notifications {

    private Notifications() {
    }

    static void install(StandInServer server) {
    }
}
