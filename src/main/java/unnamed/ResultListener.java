/*
 * Callback that receives one AuctionResponse per call to onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(AuctionResponse response);
}
