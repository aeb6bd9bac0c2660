/*
 * Passes the first argument as an int to setFakeAgeRangeError and always returns null. Unlike the
 * access status setter, a null or missing argument is not mapped to anything; it throws and is
 * reported.
 */
package functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import app.util.ErrorReporter;
import valvolix.AgeRangeContext;

public class SetFakeAgeRangeErrorFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            ((AgeRangeContext) context).getController().setFakeAgeRangeError( args[0].getAsInt() );
        }
        catch (Exception e)
        {
            ErrorReporter.reportError(e);
        }
        return result;
    }
}
