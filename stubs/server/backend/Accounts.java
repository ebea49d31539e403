/*
 * Back-end stand-in (not the real server), accounts: register, login (info.php), token, profile,
 * wallet, password, e-mail confirmation and the country list.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.invalid;
import static backend.BackendServer.num;
import static backend.BackendServer.text;

import java.security.SecureRandom;
import java.util.Map;

class Accounts {

    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();

    Accounts(BackendServer s) {
        this.s = s;
        State st = s.st;
        s.routes.put("user/register.php", f -> {
            String email = text(f, "email"), password = f.getOrDefault("password", ""), code = text(f, "reference_code");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw fail(11, "E-mail address is not valid", "E-posta adresi geçersiz");
            } else if (password.length() < 6) {
                throw fail(15, "Password is too short", "Şifre çok kısa");
            } else if (s.find(email) != null) {
                throw fail(12, "This e-mail is already registered", "Bu e-posta zaten kayıtlı");
            }
            State.User referrer = null;
            if (!code.isEmpty() && !code.equals("0")) {
                for (State.User u : st.users) {
                    referrer = u.username.equalsIgnoreCase(code) ? u : referrer;
                }
                if (referrer == null || Referrals.of(st, referrer.id).size() >= st.config.reference_maximum_referred) {
                    throw fail(14, "Reference code is not valid", "Referans kodu geçersiz");
                }
            }
            State.User u = new State.User();
            u.id = st.id();
            u.email = email;
            u.password = password;
            u.register_date = s.now();
            st.users.add(u);
            Mining.give(s, u, st.pack(1), State.YEAR_2100);
            if (referrer != null) {
                State.Referral r = new State.Referral();
                r.id = st.id();
                r.referrer_id = referrer.id;
                r.referred_id = u.id;
                r.created = r.updated = s.now();
                st.referrals.add(r);
            }
            return s.ok("Registration successful, you can log in", "Kayıt başarılı, giriş yapabilirsiniz");
        });
        s.routes.put("user/info.php", f -> {
            State.User u = s.find(text(f, "email"));
            if (u == null) {
                throw fail(20, "User not found", "Kullanıcı bulunamadı");
            } else if (!u.password.equals(f.get("password"))) {
                throw fail(21, "Wrong password", "Şifre hatalı");
            }
            return s.snapshot(u);
        });
        s.routes.put("user/token.php", f -> {
            s.user(num(f, "user_id")).token = text(f, "token");
            return s.ok("Token saved", "Token kaydedildi");
        });
        s.routes.put("user/complete_profile.php", f -> {
            State.User u = s.user(num(f, "id"));
            String username = text(f, "username");
            State.User other = s.find(username);
            if (username.length() < 4 || username.matches("[0-9_-]+") || username.contains("@")) {
                throw fail(13, "This username is not valid", "Bu kullanıcı adı geçersiz");
            } else if (other != null && other != u) {
                throw fail(13, "This username is taken", "Bu kullanıcı adı alınmış");
            }
            profile(u, f);
            u.username = username;
            return s.ok("Your profile is complete", "Profiliniz tamamlandı");
        });
        s.routes.put("user/edit_profile.php", f -> {
            profile(auth(num(f, "id"), text(f, "email"), f.get("password")), f);
            return s.ok("Your profile has been updated", "Profiliniz güncellendi");
        });
        s.routes.put("user/edit_wallet.php", f -> {
            State.User u = auth(num(f, "id"), text(f, "email"), f.get("password"));
            if (text(f, "wallet").isEmpty()) {
                throw invalid();
            }
            u.wallet = text(f, "wallet");
            return s.ok("Your wallet has been updated", "Cüzdanınız güncellendi");
        });
        s.routes.put("user/change_password.php", f -> {
            State.User u = auth(num(f, "id"), text(f, "email"), f.get("old_password"));
            if (f.getOrDefault("new_password", "").length() < 6) {
                throw fail(15, "Password is too short", "Şifre çok kısa");
            }
            u.password = f.get("new_password");
            return s.ok("Your password has been changed", "Şifreniz değiştirildi");
        });
        s.routes.put("user/forgot_password.php", f -> {
            State.User u = s.byEmail(text(f, "email"));
            u.password = Long.toString(1_000_000_000L + random.nextInt(1_000_000_000), 36);
            s.mail(u, f.get("language"), "Your new password: " + u.password, "Yeni şifreniz: " + u.password);
            return s.ok("A new password has been sent to your e-mail", "Yeni şifreniz e-postanıza gönderildi");
        });
        s.routes.put("user/send_confirm_code.php", f -> {
            State.User u = s.byEmail(text(f, "email"));
            confirmed(u);
            u.confirmCode = 100_000 + random.nextInt(900_000);
            s.mail(u, f.get("language"), "Your confirmation code: " + u.confirmCode, "Onay kodunuz: " + u.confirmCode);
            return s.ok("The confirmation code has been sent", "Onay kodu gönderildi");
        });
        s.routes.put("user/confirm_email.php", f -> {
            State.User u = s.user(num(f, "id"));
            confirmed(u);
            if (u.confirmCode == 0 || u.confirmCode != num(f, "code")) {
                throw fail(30, "Confirmation code is wrong", "Onay kodu hatalı");
            }
            u.status = State.CONFIRMED;
            u.confirmed_date = s.now();
            u.confirmCode = 0;
            return s.ok("Your e-mail has been confirmed", "E-postanız onaylandı");
        });
        s.routes.put("user/countries.php", f -> st.countries);
    }

    /** The user with this id whose e-mail and password match. */
    private State.User auth(int id, String email, String password) {
        State.User u = s.user(id);
        if (!u.email.equalsIgnoreCase(email) || !u.password.equals(password)) {
            throw fail(21, "Wrong password", "Şifre hatalı");
        }
        return u;
    }

    private void confirmed(State.User u) {
        if (u.status == State.CONFIRMED) {
            throw fail(31, "E-mail already confirmed", "E-posta zaten onaylı");
        }
    }

    private void profile(State.User u, Map<String, String> f) {
        String name = text(f, "name"), surname = text(f, "surname"), phone = text(f, "phone");
        int gender = num(f, "gender"), country = num(f, "country");
        if (name.length() < 2 || surname.length() < 2 || phone.isEmpty() || gender < 0 || gender > 1
                || country < 1 || country > s.st.countries.size()) {
            throw invalid();
        }
        u.name = name;
        u.surname = surname;
        u.phone = phone;
        u.gender = gender;
        u.country = s.st.countries.get(country - 1);
    }
}
