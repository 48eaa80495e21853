/*
 * Creates an AdSession tied to the given AuctionCallback.
 */
package unnamed;

public interface SessionFactory {
    AdSession createSession(AuctionCallback callback);
}
