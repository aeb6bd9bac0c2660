package com.elsarix.core.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elsarix.core.utils.IActivityResultHandler;

/**
 * Starts the Intent it is given in Intent.EXTRA_INTENT for a result, hands that result to
 * resultHandler and finishes. Lets a host without activity result callbacks (Unity) receive them.
 */
public class DispatchActivity extends Activity
{
    public static IActivityResultHandler resultHandler = null;


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        Intent intent = getIntent().getParcelableExtra( Intent.EXTRA_INTENT );
        startActivityForResult( intent, getIntent().getIntExtra( "extraRequestCode", 0 ) );
    }


    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        if (resultHandler != null)
        {
            resultHandler.onActivityResult( requestCode, resultCode, data );
        }
        finish();
    }
}
