package com.elsarix.extension.gameanalytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Entry point the AIR runtime loads; it creates contexts and publishes the newest one in
 * GameAnalytics.context.
 */
public class GameAnalyticsExtension implements FREExtension {
		
	/** AIR RunTime calls this to initialize ANE */
		public void initialize() {
			
		}

    /** Air runtime calls this when it needs a new instance of ExtensionContext */
        public FREContext createContext(String extId) 
        {
    		GameAnalytics.context = new GameAnalyticsContext();
    		return (FREContext)GameAnalytics.context;
        }
        

    /** Air runtime call this when extension is being unloaded */    
        public void dispose() 
        {
            // Only the shared reference is cleared here.
            GameAnalytics.context = null;
        }
}
