/*
 * Serves age-range and access-status requests through the Play age signals API, or through a fake
 * manager once any test value is set. Each request method returns a fresh UUID at once and reports
 * the outcome later as a dispatched event carrying that id. The setFake methods fill three fields,
 * and createAgeSignalsManager builds a new manager from them on every request. requestAgeRange
 * chains an access request into a signals check on one manager, while requestAccessStatus stops
 * after access. Failures and synchronous exceptions go through handleError, which picks the
 * payload builder by event name.
 */
package taltenor

import app.util.ErrorReporter
import app.util.Logger
import wellazo.bridge.AgeRangeBridge
import com.elsarix.core.ActivityStateListener
import com.elsarix.core.utils.IActivityResultExtensionContext
import com.google.android.play.agesignals.AgeSignalsAccessRequest
import com.google.android.play.agesignals.AgeSignalsAccessResult
import com.google.android.play.agesignals.AgeSignalsException
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.model.AgeSignalsStatus
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager
import java.util.Date
import java.util.UUID
import messages.ErrorMessages
import messages.EventMessages
import messages.ResultMessages

class AgeSignalsController(
    private val extContext: IActivityResultExtensionContext
) : ActivityStateListener(), AgeRangeBridge {


    /**
     * Access status string as read by AgeSignalsMapping.Converter.parseAccessStatus; when null,
     * createAgeSignalsManager derives one from whether fakeResult is set.
     */
    private var fakeAccessStatus: String? = null
    /**
     * Result handed to the fake manager for the signals check, built by setFakeAgeRangeResult.
     */
    private var fakeResult: AgeSignalsResult? = null
    /**
     * Error code the fake manager gets as an AgeSignalsException; null means no error, and zero is
     * stored as null.
     */
    private var fakeErrorCode: Int? = null

    override fun setFakeAccessStatus(status: String?) {
        Logger.logDebug(TAG, "setFakeAccessStatus( status: $status )")
        fakeAccessStatus = status
    }

    override fun setFakeAgeRangeResult(
        ageLower: Int?,
        ageUpper: Int?,
        ageSignalsStatus: String?,
        installId: String?,
        userStatus: String?,
        significantChangeApprovalDate: Long?,
        ageRangeSource: String?,
        significantChangeStatus: String?
    ) {
        Logger.logDebug(
            TAG, "setFakeAgeRangeResult( " +
                    "lower: $ageLower, upper: $ageUpper, status: $ageSignalsStatus, identifier: $installId" +
                    " )"
        )
        // Unrecognised source strings become null, unrecognised approval strings become
        // UNSPECIFIED, and an empty or "null" install id becomes null.
        val builder = AgeSignalsResult.builder()
            .setAgeRangeSource(AgeSignalsMapping.Converter.parseAgeRangeSource(ageRangeSource))
            .setSignificantChangeStatus(AgeSignalsMapping.Converter.parseApprovalStatus(significantChangeStatus))
            .setInstallId(AgeSignalsMapping.Converter.nullIfEmpty(installId))

        // Null or negative bounds leave the field unset, so a caller can pass -1 to mean absent; a
        // non-positive date is skipped the same way below.
        if (ageLower != null && ageLower >= 0) {
            builder.setAgeLower(ageLower)
        }

        if (ageUpper != null && ageUpper >= 0) {
            builder.setAgeUpper(ageUpper)
        }

        if (significantChangeApprovalDate != null && significantChangeApprovalDate > 0L) {
            // The value is epoch milliseconds, and buildEventJson writes the same number back out.
            builder.setSignificantChangeApprovalDate(Date(significantChangeApprovalDate))
        }

        // The status is overwritten even with null, which lets createAgeSignalsManager fall back
        // to "shared" now that a result exists; any earlier error code is dropped so the result
        // takes effect.
        fakeAccessStatus = ageSignalsStatus
        fakeResult = builder.build()
        fakeErrorCode = null
    }

    override fun clearFakeAgeRangeResult() {
        Logger.logDebug(TAG, "clearFakeAgeRangeResult()")
        // Only the result is cleared; a fake status or error code that is still set keeps requests
        // on the fake manager.
        fakeResult = null
    }

    override fun setFakeAgeRangeError(errorCode: Int) {
        Logger.logDebug(TAG, "setFakeAgeRangeError( errorCode: $errorCode )")
        fakeResult = null
        // The access status is kept, so with no status set the fake access result is "not_shared"
        // and requestAgeRange stops before calling checkAgeSignals.
        fakeErrorCode = if (errorCode != 0) errorCode else null
    }

    /**
     * The class holds only plain values, so there is nothing to release.
     */
    override fun dispose() {
    }


    private fun hasFakeResult(): Boolean {
        // Any one configured value routes requests to the fake manager and skips the Play
        // availability check.
        return fakeAccessStatus != null || fakeResult != null || fakeErrorCode != null
    }

    fun isGooglePlayAvailable(): Boolean {
        // Only Play services availability is tested, through PlayStoreCheck.
        return PlayStoreCheck.Checker.isAvailableFromPlayStore(extContext.activity)
    }

    // Uses a fake manager as soon as any fake status, result or error has been configured
    private fun createAgeSignalsManager(): AgeSignalsManager {

        if (!hasFakeResult()) {
            return AgeSignalsManagerFactory.create(extContext.activity)

        }

        // A new fake is built per call, so a request uses the values current when it starts; later
        // setFake calls do not change a request already running.
        val fake = FakeAgeSignalsManager()

        // Example: a result with no status gives "shared", so requestAgeRange goes on to the
        // check; only an error code set gives "not_shared".
        val status = fakeAccessStatus ?: if (fakeResult != null) {
            "shared"
        } else {
            "not_shared"
        }

        val accessResult = AgeSignalsAccessResult.builder()
            .setAgeSignalsStatus(AgeSignalsMapping.Converter.parseAccessStatus(status))
            .build()
        fake.setNextAgeSignalsAccessResult(accessResult)

        // Only one of these is ever non-null, because setFakeAgeRangeError clears the result and
        // setFakeAgeRangeResult clears the error code.
        if (fakeErrorCode != null) {
            fake.setNextAgeSignalsException(AgeSignalsException(fakeErrorCode!!))
        } else if (fakeResult != null) {
            fake.setNextAgeSignalsResult(fakeResult!!)
        }

        return fake

    }


    override fun requestAgeRange(): String {
        Logger.logDebug(TAG, "requestAgeRange()")
        // The id is returned immediately and put in every event for this call, so the caller can
        // match the asynchronous answer.
        val requestId = UUID.randomUUID().toString()
        try {
            // The not-supported error uses code -1 and ResultMessages, the same builder
            // handleError picks for requestagerange_error.
            if (!hasFakeResult() && !isGooglePlayAvailable()) {
                extContext.dispatchEvent(
                    "requestagerange_error",
                    ResultMessages.buildError(requestId, -1, "Not supported")
                )
                return requestId
            }


            val request = AgeSignalsAccessRequest.builder()
                .setActivity(extContext.activity)
                .build()

            // One manager serves both the access request and the later check, which keeps a fake's
            // queued results on the same instance.
            val manager = createAgeSignalsManager()

            manager.requestAgeSignalsAccess(request)
                .addOnSuccessListener { accessResult ->
                    val status = accessResult.ageSignalsStatus()
                    Logger.logDebug(TAG, "requestAgeRange() - access success status: $status")

                    // The age signals are only checked when access has been shared
                    if (status != AgeSignalsStatus.SHARED) {
                        extContext.dispatchEvent(
                            "requestagerange_success",
                            ResultMessages.buildResult(
                                requestId,
                                AgeSignalsMapping.Converter.buildEventJson(null, status)
                            )
                        )
                        return@addOnSuccessListener
                    }

                    val checkRequest = AgeSignalsRequest.builder().build()
                    manager.checkAgeSignals(checkRequest)
                        .addOnSuccessListener { signalsResult ->
                            Logger.logDebug(TAG, "requestAgeRange() - check success")
                            // The status written is the one that just passed the SHARED test, read
                            // again from the access result.
                            extContext.dispatchEvent(
                                "requestagerange_success",
                                ResultMessages.buildResult(
                                    requestId,
                                    AgeSignalsMapping.Converter.buildEventJson(
                                        signalsResult,
                                        accessResult.ageSignalsStatus()
                                    )
                                )
                            )
                        }
                        .addOnFailureListener { checkError ->
                            Logger.logDebug(
                                TAG,
                                "requestAgeRange() - check error: ${checkError.message}"
                            )
                            // Check failures and access failures both end as requestagerange_error
                            // events.
                            this.handleError(checkError, requestId, "requestagerange_error")
                        }
                }
                .addOnFailureListener { accessError ->
                    this.logRangeError(requestId, accessError)
                }

        } catch (e: Exception) {
            // Synchronous failures, such as building the request or creating the manager, also
            // become events; the id is returned either way.
            this.handleError(e, requestId, "requestagerange_error")
        }
        return requestId
    }

    override fun requestAccessStatus(): String {
        Logger.logVerbose(TAG, "requestAccessStatus()")
        val requestId = UUID.randomUUID().toString()
        try {
            // Not-supported here uses EventMessages, matching handleError's request_access_error
            // branch.
            if (!hasFakeResult() && !isGooglePlayAvailable()) {
                extContext.dispatchEvent(
                    "request_access_error",
                    EventMessages.buildError(requestId, -1, "Not supported")
                )
                return requestId
            }

            val request = AgeSignalsAccessRequest.builder()
                .setActivity(extContext.activity)
                .build()

            val manager = createAgeSignalsManager()
            manager.requestAgeSignalsAccess(request)
                .addOnSuccessListener { result ->
                    val status = result.ageSignalsStatus()
                    Logger.logDebug(
                        TAG,
                        "requestAgeSignalsAccess() - access success status: $status"
                    )
                    // The status name is "unknown" for any code the mapping does not list.
                    extContext.dispatchEvent(
                        "request_access_complete",
                        EventMessages.buildStatus(
                            requestId,
                            AgeSignalsMapping.Converter.accessStatusName(status)
                        )
                    )
                }
                .addOnFailureListener { error ->
                    this.logAccessError(requestId, error)
                }
        } catch (e: Exception) {
            this.handleError(e, requestId, "request_access_error")
        }
        return requestId
    }

    override fun isEligibleForAgeRange(): String {
        Logger.logDebug(TAG, "isEligibleForAgeRange()")
        val requestId = UUID.randomUUID().toString()
        try {
            // Always reports not supported with code -1; no Play call is made.
            extContext.dispatchEvent(
                "iseligibleforagerange_error",
                ErrorMessages.buildError(requestId, -1, "Not supported")
            )
        } catch (e: Exception) {
            // A failing dispatch is only reported, since sending the error event is what failed.
            ErrorReporter.reportError(e)
        }
        return requestId
    }


    /**
     * Both wrappers only add a debug log naming the stage before handleError.
     */
    private fun logAccessError(requestId: String, error: Exception) {
        Logger.logDebug(TAG, "requestAgeSignalsAccess() - access error: ${error.message}")
        this.handleError(error, requestId, "request_access_error")
    }

    private fun logRangeError(requestId: String, error: Exception) {
        Logger.logDebug(TAG, "requestAgeRange() - access error: ${error.message}")
        this.handleError(error, requestId, "requestagerange_error")
    }

    fun handleError(e: Exception, requestId: String, eventName: String) {
        ErrorReporter.reportError(e)

        // Only AgeSignalsException carries an API error code; any other exception becomes code 1,
        // e.g. one with a null message gives code 1 and "Unknown error".
        val errorCode = if (e is AgeSignalsException) {
            e.errorCode
        } else {
            1
        }

        // The builder must match the event's message family; any other name, including
        // requestagerange_error, uses ResultMessages.
        val payload = when (eventName) {
            "request_access_error" -> EventMessages.buildError(requestId, errorCode, e.message ?: "Unknown error")
            "iseligibleforagerange_error" -> ErrorMessages.buildError(requestId, errorCode, e.message ?: "Unknown error")
            else -> ResultMessages.buildError(requestId, errorCode, e.message ?: "Unknown error")
        }

        extContext.dispatchEvent(eventName, payload)
    }

    companion object {
        private const val TAG = "AgeSignalsController"

    }

}
