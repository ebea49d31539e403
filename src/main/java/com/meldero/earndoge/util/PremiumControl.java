/*
 * Reports whether any premium log entry has a current date earlier than its end date, and stores
 * the first such entry in a shared static field.
 */
package com.meldero.earndoge.util;

import androidx.annotation.Keep;

import com.meldero.earndoge.model.PremiumLog;

import java.util.List;

@Keep
public class PremiumControl {

    public static PremiumLog userPremiumDetails;

    /**
     * A null list or a null entry is caught and returns false, as does an empty list; in all three
     * cases userPremiumDetails keeps its previous value.
     */
    public static boolean isPremium(List<PremiumLog> premiumLogList) {
        try {
            for (PremiumLog premiumLog : premiumLogList) {
                if (premiumLog.getCurrent_date() < premiumLog.getEnd_date()) {
                    userPremiumDetails = premiumLog;
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
