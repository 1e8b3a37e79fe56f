package stubserver;

/**
 * Plays the payment provider for the tests: completes an order as paid, in-process. No route of
 * the server does this, so outside the tests no payment is ever completed.
 */
public final class Payments {
    private Payments() {
    }

    /** Completes the unpaid order with the given trade number; false if there is none. */
    public static boolean complete(ShopServer server, String trade) {
        synchronized (server.store) {
            return server.payApi.complete(trade);
        }
    }
}
