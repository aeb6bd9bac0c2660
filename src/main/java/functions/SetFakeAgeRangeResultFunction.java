/*
 * Maps up to eight optional arguments onto setFakeAgeRangeResult: lower and upper age as ints,
 * three strings, a number read as a double and cast to long, then two more strings. The cast drops
 * the fraction, so 12.9 becomes 12. The function always returns null, and a conversion failure is
 * reported.
 */
package functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import app.util.ErrorReporter;
import valvolix.AgeRangeContext;

public class SetFakeAgeRangeResultFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            // A missing or null argument is passed on as null.
            ((AgeRangeContext) context).getController().setFakeAgeRangeResult(
                    arg( args, 0 ) == null ? null : arg( args, 0 ).getAsInt(),
                    arg( args, 1 ) == null ? null : arg( args, 1 ).getAsInt(),
                    arg( args, 2 ) == null ? null : arg( args, 2 ).getAsString(),
                    arg( args, 3 ) == null ? null : arg( args, 3 ).getAsString(),
                    arg( args, 4 ) == null ? null : arg( args, 4 ).getAsString(),
                    arg( args, 5 ) == null ? null : (long) arg( args, 5 ).getAsDouble(),
                    arg( args, 6 ) == null ? null : arg( args, 6 ).getAsString(),
                    arg( args, 7 ) == null ? null : arg( args, 7 ).getAsString() );
        }
        catch (Exception e)
        {
            ErrorReporter.reportError(e);
        }
        return result;
    }


    /**
     * With two arguments, indexes 2 to 7 fall past the end and give null rather than an
     * ArrayIndexOutOfBoundsException.
     */
    private static FREObject arg( FREObject[] args, int index )
    {
        return (index < args.length) ? args[index] : null;
    }
}
