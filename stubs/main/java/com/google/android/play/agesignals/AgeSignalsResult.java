// Stand-in for Google Play's age signals library: the user's age signals. Each field is null
// until it is set.
package com.google.android.play.agesignals;

import java.util.Date;

public class AgeSignalsResult
{
    private Integer ageLower;
    private Integer ageUpper;
    private String installId;
    private Integer ageRangeSource;
    private Integer significantChangeStatus;
    private Date significantChangeApprovalDate;

    public Integer ageLower() { return ageLower; }

    public Integer ageUpper() { return ageUpper; }

    public String installId() { return installId; }

    public Integer ageRangeSource() { return ageRangeSource; }

    public Integer significantChangeStatus() { return significantChangeStatus; }

    public Date significantChangeApprovalDate() { return significantChangeApprovalDate; }

    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private final AgeSignalsResult result = new AgeSignalsResult();

        public Builder setAgeLower( Integer ageLower ) { result.ageLower = ageLower; return this; }

        public Builder setAgeUpper( Integer ageUpper ) { result.ageUpper = ageUpper; return this; }

        public Builder setInstallId( String installId ) { result.installId = installId; return this; }

        public Builder setAgeRangeSource( Integer source ) { result.ageRangeSource = source; return this; }

        public Builder setSignificantChangeStatus( Integer status ) { result.significantChangeStatus = status; return this; }

        public Builder setSignificantChangeApprovalDate( Date date ) { result.significantChangeApprovalDate = date; return this; }

        public AgeSignalsResult build()
        {
            return result;
        }
    }
}
