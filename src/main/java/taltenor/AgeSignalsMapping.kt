/*
 * Converts between the string names used by the bridge and the integer constants of the Play age
 * signals model, and builds the JSON payload for age-range events. Parse functions turn strings
 * into codes for fake results, and name functions turn codes back into the same strings, so
 * "tierB" parses to TIER_B and is named "tierB" again. Everything is reached through the Converter
 * object.
 */
package taltenor

import app.util.ErrorReporter
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.model.AgeRangeSource
import com.google.android.play.agesignals.model.AgeSignalsStatus
import com.google.android.play.agesignals.model.SignificantChangeStatus
import java.util.Date
import org.json.JSONObject

sealed class AgeSignalsMapping {

    object Converter {
        /**
         * Unknown strings give null, the same as a null input.
         */
        fun parseAccessStatus(raw: String?): Int? {
            if (raw == null) return null

            var status: Int? = null
            when (raw) {
                "not_shared" -> status = AgeSignalsStatus.NOT_SHARED
                "shared" -> status = AgeSignalsStatus.SHARED
                "verification_required" -> status = AgeSignalsStatus.VERIFICATION_REQUIRED
            }

            return status
        }

        /**
         * Null or any unlisted code gives "unknown", the string requestAccessStatus reports and
         * buildEventJson writes.
         */
        fun accessStatusName(status: Int?): String {
            when (status) {
                AgeSignalsStatus.NOT_SHARED -> return "not_shared"
                AgeSignalsStatus.SHARED -> return "shared"
                AgeSignalsStatus.VERIFICATION_REQUIRED -> return "verification_required"
                else -> {
                    return "unknown"
                }
            }
        }

        fun parseAgeRangeSource(raw: String?): Int? {
            // Null or unmatched input stays null, so setAgeRangeSource receives null.
            var source: Int? = null
            when (raw) {
                "tierA" -> source = AgeRangeSource.TIER_A
                "tierB" -> source = AgeRangeSource.TIER_B
                "tierC" -> source = AgeRangeSource.TIER_C
                "tierD" -> source = AgeRangeSource.TIER_D
            }

            return source
        }

        fun ageRangeSourceName(code: Int?): String {
            when (code) {
                AgeRangeSource.TIER_A -> return "tierA"
                AgeRangeSource.TIER_B -> return "tierB"
                AgeRangeSource.TIER_C -> return "tierC"
                AgeRangeSource.TIER_D -> return "tierD"
                else -> return "unspecified"
            }
        }

        fun approvalStatusName(code: Int?): String {
            when (code) {
                SignificantChangeStatus.APPROVED -> return "approved"
                SignificantChangeStatus.PENDING -> return "pending"
                SignificantChangeStatus.DECLINED -> return "declined"
                else -> return "unspecified"
            }
        }

        fun parseApprovalStatus(raw: String?): Int? {
            // Unlike the other parsers, null or unmatched input yields UNSPECIFIED rather than
            // null.
            var status: Int? = SignificantChangeStatus.UNSPECIFIED
            when (raw) {
                "pending" -> status = SignificantChangeStatus.PENDING
                "approved" -> status = SignificantChangeStatus.APPROVED
                "declined" -> status = SignificantChangeStatus.DECLINED
            }

            return status
        }

        fun buildEventJson(result: AgeSignalsResult?, status: Int?): JSONObject {
            val json = JSONObject()
            try {
                // status is always written; putOpt skips null values, so null result fields, such
                // as a missing ageLower, are left out of the JSON rather than written as null.
                json.putOpt("status", accessStatusName(status))
                if (result != null) {
                    val mostRecentDate: Date? = result.significantChangeApprovalDate()
                    // The date goes out as epoch milliseconds, or is left out when absent.
                    val approvalDateMs = mostRecentDate?.time

                    json.putOpt("installId", result.installId())
                    json.putOpt("ageLower", result.ageLower())
                    json.putOpt("ageUpper", result.ageUpper())
                    json.putOpt("mostRecentApprovalDate", approvalDateMs)
                    json.putOpt("ageRangeSource", ageRangeSourceName(result.ageRangeSource()))
                    json.putOpt("significantChangeStatus", approvalStatusName(result.significantChangeStatus()))
                }
            } catch (e: Exception) {
                // A failure is reported and the partly filled object is still returned, so callers
                // get JSON either way.
                ErrorReporter.reportError(e)
            }

            return json
        }

        /**
         * Treats null, "" and the text "null" in any letter case as absent, e.g. "NULL" gives null
         * while " " is returned unchanged.
         */
        fun nullIfEmpty(value: String?): String? {
            if (value == null) {
                return null
            } else if (value.isEmpty()) {
                return null
            } else if (value.equals("null", ignoreCase = true)) {
                return null
            }

            return value
        }
    }

}
