/*
 * Declares an age range backend: request methods for age range, access status and eligibility that
 * each return a String, setters that install a fake result, error or status, a clear method, and
 * dispose.
 */
package wellazo.bridge;

public interface AgeRangeBridge {

    void setFakeAgeRangeError(int errorCode);

    void setFakeAccessStatus(String status);

    void clearFakeAgeRangeResult();

    void dispose();

    String requestAgeRange();

    String requestAccessStatus();

    String isEligibleForAgeRange();

    /**
     * Boxed types allow null for any numeric field.
     */
    void setFakeAgeRangeResult(Integer lower,
                               Integer upper,
                               String status,
                               String identifier,
                               String userStatus,
                               Long mostRecentApprovalDate,
                               String ageRangeSource,
                               String significantChangeStatus);

}
