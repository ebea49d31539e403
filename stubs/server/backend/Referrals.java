/*
 * Back-end stand-in (not the real server), referrals: a referrer's list and the claim of a
 * referral's reward. The reference code is the referrer's username; a referral pays once the
 * referred user has confirmed the e-mail and mined referred_minimum_earn_doge.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.num;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Referrals {

    Referrals(BackendServer s) {
        State st = s.st;
        s.routes.put("user/referrals.php", f -> {
            List<State.Referral> rows = of(st, num(f, "user_id"));
            rows.forEach(r -> live(s, r));
            Collections.reverse(rows);
            return rows;
        });
        s.routes.put("user/referral_add_balance.php", f -> {
            for (State.Referral r : st.referrals) {
                if (r.id == num(f, "referral_id") && r.status == State.NOT_COMPLETED && live(s, r)) {
                    State.User referrer = s.user(r.referrer_id);
                    referrer.balance += r.earn;
                    r.status = State.COMPLETED;
                    r.updated = s.now();
                    return s.ok(String.format("%.2f DOGE added to your balance", r.earn), String.format("Bakiyenize %.2f DOGE eklendi", r.earn));
                }
            }
            throw fail(80, "Referral reward not available", "Referans ödülü alınamaz");
        });
    }

    static List<State.Referral> of(State st, int referrerId) {
        List<State.Referral> rows = new ArrayList<>();
        for (State.Referral r : st.referrals) {
            if (r.referrer_id == referrerId) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** Fills the referred user's live values and an open row's reward; true if it can be claimed. */
    private static boolean live(BackendServer s, State.Referral r) {
        State.User referred = s.user(r.referred_id);
        r.referred_username = referred.username;
        r.referred_user_confirm_email = referred.confirmed_date;
        r.referred_user_earn_doge = referred.earned;
        if (r.status == State.NOT_COMPLETED) {
            State.Config c = s.st.config;
            int done = 0;
            for (State.Referral other : of(s.st, r.referrer_id)) {
                done += other.status == State.COMPLETED ? 1 : 0;
            }
            int one = c.reference_level_one, two = one + c.reference_level_two, three = two + c.reference_level_three,
                    four = three + c.reference_level_four;
            r.earn = done < one ? c.reference_level_one_earn : done < two ? c.reference_level_two_earn
                    : done < three ? c.reference_level_three_earn : done < four ? c.reference_level_four_earn : c.reference_level_five_earn;
        }
        return (r.referred_email_confirm != State.MUST_CONFIRM || r.referred_user_confirm_email > 0)
                && r.referred_user_earn_doge >= r.referred_minimum_earn_doge;
    }
}
