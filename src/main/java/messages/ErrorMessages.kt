/*
 * Builds a JSON error string of the form {"identifier": id, "error": {"code": n, "message": text}}
 * through a companion function, so the abstract class is never instantiated.
 */
package messages

import org.json.JSONObject

abstract class ErrorMessages {

    companion object builder {

        fun buildError(identifier: String, code: Int, message: String): String {
            // Any exception while building yields the literal "{}" instead of propagating.
            return try {
                JSONObject()
                    .putOpt("identifier", identifier)
                    .putOpt(
                        "error",
                        JSONObject()
                            .putOpt("code", code)
                            .putOpt("message", message)
                    )
                    .toString()
            } catch (e: Exception) {
                "{}"
            }
        }

    }
}
