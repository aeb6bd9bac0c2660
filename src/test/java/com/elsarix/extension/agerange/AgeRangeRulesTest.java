/*
 * A plain JUnit test with no Robolectric runner. It checks the string and code conversions, the
 * event JSON built from an AgeSignalsResult, and the Amazon status and error code mapping. It also
 * checks that the three message builders nest an identifier with a status, result or error object.
 */
package com.elsarix.extension.agerange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.agerange.data.AgeRangeJson;
import app.agerange.data.UserData;
import com.google.android.play.agesignals.AgeSignalsResult;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Date;

import messages.ErrorMessages;
import messages.EventMessages;
import messages.ResultMessages;
import taltenor.AgeSignalsMapping;

/** The conversions and JSON shapes that the age range events rest on. */
public class AgeRangeRulesTest
{
    /**
     * Converter is a Kotlin object, reached from Java through its INSTANCE field. AgeRangeJson's
     * helpers sit on its Companion.
     */
    private static final AgeSignalsMapping.Converter MAPPING = AgeSignalsMapping.Converter.INSTANCE;
    private static final AgeRangeJson.Companion AMAZON = AgeRangeJson.Companion;

    @Test
    public void playCodesMapToNamesAndBack()
    {
        for (String name : new String[] { "shared", "not_shared", "verification_required" })
        {
            // Each name round trips through its code. An unknown name gives null when parsed and
            // "unknown" when a null code is named.
            assertEquals( name, MAPPING.accessStatusName( MAPPING.parseAccessStatus( name ) ) );
        }
        assertNull( MAPPING.parseAccessStatus( "bogus" ) );
        assertEquals( "unknown", MAPPING.accessStatusName( null ) );

        for (String name : new String[] { "tierA", "tierB", "tierC", "tierD" })
        {
            assertEquals( name, MAPPING.ageRangeSourceName( MAPPING.parseAgeRangeSource( name ) ) );
        }
        assertNull( MAPPING.parseAgeRangeSource( "tierE" ) );
        // 5 matches no tier constant, so it falls to "unspecified".
        assertEquals( "unspecified", MAPPING.ageRangeSourceName( 5 ) );

        for (String name : new String[] { "approved", "pending", "declined" })
        {
            assertEquals( name, MAPPING.approvalStatusName( MAPPING.parseApprovalStatus( name ) ) );
        }
        // Unlike the other parsers, approval parsing turns null into 0, and 0 is named
        // "unspecified".
        assertEquals( Integer.valueOf( 0 ), MAPPING.parseApprovalStatus( null ) );
        assertEquals( "unspecified", MAPPING.approvalStatusName( 0 ) );

        assertNull( MAPPING.nullIfEmpty( "" ) );
        // Matching "null" ignores case, so "NULL" counts as absent.
        assertNull( MAPPING.nullIfEmpty( "NULL" ) );
        assertEquals( "abc", MAPPING.nullIfEmpty( "abc" ) );
    }

    @Test
    public void playEventJsonCarriesOnlyWhatIsSet() throws Exception
    {
        // With no result, only status is written, and code 2 is named not_shared.
        assertEquals( "{\"status\":\"not_shared\"}", MAPPING.buildEventJson( null, 2 ).toString() );

        // Source 4 maps to tierD and status 2 to pending. The date of 1234 ms is written as 1234.
        // Upper age and install id are never set, so those keys are absent.
        AgeSignalsResult result = AgeSignalsResult.builder().setAgeLower( 16 ).setAgeRangeSource( 4 )
                .setSignificantChangeStatus( 2 ).setSignificantChangeApprovalDate( new Date( 1234L ) ).build();
        JSONObject json = MAPPING.buildEventJson( result, 1 );
        assertEquals( "{\"status\":\"shared\",\"ageLower\":16,\"mostRecentApprovalDate\":1234,"
                + "\"ageRangeSource\":\"tierD\",\"significantChangeStatus\":\"pending\"}", json.toString() );
    }

    @Test
    public void amazonStatusesAndErrorCodes()
    {
        // "denied" becomes CONSENT_NOT_GRANTED, but that maps back to supervised_approval_denied,
        // so this pair does not round trip while "verified" does. A null status is written as the
        // text "null".
        assertEquals( "CONSENT_NOT_GRANTED", AMAZON.fromJsonStatus( "denied" ) );
        assertEquals( "supervised_approval_denied", AMAZON.toJsonStatus( "CONSENT_NOT_GRANTED" ) );
        assertEquals( "verified", AMAZON.toJsonStatus( AMAZON.fromJsonStatus( "verified" ) ) );
        assertNull( AMAZON.fromJsonStatus( "other" ) );
        assertEquals( "null", AMAZON.toJsonStatus( null ) );

        // SUCCESS gives no error code. An empty status gives 1.
        assertNull( AMAZON.toErrorCode( "SUCCESS" ) );
        assertEquals( Integer.valueOf( -1 ), AMAZON.toErrorCode( "FEATURE_NOT_SUPPORTED" ) );
        assertEquals( Integer.valueOf( -100 ), AMAZON.toErrorCode( "INTERNAL_ERROR" ) );
        assertEquals( Integer.valueOf( -8 ), AMAZON.toErrorCode( "INTERNAL_TRANSIENT_ERROR" ) );
        assertEquals( Integer.valueOf( 1 ), AMAZON.toErrorCode( "" ) );

        UserData data = new UserData( "SUCCESS", null, 18, null, "install", null, null, null );
        // toJson leaves out null fields, but userStatus still appears, as the text "null".
        assertEquals( "{\"installId\":\"install\",\"userStatus\":\"null\",\"ageLower\":18}", AMAZON.toJson( data ).toString() );
    }

    @Test
    public void messagesNestTheirParts() throws Exception
    {
        assertEquals( "{\"identifier\":\"id\",\"status\":\"shared\"}", EventMessages.builder.buildStatus( "id", "shared" ) );
        assertEquals( "{\"identifier\":\"id\",\"result\":{\"a\":1}}", ResultMessages.builder.buildResult( "id", new JSONObject().put( "a", 1 ) ) );
        String error = "{\"identifier\":\"id\",\"error\":{\"code\":-2,\"message\":\"m\"}}";
        // All three builders produce the same nested error object for the same id, code and
        // message.
        assertEquals( error, ErrorMessages.builder.buildError( "id", -2, "m" ) );
        assertEquals( error, EventMessages.builder.buildError( "id", -2, "m" ) );
        assertEquals( error, ResultMessages.builder.buildError( "id", -2, "m" ) );
    }
}
