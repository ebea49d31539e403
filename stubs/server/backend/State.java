/*
 * Back-end stand-in (not the real server): the in-memory state of BackendServer. Field names are
 * the JSON keys the app's models read; transient fields stay on the server. Integer values are
 * those of the app's res/values/integers.xml.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

class State {

    static final long HOUR = 3_600_000L, DAY = 24 * HOUR, YEAR_2100 = 4_102_444_800_000L;
    static final int IDLE = 0, MINING = 1, CONFIRMED = 1, NOT_COMPLETED = 0, COMPLETED = 1, MUST_CONFIRM = 1;
    static final int CLOSED = 0, WAITING = 1, APPROVED = 4, DENIED = 5;
    static final int OFFER = 0, OTHER = 3, PAYMENT = 4, WITHDRAW = 5;

    static class Owned {
        int id, user_id;
    }

    static class Country {
        int id;
        String name, code, phone_code;

        Country(int id, String name, String code, String phone_code) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.phone_code = phone_code;
        }
    }

    static class User {
        int id, gender = -1, status;
        String email, password, username = "", name = "", surname = "", phone = "", wallet = "";
        Country country;
        double balance;
        long register_date, confirmed_date;
        Bonus bonus;
        BanLog ban_log;
        transient String token;
        transient int confirmCode;
        /** Lifetime mining credit, what referrals ask of a referred user. */
        transient double earned;
    }

    static class Pack {
        int id, day;
        String name;
        double price, one_hour, one_day, total_earning, percent;

        Pack(int id, String name, double price, int day, double one_hour) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.day = day;
            this.one_hour = one_hour;
            one_day = one_hour * 24;
            total_earning = one_day * day;
            percent = price > 0 ? (total_earning - price) * 100 / price : 0;
        }
    }

    static class UserPackage extends Owned {
        int package_id, status;
        double buy_price;
        long buy_date, expire_date, mining_start_date, mining_end_date;
    }

    static class PremiumLog extends Owned {
        double buy_price;
        long buy_date, end_date, current_date;
    }

    static class Bonus extends Owned {
        long date;
        double bonus, before_balance, after_balance;
        transient boolean credited;
    }

    static class BanLog extends Owned {
        String ban_reason, ban_description = "";
        long ban_start_date, ban_end_date;
    }

    static class Ticket extends Owned {
        int title, status;
        String user_mail, message, created, updated;
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String id, message, created, updated;
        int ticket_id, sender_id;
    }

    static class Withdrawal extends Owned {
        int ticket_id;
        String user_wallet, tx_id = "";
        double requested_doge_quantity, before_doge, after_doge;
        long created, confirmed, declined;
    }

    static class Payment extends Owned {
        int ticket_id;
        String tx_id, payment_date, sender_wallet;
        double amount_paid, before_balance, after_balance;
        long created, confirmed, declined;
    }

    static class Referral {
        int id, referrer_id, referred_id, referred_email_confirm = MUST_CONFIRM, status = NOT_COMPLETED;
        String referred_username = "";
        double referred_user_earn_doge, referred_minimum_earn_doge = 0.1, earn;
        long referred_user_confirm_email, created, updated;
    }

    static class Config {
        int id = 1, bonus_minute = 30, free_earn_time = 4, premium_earn_time = 8;
        int max_buy_package_free = 1, max_buy_package_premium = 3, minimum_user_registered_day = 7;
        int month_pull_max_free = 1, month_pull_max_premium = 2, notification_earn_finished = 1, notification_bonus_finished = 1;
        int premium_membership_period = 30, reference_maximum_referred = 100;
        int reference_level_one = 5, reference_level_two = 10, reference_level_three = 15, reference_level_four = 20, reference_level_five = 50;
        double bonus = 0.5, premium_membership_price = 100, withdraw_usdt = 10;
        double reference_level_one_earn = 1, reference_level_two_earn = 1.5, reference_level_three_earn = 2,
                reference_level_four_earn = 2.5, reference_level_five_earn = 3;
    }

    /** A sample sponsor, switched on; its links go to a reserved host that no one serves. */
    static class Ads {
        int id = 1, status = 1;
        String url_ads = "https://sponsor.example/earn-doge", url_telegram = "https://telegram.example/earndoge", icon = "", color = "";
        String title_en = "Our sponsor", title_tr = "Sponsorumuz";
        String text_one_en = "Trade DOGE with low fees.", text_one_tr = "DOGE'u düşük komisyonla al sat.";
        String text_two_en = "Keep your coins in a safe wallet.", text_two_tr = "Coinlerini güvenli bir cüzdanda sakla.";
        String text_three_en = "Learn crypto in five minutes a day.", text_three_tr = "Günde beş dakikada kripto öğren.";
        String text_telegram_en = "Join us on Telegram for news and bonus codes.", text_telegram_tr = "Haberler ve bonus kodları için Telegram'da bize katıl.";
    }

    static class Announcement {
        int id;
        long date;
        String description_en, description_tr;
    }

    static class Knowledge {
        int id;
        long date;
        String title_en, title_tr, description_en, description_tr;
    }

    static class Version {
        int id = 1, app_status = 1, min_version_code = 26, new_version_code = 26;
        String new_version_name = "2.6", link = "";
        String maintenance_title_en = "Maintenance", maintenance_title_tr = "Bakım",
                maintenance_description_en = "We will be back soon.", maintenance_description_tr = "Yakında döneceğiz.";
        String must_update_title_en = "Update required", must_update_title_tr = "Güncelleme gerekli",
                must_update_description_en = "Please update the app.", must_update_description_tr = "Lütfen uygulamayı güncelleyin.";
        String new_update_title_en = "New version", new_update_title_tr = "Yeni sürüm",
                new_update_description_en = "A new version is available.", new_update_description_tr = "Yeni bir sürüm var.";
    }

    final Config config = new Config();
    final Ads ads = new Ads();
    final Version version = new Version();
    final List<Country> countries = List.of(new Country(1, "Türkiye", "TR", "90"), new Country(2, "Germany", "DE", "49"),
            new Country(3, "United Kingdom", "GB", "44"), new Country(4, "United States", "US", "1"));
    final List<Pack> packages = List.of(new Pack(1, "Free", 0, 0, 0.05), new Pack(2, "Lucky", 50, 30, 0.1),
            new Pack(3, "Bronze", 100, 30, 0.2), new Pack(4, "Stable", 250, 30, 0.5),
            new Pack(5, "Silver", 500, 30, 1), new Pack(6, "Gold", 1000, 30, 2));
    final List<User> users = new ArrayList<>();
    final List<UserPackage> userPackages = new ArrayList<>();
    final List<PremiumLog> premiumLogs = new ArrayList<>();
    final List<Ticket> tickets = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Referral> referrals = new ArrayList<>();
    final List<Announcement> announcements = new ArrayList<>();
    final List<Knowledge> knowledge = new ArrayList<>();
    private int lastId;

    State(long now) {
        Announcement welcome = new Announcement();
        welcome.id = id();
        welcome.date = now - 10 * DAY;
        welcome.description_en = "Welcome! Invite your friends with your reference code and earn together.";
        welcome.description_tr = "Hoş geldiniz! Referans kodunuzla arkadaşlarınızı davet edin, birlikte kazanın.";
        announcements.add(welcome);
        Announcement a = new Announcement();
        a.id = id();
        a.date = now - DAY;
        a.description_en = "Premium members now mine twice as long.";
        a.description_tr = "Premium üyeler artık iki kat uzun kazıyor.";
        announcements.add(a);
        Knowledge k = new Knowledge();
        k.id = id();
        k.date = now - 7 * DAY;
        k.title_en = "What is mining?";
        k.title_tr = "Kazım nedir?";
        k.description_en = "Start a session and your packages earn DOGE every hour until it ends.";
        k.description_tr = "Bir oturum başlatın; paketleriniz oturum bitene kadar her saat DOGE kazanır.";
        knowledge.add(k);
        Knowledge premium = new Knowledge();
        premium.id = id();
        premium.date = now - 3 * DAY;
        premium.title_en = "Why premium?";
        premium.title_tr = "Neden premium?";
        premium.description_en = "Premium members mine longer sessions, see no ads and can withdraw.";
        premium.description_tr = "Premium üyeler daha uzun kazar, reklam görmez ve çekim yapabilir.";
        knowledge.add(premium);
    }

    /** A new id, unique over every kind of row, so no user id is ever a comment box value. */
    int id() {
        return ++lastId;
    }

    Pack pack(int id) {
        for (Pack p : packages) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    <T extends Owned> List<T> of(List<T> rows, int userId) {
        List<T> own = new ArrayList<>();
        for (T row : rows) {
            if (row.user_id == userId) {
                own.add(row);
            }
        }
        return own;
    }
}
