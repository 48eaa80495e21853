/*
 * Unmarshals transaction code 1 for the click-listener interface named in the constructor and
 * forwards it to the abstract onCustomClick, which subclasses implement. The arguments are read in
 * a fixed order, a binder and then a string. Every other transaction code is rejected by returning
 * false.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder stub for the custom click listener. Transaction 1 reads a template ad
 * binder and a string and passes both to {@code onCustomClick}.
 */
public abstract class OnCustomClickListenerStub extends BinderStub implements CustomClickCallback {

    public OnCustomClickListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int which, Parcel parcel, Parcel reply, int flags) {
        if (which != 1) return false;

        IBinder ibinder = parcel.readStrongBinder();
        CustomTemplateAdInterface templateAd;
        if (ibinder == null) {
            templateAd = null;
        } else {
            // A local implementation from the same process is used directly; otherwise the binder
            // is wrapped in a proxy. A null binder gives a null templateAd.
            IInterface localInterface = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            templateAd = localInterface instanceof CustomTemplateAdInterface
                    ? (CustomTemplateAdInterface) localInterface
                    : new CustomTemplateAdProxy(ibinder);
        }
        String assetName = parcel.readString();
        ParcelUtils.enforceNoDataAvail(parcel);

        onCustomClick(templateAd, assetName);

        // The success marker goes into the reply only after onCustomClick returns, so an exception
        // thrown there leaves it unwritten.
        reply.writeNoException();
        return true;
    }
}
