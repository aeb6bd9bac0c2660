package valvolix;

import com.elsarix.core.utils.IExtensionContext;

/**
 * Holds a single extension context in a static field for global access.
 */
public abstract class ExtensionContextHolder
{
    public static IExtensionContext extensionContext;
}
