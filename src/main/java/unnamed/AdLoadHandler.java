/*
 * Loads an ad in two steps. It first fills the request holder with the privacy settings, the
 * extras and a request config built from the response, params and factory. It then builds a loader
 * graph around that holder and the listener. The same holder object is overwritten on every call,
 * so it reflects only the latest request.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

public final class AdLoadHandler extends AdLoaderBase {
   public final AdComponent clientFactory;
   public final AdRequestBase responseHolder;
   public final LoadListener adListener;
   public final RequestFactory requestFactory;
   public final SignalsHelper signalsHelper;

   public AdLoadHandler(AdComponent clientFactory, AdRequestBase responseHolder, LoadListener adListener, RequestFactory requestFactory, SignalsHelper signalsHelper) {
      this.clientFactory = clientFactory;
      this.responseHolder = responseHolder;
      this.adListener = adListener;
      this.requestFactory = requestFactory;
      this.signalsHelper = signalsHelper;
   }

   @Override
   public final LoadResult loadAd(PrivacySettings request, Bundle extras, RequestParams params, ResponseParams response) {
      AdRequestBase holder = this.responseHolder;
      holder.request = request;
      holder.extras = extras;
      holder.requestConfig = new RequestConfigHolder(response, params, requestFactory, (byte) 14);
      // The signals helper is attached only when the remote flag reads true. Otherwise the holder
      // keeps whatever helper it already had, because nothing here clears it.
      AdConfigKey flag = AdConfigFlags.attachSignalsHelper;
      if ((Boolean) zzba.zzc().get(flag)) {
         holder.signalsHelper = signalsHelper;
      }

      AdComponentImpl root = ((AdComponentImpl)clientFactory).root;
      RequestModule module = new RequestModule(holder);
      RequirementChecks.requireSet(LoadListener.class, adListener);
      AdLoader loader = (new AdLoaderComponent(root, new ModeProvider((byte) 27), adListener, module, new ModeSupplier((byte) 17), null, null)).build();
      // createRequest runs on the freshly built loader, and its request goes straight into load,
      // whose result is returned as this call's LoadResult.
      return loader.load(loader.createRequest());
   }
}
