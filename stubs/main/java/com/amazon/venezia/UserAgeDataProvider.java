// Stand-in for the Amazon Appstore app's user age content provider, which the Appstore serves on a
// device under the authority amzn_appstore. It answers a query with one row of the user data the
// host gave it, or with no row when it has none.
package com.amazon.venezia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class UserAgeDataProvider extends ContentProvider
{
    private static final String[] COLUMNS =
            { "responseStatus", "userStatus", "ageLower", "ageUpper", "userId", "mostRecentApprovalDate" };

    private volatile Object[] row;

    /** The host: the user's data; until it is given, a query finds no row. */
    public void setUserData( String responseStatus, String userStatus, Integer ageLower, Integer ageUpper,
                             String userId, String mostRecentApprovalDate )
    {
        row = new Object[] { responseStatus, userStatus, ageLower, ageUpper, userId, mostRecentApprovalDate };
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
    {
        MatrixCursor cursor = new MatrixCursor( COLUMNS );
        if (row != null)
        {
            cursor.addRow( row );
        }
        return cursor;
    }

    @Override
    public String getType( Uri uri ) { return null; }

    @Override
    public Uri insert( Uri uri, ContentValues values ) { throw new UnsupportedOperationException(); }

    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs ) { throw new UnsupportedOperationException(); }

    @Override
    public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs ) { throw new UnsupportedOperationException(); }
}
