// Stand-in for the GameAnalytics SDK's GAValidator: a game key has 32 characters, a secret key 40.
package com.gameanalytics.sdk.validators;

public class GAValidator
{
    public static boolean validateKeys( String gameKey, String secretKey )
    {
        return gameKey != null && gameKey.length() == 32 && secretKey != null && secretKey.length() == 40;
    }
}
