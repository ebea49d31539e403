/*
 * Back-end stand-in (not the real server), mining, packages and premium: start, stop and finish a
 * mining session, buy a package, buy premium. Every active package mines in a session; its
 * earning is one_hour DOGE per hour.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.num;

import com.google.gson.JsonObject;

import java.util.List;

class Mining {

    Mining(BackendServer s) {
        State st = s.st;
        s.routes.put("user/start_mining.php", f -> {
            State.User u = s.unbanned(num(f, "id"));
            List<State.UserPackage> active = s.active(u);
            if (active.get(0).status == State.MINING) {
                throw fail(40, "Mining already started", "Kazım zaten başladı");
            }
            long now = s.now(), end = now + (s.premium(u) ? st.config.premium_earn_time : st.config.free_earn_time) * State.HOUR;
            for (State.UserPackage p : active) {
                p.status = State.MINING;
                p.mining_start_date = now;
                p.mining_end_date = end;
            }
            // A session opens a bonus window; the bonus is credited when the window ends.
            u.bonus = new State.Bonus();
            u.bonus.id = st.id();
            u.bonus.user_id = u.id;
            u.bonus.date = now;
            u.bonus.bonus = st.config.bonus;
            return s.ok("Mining started", "Kazım başladı");
        });
        s.routes.put("user/stop_mining.php", f -> {
            // Stopping forfeits the session's earning; stopping again is no error.
            for (State.UserPackage p : st.of(st.userPackages, s.unbanned(num(f, "id")).id)) {
                p.status = State.IDLE;
            }
            return s.ok("Mining stopped", "Kazım durduruldu");
        });
        s.routes.put("user/finished_mining.php", f -> {
            State.User u = s.user(num(f, "id"));
            double credit = 0;
            boolean mining = false;
            for (State.UserPackage p : st.of(st.userPackages, u.id)) {
                if (p.status == State.MINING) {
                    if (s.now() < p.mining_end_date - 60_000) {
                        throw fail(42, "Mining has not finished yet", "Kazım henüz bitmedi");
                    }
                    mining = true;
                    credit += st.pack(p.package_id).one_hour * (Math.min(p.mining_end_date, p.expire_date) - p.mining_start_date) / State.HOUR;
                }
            }
            if (!mining) {
                throw fail(41, "Mining is not running", "Kazım çalışmıyor");
            }
            for (State.UserPackage p : st.of(st.userPackages, u.id)) {
                p.status = State.IDLE;
            }
            u.balance += credit;
            u.earned += credit;
            return s.ok(String.format("%.4f DOGE added to your balance", credit), String.format("Bakiyenize %.4f DOGE eklendi", credit));
        });
        s.routes.put("user/buy_package.php", f -> {
            State.User u = s.unbanned(num(f, "user_id"));
            State.Pack pack = st.pack(num(f, "package_id"));
            List<State.UserPackage> active = s.active(u);
            long paid = active.stream().filter(p -> p.buy_price > 0).count();
            if (pack == null || pack.price == 0) {
                throw fail(52, "Package not available", "Paket mevcut değil");
            } else if (active.get(0).status == State.MINING) {
                throw fail(40, "You cannot buy a package while mining", "Kazım sürerken paket alınamaz");
            } else if (u.balance < pack.price) {
                throw fail(50, "Insufficient balance", "Yetersiz bakiye");
            } else if (paid >= (s.premium(u) ? st.config.max_buy_package_premium : st.config.max_buy_package_free)) {
                throw fail(51, "Package limit reached", "Paket limitine ulaşıldı");
            }
            u.balance -= pack.price;
            give(s, u, pack, s.now() + pack.day * State.DAY);
            return s.ok("Your package is ready", "Paketiniz hazır");
        });
        s.routes.put("user/buy_premium.php", f -> {
            State.User u = s.unbanned(num(f, "id"));
            if (s.premium(u)) {
                throw fail(53, "You are already premium", "Zaten premium üyesiniz");
            } else if (u.balance < st.config.premium_membership_price) {
                throw fail(50, "Insufficient balance", "Yetersiz bakiye");
            }
            u.balance -= st.config.premium_membership_price;
            premium(s, u, st.config.premium_membership_price, st.config.premium_membership_period);
            // The reply carries the new balance and membership, which the app keeps.
            JsonObject reply = s.ok("You are now premium", "Artık premium üyesiniz");
            reply.addProperty("balance", u.balance);
            reply.add("premium_log", s.snapshot(u).get("premium_log"));
            return reply;
        });
    }

    static void give(BackendServer s, State.User u, State.Pack pack, long expire) {
        State.UserPackage p = new State.UserPackage();
        p.id = s.st.id();
        p.user_id = u.id;
        p.package_id = pack.id;
        p.buy_price = pack.price;
        p.buy_date = s.now();
        p.expire_date = expire;
        s.st.userPackages.add(p);
    }

    static void premium(BackendServer s, State.User u, double price, int days) {
        State.PremiumLog p = new State.PremiumLog();
        p.id = s.st.id();
        p.user_id = u.id;
        p.buy_price = price;
        p.buy_date = s.now();
        p.end_date = s.now() + days * State.DAY;
        s.st.premiumLogs.add(p);
    }
}
