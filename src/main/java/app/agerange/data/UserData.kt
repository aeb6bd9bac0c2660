/*
 * Mutable holder for one age-range response, filled from a provider row or from fake values.
 */
package app.agerange.data

class UserData(
    var status: String?,
    var userStatus: String?,
    var ageLower: Int?,
    var ageUpper: Int?,
    var userId: String?,
    var mostRecentApprovalDate: Long? = null,
    var ageRangeSource: String? = null,             //  For fake results
    var significantChangeStatus: String? = null,
)
