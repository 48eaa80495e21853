/*
 * As a background job, reads a list of views from a field of an instance found by reflection,
 * copies it into a new ArrayList and posts that copy to the UI thread through ViewListDelivery.
 * The class, instance and field are cached in ReflectionCache after the first successful lookup.
 * Any failure is logged and delivers an empty list instead.
 */
package unnamed;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReflectiveListLoader implements BackgroundJob {
  public final AdLoaderCallback dataSource;

  public ReflectiveListLoader(AdLoaderCallback adLoaderCallback) {
    dataSource = adLoaderCallback;
  }

  @Override
  public final void execute() {
    ArrayList<View> arrayList;
    try {
      // Resolve the target instance once and cache it together with its class.
      Class<?> cls = ReflectionCache.targetClass;
      Object instance = ReflectionCache.instance;
      // The lookup is redone whenever either cached value is null.
      if (cls == null || instance == null) {
        cls = Class.forName(StringFog.decrypt("",
            ""));
        ReflectionCache.targetClass = cls;
        instance = cls.getMethod(ReflectionCache.instanceMethodName).invoke(null);
        ReflectionCache.instance = instance;
      }
      if (ReflectionCache.listField == null) {
        ReflectionCache.listField = cls.getDeclaredField(ReflectionCache.fieldName);
        ReflectionCache.listField.setAccessible(true);
      }
      Object obj = ReflectionCache.listField.get(instance);
      // Accepts a List or a View array; any other value, including null, yields an empty list.
      if (obj instanceof List) {
        arrayList = new ArrayList((List<View>) obj);
      } else {
        if (obj instanceof View[]) {
          arrayList = new ArrayList(Arrays.asList((View[]) obj));
        } else {
          arrayList = new ArrayList<>();
        }
      }
    } catch (Throwable th) {
      String tag = ReflectionCache.TAG;
      StringFog.decrypt("", "");
      th.getLocalizedMessage();
      Logger3.log(tag);
      arrayList = new ArrayList<>();
    }
    UiThreadExecutor.post(new ViewListDelivery(this, arrayList));
  }
}
