/*
 * Implements AgeRangeBridge by reading a single row from a content provider and turning it into
 * success or error events on the extension context. requestAgeRange returns a fresh request id at
 * once; the query runs on a one-shot single-thread executor, and its result or exception is posted
 * back to the main looper, where the callbacks map the row's status to an event. The fake fields,
 * set through the setFake methods, take over requestAgeRange before any query is made, and a fake
 * result wins over a fake error. Access and eligibility requests are answered at once with a "Not
 * supported" error event.
 */
package app.agerange.data

import wellazo.bridge.AgeRangeBridge
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import app.util.ErrorReporter
import app.util.Logger
import com.elsarix.core.ActivityStateListener
import com.elsarix.core.utils.IActivityResultExtensionContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import messages.ErrorMessages
import messages.EventMessages
import messages.ResultMessages

class AmazonAgeVerificationController(
    extContext: IActivityResultExtensionContext
)
    : ActivityStateListener(), AgeRangeBridge
{
    companion object
    {
        private const val TAG = "AmazonAgeVerificationController"


        // Runs on the executor thread and posts the outcome to the main looper, so the callbacks
        // and their event dispatch run on the main thread. Any exception from the query, including
        // the "No user data available" case, goes to onError.
        private fun fetchUserDataInBackground(
            controller: AmazonAgeVerificationController,
            context: Context,
            service: ExecutorService,
            onSuccess: (UserData) -> Unit,
            onError: (Exception) -> Unit)
        {
            try
            {
                val result: UserData = controller.queryUserData(
                    context,
                    CancellationSignal()
                )

                //  Deliver success on the main thread
                Handler(Looper.getMainLooper()).post {

                    deliverSuccess(onSuccess, result)
                }
            }
            catch ( e: Exception )
            {
                //  deliver error on the main thread
                Handler(Looper.getMainLooper()).post {

                    deliverError(onError, e)
                }
            }
            finally
            {
                // Each fetch creates its own executor for this one task, so it is shut down once
                // the task ends, whether the query succeeded or failed.
                service.shutdownNow()
            }
        }


        private fun deliverSuccess(onSuccess: (UserData) -> Unit, result: UserData)
        {
            onSuccess(result)
        }


        private fun deliverError(onError: (Exception) -> Unit, e: Exception)
        {
            onError(e)
        }



        private fun getColumnIndex(cursor: Cursor, name: String): Int
        {
            return cursor.getColumnIndex(name)
        }


        // getColumnIndex gives -1 for a missing column; both a missing column and a NULL cell
        // return null here rather than 0.
        private fun getIntColumn(cursor: Cursor, name: String): Int?
        {
            val index = getColumnIndex(cursor, name)
            return if (index >= 0 && !cursor.isNull(index))
            {
                cursor.getInt(index)
            }
            else
            {
                null
            }
        }


        // Same rules as getIntColumn: a missing column or a NULL cell returns null.
        private fun getStringColumn(cursor: Cursor, name: String): String?
        {
            val index = getColumnIndex(cursor, name)
            return if (index >= 0 && !cursor.isNull(index))
            {
                cursor.getString(index)
            }
            else
            {
                null
            }
        }

    }



    override fun requestAgeRange(): String
    {
        Logger.logDebug(TAG, "requestAgeRange()")

        // A new id per call lets callers match the later event to this request; it is returned on
        // every path, including errors.
        val requestId = UUID.randomUUID().toString()

        // A fake result is checked before a fake error and before the real query, and its event is
        // dispatched from inside this call rather than from a background thread.
        if (this.fakeResult != null)
        {
            try
            {
                this.extContext.dispatchEvent(
                    "requestagerange_success",
                    ResultMessages.builder
                        .buildResult(requestId,
                            AgeRangeJson.toJson(this.fakeResult!!))
                )
            }
            catch ( e: Exception )
            {
                ErrorReporter.reportError(e)
            }
            return requestId
        }

        // The fake code is passed through unchanged as the error event's code.
        if (this.fakeErrorCode != null)
        {
            try
            {
                this.extContext.dispatchEvent(
                    "requestagerange_error",
                    ResultMessages.builder
                        .buildError(requestId,
                            this.fakeErrorCode!!,
                            "Fake error with code ${this.fakeErrorCode!!}")
                )
            }
            catch ( e: Exception )
            {
                ErrorReporter.reportError(e)
            }
            return requestId
        }


        try
        {
            val context = this.extContext.activity

            // The fetch returns at once and the callbacks run later on the main thread. A row with
            // status "SUCCESS" becomes a success event; any other status goes through toErrorCode,
            // so an empty status from a missing column gives code 1 with the status in the
            // message. A thrown query error is reported with code -1.
            fetchUserDataAsync(context,
                onSuccess = { result ->

                    val error = AgeRangeJson.toErrorCode(result.status)
                    if (error == null)
                    {
                        //  Valid success result

                        extContext.dispatchEvent(
                            "requestagerange_success",
                            ResultMessages.builder
                                .buildResult(requestId,
                                    AgeRangeJson.toJson(result))
                        )
                    }
                    else
                    {
                        //  Valid error result

                        extContext.dispatchEvent(
                            "requestagerange_error",
                            ResultMessages.builder
                                .buildError(requestId,
                                    error,
                                    "Amazon response status: " + (result.status ?: "null"))
                        )
                    }
                },

                onError = { e: Exception ->

                    ErrorReporter.reportError(e)
                    this.extContext.dispatchEvent(
                        "requestagerange_error",
                        ResultMessages.builder
                            .buildError(requestId, -1, e.message ?: "Unknown error")
                    )
                })
        }
        catch ( e: Exception )
        {
            // Reached only if getting the activity or starting the fetch throws; it is reported
            // with code -1, like exceptions from the background query.
            ErrorReporter.reportError(e)
            this.extContext.dispatchEvent(
                "requestagerange_error",
                ResultMessages.builder
                    .buildError(requestId, -1, e.message ?: "Unknown error")
            )
        }

        return requestId
    }



    //
    //  Amazon does not provide access functionality
    //
    override fun requestAccessStatus(): String
    {
        Logger.logDebug(TAG, "requestAccessStatus()")

        val requestId = UUID.randomUUID().toString()

        // No query is made; the answer is always error code -1, and the id is returned as for a
        // real request.
        try
        {
            this.extContext.dispatchEvent(
                "request_access_error",
                EventMessages.builder.buildError(requestId, -1, "Not supported")
            )
        }
        catch ( e: Exception )
        {
            ErrorReporter.reportError(e)
        }

        return requestId
    }



    //
    //  Amazon does not provide eligibility functionality
    //
    override fun isEligibleForAgeRange(): String
    {
        Logger.logDebug(TAG, "isEligibleForAgeRange()")

        val requestId = UUID.randomUUID().toString()

        // Same pattern as requestAccessStatus: an immediate error event with code -1 and no query.
        try
        {
            this.extContext.dispatchEvent(
                "iseligibleforagerange_error",
                ErrorMessages.builder.buildError(requestId, -1, "Not supported")
            )
        }
        catch ( e: Exception )
        {
            ErrorReporter.reportError(e)
        }

        return requestId
    }



    //
    //      Fake
    //


    override fun setFakeAccessStatus( status: String? )
    {
        Logger.logDebug(TAG, "setFakeAccessStatus( status: $status )")

        //  Not used
        this.fakeAccessStatus = status
    }



    override fun setFakeAgeRangeResult(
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
        Logger.logDebug(TAG, "setFakeAgeRangeResult( lower: $lower, upper: $upper, status: $status, identifier: $identifier )" )

        // The status argument is not stored: the fake always carries "SUCCESS", so toErrorCode
        // treats it as a success. userStatus arrives in its lowercase JSON form and goes through
        // fromJsonStatus, so toJson writes known values back unchanged except "denied", which
        // returns as "supervised_approval_denied". ageRangeSource and significantChangeStatus are
        // filled only here, since queryUserData leaves them null.
        this.fakeResult = UserData(
            "SUCCESS",
            AgeRangeJson.fromJsonStatus(userStatus),
            lower,
            upper,
            identifier,
            mostRecentApprovalDate,
            ageRangeSource,
            significantChangeStatus,
        )
        // Precedence alone does not need this, since fakeResult is checked first, but it means a
        // later clearFakeAgeRangeResult falls back to the real query instead of an older fake
        // error.
        this.fakeErrorCode = null
    }


    //  Clear the fake result
    override fun clearFakeAgeRangeResult()
    {
        // Only the fake result is dropped; a fake error set after it stays in force.
        this.fakeResult = null
    }



    override fun setFakeAgeRangeError( errorCode: Int )
    {
        Logger.logDebug(TAG, "setFakeAgeRangeError( errorCode: $errorCode )" )

        this.fakeResult = null
        // A code of 0 removes the fake error, so 0 itself cannot be faked; fakeResult is cleared
        // because it would otherwise win in requestAgeRange.
        this.fakeErrorCode = if (errorCode != 0) errorCode else null
    }



    // Nothing is held between calls, since each executor shuts itself down after its one task.
    override fun dispose()
    {
    }



    private fun fetchUserDataAsync(
        context: Context,
        onSuccess: (UserData) -> Unit,
        onError: (Exception) -> Unit)
    {
        Logger.logDebug(TAG, "getMyDataAsync()")

        // A new executor per request, so overlapping requests each query on their own thread.
        val service: ExecutorService = Executors.newSingleThreadExecutor()
        service.submit {

            fetchUserDataInBackground(this, context, service, onSuccess, onError)
        }
    }




    // Runs on the worker thread and reads only the first row. use closes the cursor on every exit,
    // including the throw, and a null cursor or an empty result throws so the caller reports an
    // error.
    private fun queryUserData(context: Context, cancellationSignal: CancellationSignal): UserData
    {
        val contentResolver: ContentResolver = context.contentResolver

        contentResolver.query(dataUri, null, null, null, null, cancellationSignal)
            .use { cursor ->

                if (cursor == null || !cursor.moveToFirst())
                {
                    throw RuntimeException("No user data available")
                }

                // Missing text columns fall back to an empty string, not null: an empty
                // responseStatus maps to error code 1 in toErrorCode, and an empty userStatus
                // becomes "null" in the JSON.
                val status = getStringColumn(cursor, "responseStatus") ?: ""
                val userStatus = getStringColumn(cursor, "userStatus") ?: ""
                val ageLower = getIntColumn(cursor, "ageLower")
                val ageUpper = getIntColumn(cursor, "ageUpper")
                val userId = getStringColumn(cursor, "userId") ?: ""
                // A date that fails to parse becomes null and does not fail the query.
                val mostRecentApprovalDate =
                    parseToEpochMillis(getStringColumn(cursor, "mostRecentApprovalDate"))

                return UserData(
                    status,
                    userStatus,
                    ageLower,
                    ageUpper,
                    userId,
                    mostRecentApprovalDate,
                )
            }
    }



    // Accepts ISO-8601 date-times with an offset or "Z" and returns milliseconds since the epoch;
    // null, blank or unparsable input gives null.
    private fun parseToEpochMillis(value: String?): Long?
    {
        if (value.isNullOrBlank())
        {
            return null
        }

        val normalized: String = value.trim()

        try
        {
            // On API 26 and above, OffsetDateTime does the parsing and the manual pattern path
            // below is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                return OffsetDateTime.parse(normalized).toInstant().toEpochMilli()
            }

            var pattern: String
            var test = normalized

            // SimpleDateFormat's Z pattern needs an offset without a colon, so "Z" becomes "+0000"
            // and a trailing "+05:30" becomes "+0530"; input without either is left as it is.
            if (test.endsWith("Z"))
            {
                test = test.substring(0, test.length - 1) + "+0000"
            }
            else
            {
                val match = Regex("([+-]\\d{2}):(\\d{2})$").find(test)
                if (match != null)
                {
                    val start: Int = match.range.first
                    test = test.substring(0, start) + match.groupValues[1] + match.groupValues[2]
                }
            }

            // Input with a fractional part uses the millisecond pattern, and input without one
            // uses the seconds-only pattern.
            pattern = if (test.contains('.'))
            {
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            }
            else
            {
                "yyyy-MM-dd'T'HH:mm:ssZ"
            }

            val formatter: DateFormat = SimpleDateFormat(pattern, Locale.US)
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            formatter.isLenient = false
            return formatter.parse(test)?.time
        }
        catch (_: Exception)
        {
            return null
        }
    }


    private   val extContext: IActivityResultExtensionContext = extContext

    // Every real query reads from this URI; it is only assigned here.
    private   var dataUri: Uri = Uri.parse("content://amzn_appstore/getUserAgeData")


    //  Set these to fake the results of the service
    private   var fakeAccessStatus: String? = null
    private   var fakeResult: UserData? = null
    private   var fakeErrorCode: Int? = null

}
