/*
 * Builds JSON result strings for an identifier, wrapping either a caller-supplied result object or
 * an error with a nested code and message. Both are companion functions that return "{}" if
 * building throws.
 */
package messages

import org.json.JSONObject

abstract class ResultMessages {

    companion object builder {
        fun buildResult(identifier: String, result: JSONObject): String {
            return try {
                // The given JSONObject becomes the value of "result", so its keys sit one level
                // down, as in {"identifier":"a1","result":{"n":3}}.
                JSONObject()
                    .putOpt("identifier", identifier)
                    .putOpt("result", result)
                    .toString()
            } catch (e: Exception) {
                "{}"
            }
        }

        fun buildError(identifier: String, code: Int, message: String): String {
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
