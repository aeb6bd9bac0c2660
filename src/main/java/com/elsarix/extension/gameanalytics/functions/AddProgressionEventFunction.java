/*
 * Forwards an ActionScript progression-event call to the controller. A status int and three
 * progression strings are required, and a fifth score argument is optional. Exceptions go to
 * Errors.handleException, and the method returns null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class AddProgressionEventFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            int progressionStatus       = args[0].getAsInt();
            String progression01        = args[1].getAsString();
            String progression02        = args[2].getAsString();
            String progression03        = args[3].getAsString();
            // An absent or null fifth argument selects the overload without a score.
            if (args.length >= 5 && args[4] != null)
            {
                // The score stays a double, unlike the ad duration, which is truncated to a long.
                double score                = args[4].getAsDouble();
                ctx.controller().addProgressionEvent(progressionStatus, progression01, progression02, progression03, score);
            }
            else
            {
                ctx.controller().addProgressionEvent(progressionStatus, progression01, progression02, progression03);
            }
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
