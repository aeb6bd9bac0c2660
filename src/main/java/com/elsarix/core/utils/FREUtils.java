/*
 * Copies an FREArray into a String array in index order, converting each element with getAsString;
 * an element that fails to convert makes the whole call throw.
 */
package com.elsarix.core.utils;

import com.adobe.fre.FREArray;

public class FREUtils
{
    public static String[] GetObjectAsArrayOfStrings( FREArray array ) throws Exception
    {
        String[] strings = new String[(int) array.getLength()];
        for (int i = 0; i < strings.length; i++)
        {
            strings[i] = array.getObjectAt( i ).getAsString();
        }
        return strings;
    }
}
