package taltenor

import app.util.ErrorReporter
import com.google.android.play.agesignals.AgeSignalsResult
import java.util.Date
import org.json.JSONObject

/**
 * Converts between the string names used by the bridge and the integer codes of the age signals
 * library.
 */
sealed class AgeSignalsMapping {

    object Converter {
        /**
         * "shared" is 1, "not_shared" 2, "verification_required" 3, and accessStatusName is the
         * inverse. Unknown or null input gives null.
         */
        fun parseAccessStatus(raw: String?): Int? {
            if (raw == null) return null

            var status: Int? = null
            when (raw) {
                "not_shared" -> status = 2
                "shared" -> status = 1
                "verification_required" -> status = 3
            }

            return status
        }

        fun accessStatusName(status: Int?): String {
            when (status) {
                2 -> return "not_shared"
                1 -> return "shared"
                3 -> return "verification_required"
                else -> {
                    return "unknown"
                }
            }
        }

        /**
         * Unknown or null names give null; ageRangeSourceName turns null or any other code into
         * "unspecified".
         */
        fun parseAgeRangeSource(raw: String?): Int? {
            var source: Int? = null
            when (raw) {
                "tierA" -> source = 1
                "tierB" -> source = 2
                "tierC" -> source = 3
                "tierD" -> source = 4
            }

            return source
        }

        fun ageRangeSourceName(code: Int?): String {
            when (code) {
                1 -> return "tierA"
                2 -> return "tierB"
                3 -> return "tierC"
                4 -> return "tierD"
                else -> return "unspecified"
            }
        }

        fun approvalStatusName(code: Int?): String {
            when (code) {
                1 -> return "approved"
                2 -> return "pending"
                3 -> return "declined"
                else -> return "unspecified"
            }
        }

        fun parseApprovalStatus(raw: String?): Int? {
            // Unlike the other parsers, an unknown or null name yields 0 rather than null, so
            // setSignificantChangeStatus always receives a value.
            var status: Int? = 0
            when (raw) {
                "pending" -> status = 2
                "approved" -> status = 1
                "declined" -> status = 3
            }

            return status
        }

        /**
         * The status is always written, and the other fields only when a result is given. putOpt
         * skips null values, so unset ages, install id or date are absent from the JSON. The
         * approval date is written as epoch milliseconds under "mostRecentApprovalDate".
         */
        fun buildEventJson(result: AgeSignalsResult?, status: Int?): JSONObject {
            val json = JSONObject()
            try {
                json.putOpt("status", accessStatusName(status))
                if (result != null) {
                    val mostRecentDate: Date? = result.significantChangeApprovalDate()
                    val approvalDateMs = mostRecentDate?.time

                    json.putOpt("installId", result.installId())
                    json.putOpt("ageLower", result.ageLower())
                    json.putOpt("ageUpper", result.ageUpper())
                    json.putOpt("mostRecentApprovalDate", approvalDateMs)
                    json.putOpt("ageRangeSource", ageRangeSourceName(result.ageRangeSource()))
                    json.putOpt("significantChangeStatus", approvalStatusName(result.significantChangeStatus()))
                }
            } catch (e: Exception) {
                // On a JSON error the failure is reported and the partly filled object is still
                // returned.
                ErrorReporter.reportError(e)
            }

            return json
        }

        /**
         * Treats null, "" and the text "null" in any case as absent; for example "NULL" gives null
         * and "abc" gives "abc".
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
