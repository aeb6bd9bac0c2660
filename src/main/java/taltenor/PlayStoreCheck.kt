/*
 * Reports whether Google Play services are usable on the device, treating any result other than
 * SUCCESS, or any throwable from the check, as unavailable.
 */
package taltenor

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

sealed class PlayStoreCheck {

    object Checker {
        fun isPlayServicesAvailable(activity: Context): Boolean {
            return try {
                val availability = GoogleApiAvailability.getInstance()
                val status = availability.isGooglePlayServicesAvailable(activity)
                status == ConnectionResult.SUCCESS
            } catch (tr: Throwable) {
                false
            }
        }

        /**
         * Answers with the Play services check alone; no separate store check is made here.
         */
        fun isAvailableFromPlayStore(context: Context): Boolean {
            return isPlayServicesAvailable(context)
        }
    }


    companion object {
        private const val playStorePackage = "com.android.vending"
    }

}
