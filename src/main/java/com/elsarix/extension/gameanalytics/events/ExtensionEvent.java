/*
 * Holds the generic error event name and builds its payload, which formatErrorForEvent makes from
 * the message alone, leaving out the id.
 */
package com.elsarix.extension.gameanalytics.events;

public class ExtensionEvent
{

    //
    // Generic Events
    //

    public static String ERROR = "extension:error";


    public static String formatErrorForEvent(int id, String message)
    {
        return message;
    }

}
