/*
 * Callback that receives a forwarded activity result from DispatchActivity.
 */
package com.elsarix.core.utils;

import android.content.Intent;

public interface IActivityResultHandler
{
    void onActivityResult( int requestCode, int resultCode, Intent data );
}
