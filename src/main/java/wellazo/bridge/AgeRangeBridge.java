package wellazo.bridge;

public interface AgeRangeBridge {

    void setAgeLimit(int ageLimit);

    void setUserToken(String userId);

    void requestAgeRange2();

    void dispose();

    String getStatus();

    String getToken();

    String getRangeResult();

    /**
     * Boxed types let any age bound or the timestamp be passed as null.
     */
    void submitAgeRange(Integer ageLower,
                        Integer ageUpper,
                        String ageRange,
                        String ageSource,
                        String ageStatus,
                        Long ageTimestmp,
                        String ageToken,
                        String ageRangeResult);

}
