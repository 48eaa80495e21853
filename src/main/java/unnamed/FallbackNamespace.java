/*
 * Namespace marked as the fallback: it resolves no class names, returning null for each one, and
 * createMap returns a new empty HashMap on every call. The constructor passes its string straight
 * to NamespaceBase.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class FallbackNamespace extends NamespaceBase
{
    
    @Override
    public final Class resolveClass(String s)
    {
        return null;
    }
  
    @Override
    public final HashMap createMap()
    {
        return new HashMap();
    }

    @Override
    public final boolean isFallback()
    {
        return true;
    }

    @Override
    public final String getNamespace()
    {
        return StringFog.decrypt("","");
    }

   

    public FallbackNamespace(String s)
    {
        super(s);
    }
}
