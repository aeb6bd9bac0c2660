// Stand-in for the AIR runtime's FREObject: an ActionScript value (String, int, Number, Boolean or
// null). Reading it as another type throws, as the runtime does.
package com.adobe.fre;

public class FREObject
{
    private final Object value;

    protected FREObject( Object value )
    {
        this.value = value;
    }

    public static FREObject newObject( String value ) { return new FREObject( value ); }

    public static FREObject newObject( int value ) { return new FREObject( value ); }

    public static FREObject newObject( double value ) { return new FREObject( value ); }

    public static FREObject newObject( boolean value ) { return new FREObject( value ); }

    public String getAsString() { return (String) as( String.class ); }

    public int getAsInt() { return (Integer) as( Integer.class ); }

    public double getAsDouble() { return ((Number) as( Number.class )).doubleValue(); }

    public boolean getAsBool() { return (Boolean) as( Boolean.class ); }

    private Object as( Class<?> type )
    {
        if (value == null ? type != String.class : !type.isInstance( value ))
        {
            throw new IllegalStateException( "Type mismatch: " + value + " is not a " + type.getSimpleName() );
        }
        return value;
    }
}
