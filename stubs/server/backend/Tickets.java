/*
 * Back-end stand-in (not the real server), support tickets and withdrawals: tickets (plain,
 * payment notice, withdrawal), their comments, the withdrawal check and the withdrawal list.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.invalid;
import static backend.BackendServer.num;
import static backend.BackendServer.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registers route handlers on the shared server that read a form map and mutate the shared State
 * lists, either returning a bilingual ok reply or throwing a failure. Every ticket is created
 * through open, which requires a well-formed mail and a message of at least 10 characters, and
 * stores that message as the ticket's first comment. A payment notice rejects a tx_id already
 * reported (case-insensitive) and records the payment without changing the balance. A withdrawal
 * checks its conditions in a fixed order, then debits the balance at once and records the before
 * and after amounts. Comment routes first pass own's password and ownership check, and
 * user/withdrawal.php returns the last 50 withdrawals of all users, newest first.
 */
class Tickets {

    static final long MONTH = 30 * State.DAY;
    private final BackendServer s;

    Tickets(BackendServer s) {
        this.s = s;
        State st = s.st;
        s.routes.put("ticket/add_ticket.php", f -> {
            State.User u = s.unbanned(num(f, "user_id"));
            if (num(f, "title") < State.OFFER || num(f, "title") > State.OTHER) {
                throw invalid();
            }
            open(u, f, num(f, "title"));
            return s.ok("Your ticket has been created", "Talebiniz oluşturuldu");
        });
        s.routes.put("ticket/add_ticket_payment.php", f -> {
            State.User u = s.unbanned(num(f, "user_id"));
            String tx = text(f, "tx_id");
            double amount = Double.parseDouble(f.get("amount_paid"));
            if (tx.length() < 10 || text(f, "payment_date").isEmpty() || text(f, "sender_wallet").isEmpty() || amount <= 0) {
                throw invalid();
            }
            for (State.Payment p : st.payments) {
                if (p.tx_id.equalsIgnoreCase(tx)) {
                    throw fail(10, "This transaction has already been reported", "Bu işlem zaten bildirildi");
                }
            }
            // The balance is credited only when support approves the payment.
            State.Payment p = new State.Payment();
            p.ticket_id = open(u, f, State.PAYMENT).id;
            p.id = st.id();
            p.user_id = u.id;
            p.tx_id = tx;
            p.payment_date = text(f, "payment_date");
            p.sender_wallet = text(f, "sender_wallet");
            p.amount_paid = amount;
            p.created = s.now();
            st.payments.add(p);
            return s.ok("Your payment notice has been received", "Ödeme bildiriminiz alındı");
        });
        s.routes.put("ticket/add_ticket_withdraw.php", f -> {
            State.User u = s.unbanned(num(f, "user_id"));
            double quantity = Double.parseDouble(f.get("requested_doge_quantity")), price = s.feeds.dogePrice;
            String unmet = s.now() - u.register_date < st.config.minimum_user_registered_day * State.DAY ? "too few days since registration"
                    : u.status != State.CONFIRMED ? "e-mail not confirmed" : u.wallet.isEmpty() ? "no wallet"
                    : control(u) + MONTH >= s.now() ? "monthly withdrawal limit" : !s.premium(u) ? "not premium" : null;
            if (unmet != null) {
                throw fail(70, "Withdrawal conditions are not met: " + unmet, "Çekim koşulları sağlanmadı: " + unmet);
            } else if (u.balance * price < st.config.withdraw_usdt || quantity > u.balance) {
                throw fail(50, "Insufficient balance", "Yetersiz bakiye");
            } else if (quantity * price < st.config.withdraw_usdt * 0.95) {
                throw invalid();
            }
            State.Withdrawal w = new State.Withdrawal();
            w.ticket_id = open(u, f, State.WITHDRAW).id;
            w.id = st.id();
            w.user_id = u.id;
            w.user_wallet = u.wallet;
            w.requested_doge_quantity = quantity;
            w.before_doge = u.balance;
            u.balance -= quantity;
            w.after_doge = u.balance;
            w.created = s.now();
            st.withdrawals.add(w);
            return s.ok("Your withdrawal request has been received", "Çekim talebiniz alındı");
        });
        s.routes.put("ticket/add_ticket_comment.php", f -> {
            State.User u = s.user(num(f, "sender_id"));
            State.Ticket t = own(u, f.get("user_password"), num(f, "ticket_id"));
            if (t.status == State.CLOSED || t.status == State.DENIED || t.status == State.APPROVED) {
                throw fail(61, "Ticket is closed", "Talep kapalı");
            }
            comment(t, u, text(f, "message"));
            t.status = num(f, "status");
            t.updated = s.display(s.now());
            // The user's tickets, as info.php lists them: the app takes the new comment's id from them.
            JsonObject reply = s.ok("Your comment has been sent", "Yorumunuz gönderildi");
            reply.add("tickets", s.tickets(u));
            return reply;
        });
        s.routes.put("ticket/edit_ticket_comment.php", f -> {
            State.User u = s.user(num(f, "user_id"));
            State.Ticket t = own(u, f.get("user_password"), num(f, "ticket_id"));
            for (State.Comment c : t.comments) {
                if (c.id.equals(f.get("comment_id")) && c.sender_id == u.id) {
                    if (t.status != State.WAITING) {
                        throw fail(61, "Ticket is closed", "Talep kapalı");
                    } else if (text(f, "update_message").isEmpty()) {
                        throw invalid();
                    }
                    c.message = text(f, "update_message");
                    c.updated = s.display(s.now());
                    return s.ok("Your comment has been updated", "Yorumunuz güncellendi");
                }
            }
            throw fail(60, "Comment not found", "Yorum bulunamadı");
        });
        s.routes.put("ticket/withdraw_control.php", f -> {
            for (State.User u : st.users) {
                if (u.id == num(f, "user_id")) {
                    return control(u);
                }
            }
            return 0L;
        });
        s.routes.put("user/withdrawal.php", f -> {
            List<State.Withdrawal> all = new ArrayList<>(st.withdrawals);
            Collections.reverse(all);
            return all.subList(0, Math.min(50, all.size()));
        });
    }

    /**
     * 0 while the user may still withdraw this month; else the time of the oldest withdrawal of
     * the last 30 days, so that the app waits until it is 30 days old.
     */
    private long control(State.User u) {
        List<Long> recent = new ArrayList<>();
        for (State.Withdrawal w : s.st.of(s.st.withdrawals, u.id)) {
            if (w.created + MONTH >= s.now()) {
                recent.add(w.created);
            }
        }
        int max = s.premium(u) ? s.st.config.month_pull_max_premium : s.st.config.month_pull_max_free;
        return recent.size() < max ? 0L : recent.get(0);
    }

    /** A new waiting ticket whose first comment is its message. */
    private State.Ticket open(State.User u, Map<String, String> f, int title) {
        String mail = text(f, "user_mail");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || text(f, "message").length() < 10) {
            throw invalid();
        }
        State.Ticket t = new State.Ticket();
        t.id = s.st.id();
        t.user_id = u.id;
        t.user_mail = mail;
        t.title = title;
        t.message = text(f, "message");
        t.status = State.WAITING;
        t.created = t.updated = s.display(s.now());
        comment(t, u, t.message);
        s.st.tickets.add(t);
        return t;
    }

    private State.Ticket own(State.User u, String password, int ticketId) {
        if (!u.password.equals(password)) {
            throw fail(21, "Wrong password", "Şifre hatalı");
        }
        for (State.Ticket t : s.st.of(s.st.tickets, u.id)) {
            if (t.id == ticketId) {
                return t;
            }
        }
        throw fail(60, "Ticket not found", "Talep bulunamadı");
    }

    private void comment(State.Ticket t, State.User u, String message) {
        if (message.isEmpty()) {
            throw invalid();
        }
        State.Comment c = new State.Comment();
        c.id = String.valueOf(s.st.id());
        c.ticket_id = t.id;
        c.sender_id = u.id;
        c.message = message;
        c.created = c.updated = s.display(s.now());
        t.comments.add(c);
    }
}
