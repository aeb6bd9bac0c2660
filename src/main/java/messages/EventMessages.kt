/*
 * Builds JSON event strings, either a status update pairing an identifier with a status text or an
 * error nesting a code and message. Both are companion functions, so the abstract class needs no
 * instance.
 */
package messages

import org.json.JSONObject

abstract class EventMessages {

    companion object builder {

        fun buildStatus(identifier: String, status: String): String {
            return try {
                // For example, ("a1", "running") gives {"identifier":"a1","status":"running"}, and
                // any exception yields "{}".
                JSONObject()
                    .putOpt("identifier", identifier)
                    .putOpt("status", status)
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
