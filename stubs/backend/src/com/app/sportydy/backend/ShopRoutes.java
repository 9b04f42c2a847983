package com.app.sportydy.backend;

/** api/shop/*, uploads, downloads and web pages of the stand-in. */
final class ShopRoutes {
    static void register(BackendServer s) {
    }
}
