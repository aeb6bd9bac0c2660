/*
 * Connects an extension context to the static GameAnalytics SDK. Each public method forwards its
 * arguments to the matching SDK call, and turns integer codes into SDK enums with valueOf where
 * needed. Each call wrapped in try/catch sends any exception to Errors.handleException; methods
 * with a result then return a neutral fallback: false, an empty string, 0 or the caller's default.
 * The stored context supplies the activity for initialization and carries events back out: an
 * ERROR event when the keys fail validation, and an UPDATED event each time the SDK reports new
 * remote configs to this object as its listener. That listener is attached and detached through
 * addEventListener, removeEventListener and dispose.
 */
package com.elsarix.extension.gameanalytics.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.gameanalytics.events.ExtensionEvent;
import com.elsarix.extension.gameanalytics.events.RemoteConfigsEvent;
import com.elsarix.extension.gameanalytics.utils.Errors;
import com.elsarix.extension.gameanalytics.utils.Logger;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdError;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GAErrorSeverity;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;
import com.gameanalytics.sdk.IRemoteConfigsListener;
import com.gameanalytics.sdk.validators.GAValidator;

public class GameAnalyticsController
        extends ActivityStateListener
        implements IRemoteConfigsListener
{

    /**
     * Log tag that initializeWithGameKey passes to Logger; it is the simple class name.
     */
    public final static String TAG                          = GameAnalyticsController.class.getSimpleName();

    ///////////////////////////////////////////////////////////
    // CONSTRUCTOR
    ///////////////////////////////////////////////////////////

    public GameAnalyticsController( IActivityResultExtensionContext context )
    {
        // Only stores the context; nothing is sent to the SDK until initializeWithGameKey or
        // another method is called.
        _extContext =   context;
    }

    /**
     * A remote configs listener still registered is removed, so the SDK no longer calls into the
     * disposed context.
     */
    public void dispose()
    {
        removeRemoteConfigsListener();
    }

    public boolean isSupported()
    {
        // Unconditionally true: no platform or SDK check is made here.
        return true;
    }


    ///////////////////////////////////////////////////////////
    // PUBLIC API
    ///////////////////////////////////////////////////////////

    public boolean initializeWithGameKey(String gameKey, String secretKey)
    {
        // Keys are checked with GAValidator before initialize, so keys that fail the check produce
        // an ERROR event and false and never reach the SDK. Returns true only when initialize
        // returned without throwing.
        Logger.d(TAG, "initializeWithGameKey()");
        try
        {
            if (!GAValidator.validateKeys(gameKey, secretKey))
            {
                Logger.d(TAG, "initializeWithGameKey(): ERROR: Game Key and Secret Key are not valid");
                // Error code 0 is passed, but formatErrorForEvent returns only the message, so the
                // event payload is just the text "Game Key and Secret Key are not valid".
                _extContext.dispatchEvent(ExtensionEvent.ERROR, ExtensionEvent.formatErrorForEvent(0, "Game Key and Secret Key are not valid") );
                return false;
            }

            // The SDK is given the activity currently held by the extension context.
            GameAnalytics.initialize(_extContext.getActivity(), gameKey, secretKey);
            return true;
        }
        catch (Exception e)
        {
            // Also covers an exception from validateKeys or getActivity, not only from initialize.
            Errors.handleException(e);
        }
        // If initialize throws, the exception is handled and false is returned.
        return false;
    }
    /**
     * Like every configure and set method below, true only means the SDK call returned without
     * throwing; it does not show whether the SDK accepted the value.
     */
    public boolean configureBuild(String version)
    {
        try
        {
            GameAnalytics.configureBuild(version);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    /**
     * The three custom dimension slots, 01 to 03, are configured by separate calls, and each array
     * is passed to the SDK as given, with no check here for null or empty.
     */
    public boolean configureAvailableCustomDimensions01(String[] customDimensions)
    {
        try
        {
            GameAnalytics.configureAvailableCustomDimensions01(customDimensions);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean configureAvailableCustomDimensions02(String[] customDimensions)
    {
        try
        {
            GameAnalytics.configureAvailableCustomDimensions02(customDimensions);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean configureAvailableCustomDimensions03(String[] customDimensions)
    {
        try
        {
            GameAnalytics.configureAvailableCustomDimensions03(customDimensions);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    /**
     * addResourceEvent takes currency and itemType as plain strings, with no check in this class
     * against the lists configured here.
     */
    public boolean configureAvailableResourceCurrencies(String[] currencies)
    {
        try
        {
            GameAnalytics.configureAvailableResourceCurrencies(currencies);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean configureAvailableResourceItemTypes(String[] itemTypes)
    {
        try
        {
            GameAnalytics.configureAvailableResourceItemTypes(itemTypes);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    /**
     * The id is forwarded unchanged; getUserId reads it back through the SDK and returns an empty
     * string if that read throws.
     */
    public boolean configureUserId(String userId)
    {
        try
        {
            GameAnalytics.configureUserId(userId);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean configureExternalUserId(String externalUserId)
    {
        try
        {
            GameAnalytics.configureExternalUserId(externalUserId);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean configureAutoDetectAppVersion(boolean enabled)
    {
        try
        {
            GameAnalytics.configureAutoDetectAppVersion(enabled);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }

    /**
     * Each logging and reporting switch below forwards one boolean. This wrapper keeps no copy of
     * the setting, so only the SDK holds the current value.
     */
    public boolean setEnabledInfoLog(boolean enabled)
    {
        try
        {
            GameAnalytics.setEnabledInfoLog(enabled);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean setEnabledVerboseLog(boolean enabled)
    {
        try
        {
            GameAnalytics.setEnabledVerboseLog(enabled);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean setEnabledManualSessionHandling(boolean enabled)
    {
        try
        {
            GameAnalytics.setEnabledManualSessionHandling(enabled);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean setGAIDTracking(boolean enabled)
    {
        try
        {
            GameAnalytics.setGAIDTracking(enabled);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean setEnabledErrorReporting(boolean enabled)
    {
        try
        {
            GameAnalytics.setEnabledErrorReporting(enabled);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean setEnabledEventSubmission(boolean enabled)
    {
        try
        {
            GameAnalytics.setEnabledEventSubmission(enabled);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    /**
     * Each setter targets one slot, matching the numbering of configureAvailableCustomDimensions01
     * to 03.
     */
    public boolean setCustomDimension01(String dimension)
    {
        try
        {
            GameAnalytics.setCustomDimension01(dimension);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean setCustomDimension02(String dimension)
    {
        try
        {
            GameAnalytics.setCustomDimension02(dimension);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    public boolean setCustomDimension03(String dimension)
    {
        try
        {
            GameAnalytics.setCustomDimension03(dimension);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }
    /**
     * The fields arrive as one string and are not parsed here, so any format rules are applied
     * only inside the SDK.
     */
    public boolean setGlobalCustomEventFields(String customFields)
    {
        try
        {
            GameAnalytics.setGlobalCustomEventFields(customFields);
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return false;
    }


    /**
     * Returns nothing, so a failure shows up only through Errors.handleException, and the caller
     * cannot tell a started session from a failed one.
     */
    public void startSession()
    {
        try
        {
            GameAnalytics.startSession();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }
    public void endSession()
    {
        try
        {
            GameAnalytics.endSession();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    /**
     * The full form adds receipt, signature and store; the shorter overload below sends only the
     * purchase fields. amount is an int and is forwarded as is.
     */
    public void addBusinessEvent(String currency, int amount, String itemType, String itemId, String cartType, String receipt, String signature, String store)
    {
        try
        {
            GameAnalytics.addBusinessEvent(currency, amount, itemType, itemId, cartType, receipt, signature, store);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public void addBusinessEvent(String currency, int amount, String itemType, String itemId, String cartType)
    {
        try
        {
            GameAnalytics.addBusinessEvent(currency, amount, itemType, itemId, cartType);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public void addResourceEvent(int flowType, String currency, float amount, String itemType, String itemId)
    {
        try
        {
            // flowType is an integer code mapped by GAResourceFlowType.valueOf. If that mapping or
            // the event call throws, the event is dropped and only Errors.handleException sees it.
            GameAnalytics.addResourceEvent(GAResourceFlowType.valueOf(flowType), currency, amount, itemType, itemId);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public void addProgressionEvent(int progressionStatus, String progression01, String progression02, String progression03)
    {
        try
        {
            // progressionStatus is mapped with GAProgressionStatus.valueOf; the three progression
            // strings are passed through as given, with no null check here.
            GameAnalytics.addProgressionEvent(GAProgressionStatus.valueOf(progressionStatus), progression01, progression02, progression03);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public void addProgressionEvent(int progressionStatus, String progression01, String progression02, String progression03, double score)
    {
        try
        {
            // Same as the overload above, plus a score that goes to the SDK as a double.
            GameAnalytics.addProgressionEvent(GAProgressionStatus.valueOf(progressionStatus), progression01, progression02, progression03, score);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    /**
     * eventId is passed unchanged; the overload below also attaches a numeric value.
     */
    public void addDesignEvent(String eventId)
    {
        try
        {
            GameAnalytics.addDesignEvent(eventId);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public void addDesignEvent(String eventId, double value)
    {
        try
        {
            GameAnalytics.addDesignEvent(eventId, value);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public void addErrorEvent(int severity, String message)
    {
        try
        {
            // severity is an integer code turned into GAErrorSeverity. If valueOf throws on a
            // code, no error event is sent.
            GameAnalytics.addErrorEvent(GAErrorSeverity.valueOf(severity), message);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    /**
     * The overloads differ only in the last parameter's type. An int argument selects the adError
     * overload, so a duration must be passed as a long to reach this one.
     */
    public void addAdEvent(int adAction, int adType, String adSdkName, String adPlacement, long duration)
    {
        try
        {
            // duration stays a long all the way to the SDK; both ad codes are mapped by their
            // enums' valueOf.
            GameAnalytics.addAdEvent(GAAdAction.valueOf(adAction), GAAdType.valueOf(adType), adSdkName, adPlacement, duration);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public void addAdEvent(int adAction, int adType, String adSdkName, String adPlacement, int adError)
    {
        try
        {
            // Here the last int is also a code, mapped by GAAdError.valueOf, so any of three enum
            // conversions can throw before the event is sent.
            GameAnalytics.addAdEvent(GAAdAction.valueOf(adAction), GAAdType.valueOf(adType), adSdkName, adPlacement, GAAdError.valueOf(adError));
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public void addAdEvent(int adAction, int adType, String adSdkName, String adPlacement)
    {
        try
        {
            // The shortest form sends only action, type, SDK name and placement.
            GameAnalytics.addAdEvent(GAAdAction.valueOf(adAction), GAAdType.valueOf(adType), adSdkName, adPlacement);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }

    public String getRemoteConfigsValueAsString(String key)
    {
        try
        {
            return GameAnalytics.getRemoteConfigsValueAsString(key);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        // An exception yields an empty string here, while the overload below falls back to the
        // caller's default.
        return "";
    }

    public String getRemoteConfigsValueAsString(String key, String defaultValue)
    {
        try
        {
            return GameAnalytics.getRemoteConfigsValueAsString(key, defaultValue);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        // On exception the caller's defaultValue is returned unchanged.
        return defaultValue;
    }

    public boolean isRemoteConfigsReady()
    {
        try
        {
            return GameAnalytics.isRemoteConfigsReady();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        // false on exception, which the caller sees the same way as configs not yet ready.
        return false;
    }

    public String getRemoteConfigsContentAsString()
    {
        try
        {
            return GameAnalytics.getRemoteConfigsContentAsString();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        // The whole remote configs content comes back as one string; an exception yields an empty
        // string.
        return "";
    }

    public String getUserId()
    {
        try
        {
            return GameAnalytics.getUserId();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        // Falls back to an empty string, as getExternalUserId below does.
        return "";
    }

    public String getExternalUserId()
    {
        try
        {
            return GameAnalytics.getExternalUserId();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return "";
    }

    public long getElapsedSessionTime()
    {
        try
        {
            return GameAnalytics.getElapsedSessionTime();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        // Returns 0 on exception; getElapsedTimeFromAllSessions below uses the same fallback.
        return 0;
    }

    public long getElapsedTimeFromAllSessions()
    {
        try
        {
            return GameAnalytics.getElapsedTimeFromAllSessions();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return 0;
    }

    public String getABTestingId()
    {
        try
        {
            return GameAnalytics.getABTestingId();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        // An empty string on exception, for both the A/B testing id and, below, its variant id.
        return "";
    }

    public String getABTestingVariantId()
    {
        try
        {
            return GameAnalytics.getABTestingVariantId();
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return "";
    }

    public void addEventListener(String eventName)
    {
        // Only the UPDATED event name has an effect. Any other name is ignored, and so is null,
        // because equals is called on the constant.
        if (RemoteConfigsEvent.UPDATED.equals(eventName))
        {
            addRemoteConfigsListener();
        }
    }


    public void removeEventListener(String eventName)
    {
        // Mirrors addEventListener: only UPDATED detaches the listener, and other names do
        // nothing.
        if (RemoteConfigsEvent.UPDATED.equals(eventName))
        {
            removeRemoteConfigsListener();
        }
    }


    public void addRemoteConfigsListener()
    {
        // Registers this object itself, so the SDK calls onRemoteConfigsUpdated below. Unlike most
        // methods here, this call has no try/catch, so an exception reaches the caller.
        GameAnalytics.addRemoteConfigsListener(this);
    }


    public void removeRemoteConfigsListener()
    {
        // Also reached from dispose. Like the add call it is not wrapped, so any exception
        // propagates to whoever called dispose or removeEventListener.
        GameAnalytics.removeRemoteConfigsListener(this);
    }

    ///////////////////////////////////////////////////////////
    // CALLBACKS
    ///////////////////////////////////////////////////////////

    @Override
    public void onRemoteConfigsUpdated()
    {
        // Invoked by the SDK through IRemoteConfigsListener while this object is registered. The
        // event carries an empty payload, so new values have to be fetched with
        // getRemoteConfigsContentAsString or getRemoteConfigsValueAsString.
        try
        {
            _extContext.dispatchEvent(RemoteConfigsEvent.UPDATED, "");
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
    }


    /**
     * Set once in the constructor and never reassigned; it supplies the activity for initialize
     * and the dispatchEvent channel for the ERROR and UPDATED events.
     */
    private IActivityResultExtensionContext _extContext;

}
