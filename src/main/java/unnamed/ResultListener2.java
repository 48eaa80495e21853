/*
 * Callback interface with two methods, each receiving the AdRequest2 plus either an AdError2 or an
 * AdInfo.
 */
package unnamed;

public interface ResultListener2 {
  void onRequestResult(AdRequest2 request, AdError2 error);

  public void onRequestError(AdRequest2 request, AdInfo info);
}
