/*
 * Picks one AgeRangeBridge provider by service name and forwards requests and fake settings to it.
 * initialise must come first: until it picks a provider, each request method dispatches its own
 * error event with code -2 and returns a fresh id, and the fake setters do nothing. Results of
 * real requests reach callers only as events carrying the returned id.
 */
package wellazo.bridge

import taltenor.AgeSignalsController
import taltenor.PlayStoreCheck
import app.agerange.data.AmazonAgeVerificationController
import app.agerange.data.AmazonStore
import app.util.Logger
import com.elsarix.core.ActivityStateListener
import com.elsarix.core.utils.IActivityResultExtensionContext
import java.util.UUID
import messages.EventMessages
import messages.ResultMessages

internal class AgeRangeController(extContext: IActivityResultExtensionContext)
    : ActivityStateListener()
{
    companion object
    {
        private const val TAG = "AgeRangeController"
    }



    /**
     * Resets before choosing, so a failed call leaves no provider, and a previous provider is
     * disposed even when the same service is chosen again. "default" prefers the store that
     * installed the app and then Play availability; unknown names give false.
     */
    fun initialise(service: String): Boolean
    {
        Logger.logDebug(TAG, "initialise(%s)", service)

        reset()

        this.provider = when ( service )
        {
        "amazon" ->
            AmazonAgeVerificationController(this.extContext)

        "google" ->
            AgeSignalsController(this.extContext)

        "default" ->
            if (AmazonStore.isInstalledFromAmazon(this.extContext.activity))
            {
                AmazonAgeVerificationController(this.extContext)
            }
            else if (PlayStoreCheck.Checker.isAvailableFromPlayStore(this.extContext.activity))
            {
                AgeSignalsController(this.extContext)
            }
            else
            {
                null
            }

        else -> null
        }

        return this.provider != null
    }


    /**
     * Only checks availability and creates no provider, so this can be true while isInitialised is
     * still false. "default" is true if either check passes.
     */
    fun isServiceSupported( service: String ): Boolean
    {
        Logger.logDebug(TAG, "isServiceSupported(%s)", service)

        return when ( service )
        {
        "amazon" ->
            AmazonStore.isInstalledFromAmazon(this.extContext.activity)

        "google" ->
            PlayStoreCheck.Checker.isAvailableFromPlayStore(this.extContext.activity)

        "default" ->
            (AmazonStore.isInstalledFromAmazon(this.extContext.activity)
                    || PlayStoreCheck.Checker.isAvailableFromPlayStore(this.extContext.activity))

        else -> false
        }
    }



    fun checkEligibility(): String
    {
        if (!isInitialised())
        {
            // The id is made here because there is no provider to make one.
            val requestId = UUID.randomUUID().toString()
            this.extContext.dispatchEvent(
                "iseligibleforagerange_error",
                EventMessages.builder
                    .buildError(requestId, -2, "Service not initialised")
            )
            return requestId
        }

        return this.provider?.isEligibleForAgeRange() ?: ""
    }



    fun isInitialised(): Boolean
    {
        return (this.provider != null)
    }




    //
    //  The results of this will be broadcast as events
    //
    fun requestAccess(): String
    {
        if (!isInitialised())
        {
            val requestId = UUID.randomUUID().toString()
            this.extContext.dispatchEvent(
                "request_access_error",
                EventMessages.builder
                    .buildError(requestId, -2, "Service not initialised")
            )
            return requestId
        }

        return this.provider?.requestAccessStatus() ?: ""
    }
    //
    //  The results of this will be broadcast as events
    //
    fun requestAgeRange(): String
    {
        if (!isInitialised())
        {
            val requestId = UUID.randomUUID().toString()
            this.extContext.dispatchEvent(
                "requestagerange_error",
                ResultMessages.builder
                    .buildError(requestId, -2, "Service not initialised")
            )
            return requestId
        }

        return this.provider?.requestAgeRange() ?: ""
    }



    fun reset()
    {
        // The old provider is disposed before it is dropped; AmazonAgeVerificationController has
        // nothing to release.
        this.provider?.dispose()
        this.provider = null
    }



    //
    //      Fake
    //


    fun setFakeAccessStatus( status: String? )
    {
        // Like the other fake setters, this does nothing before initialise. Fakes must be set
        // after it, and a later initialise drops them along with the old provider.
        this.provider?.setFakeAccessStatus(status)
    }



    fun setFakeAgeRangeResult(
        lower: Int?,
        upper: Int?,
        status: String?,
        identifier: String?,
        userStatus: String?,
        mostRecentApprovalDate: Long?,
        ageRangeSource: String?,
        significantChangeStatus: String?
    )
    {
        this.provider?.setFakeAgeRangeResult(
            lower,
            upper,
            status,
            identifier,
            userStatus,
            mostRecentApprovalDate,
            ageRangeSource,
            significantChangeStatus,
        )
    }



    fun clearFakeResult()
    {
        this.provider?.clearFakeAgeRangeResult()
    }



    fun setFakeAgeRangeError( error: Int )
    {
        this.provider?.setFakeAgeRangeError(error)
    }



    fun isAgeRangeAvailable(): Boolean
    {
        // Always true, whatever the initialisation state or service.
        return true
    }



    private   val extContext: IActivityResultExtensionContext = extContext
    /**
     * Null until initialise picks a provider, and null again after reset or a failed initialise.
     */
    private   var provider: AgeRangeBridge? = null

}
