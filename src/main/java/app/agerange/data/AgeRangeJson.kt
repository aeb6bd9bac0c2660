/*
 * Translates between the status strings held in UserData and those used in outgoing JSON, maps
 * response statuses to numeric error codes, and builds the JSONObject carried by success events.
 * fromJsonStatus and toJsonStatus are not exact inverses: "denied" and
 * "supervised_approval_denied" both read as CONSENT_NOT_GRANTED, which is always written back as
 * "supervised_approval_denied".
 */
package app.agerange.data

import app.util.ErrorReporter
import org.json.JSONObject

abstract class AgeRangeJson
{
    companion object
    {
        fun fromJsonStatus( status: String? ): String?
        {
            return when (status)
            {
            "verified" -> "VERIFIED"
            "supervised" -> "SUPERVISED"
            "denied" -> "CONSENT_NOT_GRANTED"
            "supervised_approval_denied" -> "CONSENT_NOT_GRANTED"
            "unknown" -> "UNKNOWN"
            "null" -> null

            else -> null
            }
        }


        // Expects the uppercase forms; anything unmatched, including null, empty or lowercase
        // input, yields the literal text "null" rather than a null value.
        fun toJsonStatus( status: String? ): String
        {
            return when (status)
            {
            "VERIFIED" -> "verified"
            "SUPERVISED" -> "supervised"
            "CONSENT_NOT_GRANTED" -> "supervised_approval_denied"
            "UNKNOWN" -> "unknown"
            "" -> "null"

            else -> "null"
            }
        }


        //
        //  Returns null for No Error
        //
        fun toErrorCode( status: String? ): Int?
        {
            // Any status not listed, null or empty included, yields 1, so only "SUCCESS" counts as
            // no error.
            return when ( status )
            {
            "FEATURE_NOT_SUPPORTED" -> -1
            "APP_NOT_OWNED" -> -9
            "INTERNAL_ERROR" -> -100
            "INTERNAL_TRANSIENT_ERROR" -> -8

            "SUCCESS" -> null

            else -> 1
            }
        }



        fun toJson( data: UserData ): JSONObject
        {
            // putOpt skips null values, so absent fields are simply left out, while userStatus is
            // always written because toJsonStatus never returns null.
            val json = JSONObject()
            try
            {
                json.putOpt("installId", data.userId )
                json.putOpt("userStatus", toJsonStatus(data.userStatus) )
                json.putOpt("ageLower", data.ageLower )
                json.putOpt("ageUpper", data.ageUpper )
                json.putOpt("mostRecentApprovalDate", data.mostRecentApprovalDate )

                json.putOpt("ageRangeSource", data.ageRangeSource )
                json.putOpt("significantChangeStatus", data.significantChangeStatus )
            }
            catch ( e: Exception )
            {
                ErrorReporter.reportError(e)
            }

            return json
        }

    }
}
