/*
 * Passes the first argument as a string to setFakeAccessStatus, or null when the argument is null,
 * and always returns null. An empty argument array or a failed conversion is reported instead.
 */
package functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import app.util.ErrorReporter;
import valvolix.AgeRangeContext;

public class SetFakeAccessStatusFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            ((AgeRangeContext) context).getController().setFakeAccessStatus( args[0] == null ? null : args[0].getAsString() );
        }
        catch (Exception e)
        {
            ErrorReporter.reportError(e);
        }
        return result;
    }
}
