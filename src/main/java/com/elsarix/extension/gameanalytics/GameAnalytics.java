/*
 * Holds the extension's identity constants and a static context slot that the AIR and Unity entry
 * points fill.
 */
package com.elsarix.extension.gameanalytics;

import com.elsarix.core.utils.IExtensionContext;

public class GameAnalytics
{

    public static final String                  ID                  = "com.elsarix.GameAnalytics";
    public static final String                  VERSION             = "1.0";
    public static final String                  IMPLEMENTATION      = "Android";


    /**
     * Null until an entry point stores a context in it.
     */
    public static IExtensionContext             context             = null;

}
