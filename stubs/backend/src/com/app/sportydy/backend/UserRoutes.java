package com.app.sportydy.backend;

/** api/user/* and api/pay/* of the stand-in. */
final class UserRoutes {
    static void register(BackendServer s) {
    }
}
