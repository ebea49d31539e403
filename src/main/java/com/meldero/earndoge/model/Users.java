/*
 * Holds the signed-in user's data as one object tree parsed by Gson, with nested objects and lists
 * for packages, logs, tickets and more. A static slot keeps one shared instance: getUser creates
 * an empty one on the first call, and setUser replaces it. Every list getter and every object
 * getter except getCountry creates and stores an empty value when its field is null, so callers
 * can chain or iterate without null checks. getCountry and the String getters still return null
 * when unset.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class Users {

    /**
     * Static, so Gson's default rules neither fill nor write it; it outlives any single parsed
     * object.
     */
    private static Users user;
    /**
     * Ads, BanLog, Bonus, Config and Control are filled from nested JSON objects. When a key is
     * absent, the field stays null until its getter builds an empty one.
     */
    @SerializedName("ads")
    private Ads ads;
    @SerializedName("ban_log")
    private BanLog ban_log;
    @SerializedName("bonus")
    private Bonus bonus;
    @SerializedName("config")
    private Config config;
    /**
     * The only nested object without a lazy fallback: getCountry returns null when the key was
     * absent.
     */
    @SerializedName("country")
    private Countries country;
    @SerializedName("control")
    private Control control;
    /**
     * balance is a double with no rounding applied here; an absent key leaves 0.
     */
    @SerializedName("balance")
    private double balance;
    @SerializedName("confirmed_date")
    private long confirmed_date;
    @SerializedName("current_date")
    private long current_date;
    @SerializedName("register_date")
    private long register_date;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("password")
    private String password;
    @SerializedName("phone")
    private String phone;
    @SerializedName("surname")
    private String surname;
    @SerializedName("username")
    private String username;
    @SerializedName("wallet")
    private String wallet;
    @SerializedName("code")
    private int code;
    @SerializedName("gender")
    private int gender;
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private int status;
    @SerializedName("packages")
    private List<Packages> packages;
    @SerializedName("announcements")
    private List<Announcements> announcements;
    @SerializedName("premium_log")
    private List<PremiumLog> premium_log;
    @SerializedName("withdrawal")
    private List<Withdrawal> withdrawal;
    /**
     * Three UserPackages lists come from three separate keys. The class never splits user_packages
     * into active and expired itself, so the lists can disagree.
     */
    @SerializedName("user_packages")
    private List<UserPackages> user_packages;
    @SerializedName("user_active_packages")
    private List<UserPackages> user_active_packages;
    @SerializedName("user_expired_packages")
    private List<UserPackages> user_expired_packages;
    /**
     * The field name differs from its JSON key payment_notification. Gson uses the key in the
     * annotation, so renaming the field is harmless while changing the key is not.
     */
    @SerializedName("payment_notification")
    private List<PaymentNotification> paymentNotifications;
    @SerializedName("tickets")
    private List<Tickets> tickets;

    /**
     * Private, so other code must go through getUser; Gson can still build instances through this
     * no-argument constructor by reflection.
     */
    private Users() {

    }

    /**
     * Never returns null. An empty slot, including one left by setUser(null), gets a new instance
     * with every field at its default.
     */
    public static Users getUser() {
        if (user == null) {
            user = new Users();
        }
        return user;
    }

    /**
     * Replaces the shared instance; objects held from earlier getUser calls keep the old data.
     */
    public static void setUser(Users user) {
        Users.user = user;
    }

    /**
     * The empty Ads is stored, so later calls and any changes made to it go to the same object.
     */
    public Ads getAds() {
        if (ads == null) {
            ads = new Ads();
        }
        return ads;
    }

    /**
     * Returns the stored list itself, so items a caller adds stay in this object.
     */
    public List<Announcements> getAnnouncements() {
        if (announcements == null) {
            announcements = new ArrayList<>();
        }
        return announcements;
    }

    public double getBalance() {
        return balance;
    }

    public BanLog getBan_log() {
        if (ban_log == null) {
            ban_log = new BanLog();
        }
        return ban_log;
    }

    public Bonus getBonus() {
        if (bonus == null) {
            bonus = new Bonus();
        }
        return bonus;
    }

    public int getCode() {
        return code;
    }

    public Config getConfig() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    public long getConfirmed_date() {
        return confirmed_date;
    }

    public Control getControl() {
        if (control == null) {
            control = new Control();
        }
        return control;
    }

    /**
     * May return null, unlike the other object getters.
     */
    public Countries getCountry() {
        return country;
    }

    public long getCurrent_date() {
        return current_date;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Same lazy pattern as the other list getters: after the first call, the field is a live,
     * mutable ArrayList.
     */
    public List<Packages> getPackages() {
        if (packages == null) {
            packages = new ArrayList<>();
        }
        return packages;
    }

    public String getPassword() {
        return password;
    }

    public List<PaymentNotification> getPaymentNotifications() {
        if (paymentNotifications == null) {
            paymentNotifications = new ArrayList<>();
        }
        return paymentNotifications;
    }

    public String getPhone() {
        return phone;
    }

    public List<PremiumLog> getPremium_log() {
        if (premium_log == null) {
            premium_log = new ArrayList<>();
        }
        return premium_log;
    }

    public long getRegister_date() {
        return register_date;
    }

    public int getStatus() {
        return status;
    }

    public String getSurname() {
        return surname;
    }

    public List<Tickets> getTickets() {
        if (tickets == null) {
            tickets = new ArrayList<>();
        }
        return tickets;
    }

    /**
     * Returns only the data from the user_active_packages key; nothing here filters user_packages
     * by status or date.
     */
    public List<UserPackages> getUser_active_packages() {
        if (user_active_packages == null) {
            user_active_packages = new ArrayList<>();
        }
        return user_active_packages;
    }

    public List<UserPackages> getUser_expired_packages() {
        if (user_expired_packages == null) {
            user_expired_packages = new ArrayList<>();
        }
        return user_expired_packages;
    }

    public List<UserPackages> getUser_packages() {
        if (user_packages == null) {
            user_packages = new ArrayList<>();
        }
        return user_packages;
    }

    public String getUsername() {
        return username;
    }

    public String getWallet() {
        return wallet;
    }

    public List<Withdrawal> getWithdrawal() {
        if (withdrawal == null) {
            withdrawal = new ArrayList<>();
        }
        return withdrawal;
    }

    /**
     * Passing null is allowed: the next getAds call builds a fresh empty Ads.
     */
    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public void setAnnouncements(List<Announcements> announcements) {
        this.announcements = announcements;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBan_log(BanLog ban_log) {
        this.ban_log = ban_log;
    }

    public void setBonus(Bonus bonus) {
        this.bonus = bonus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setConfirmed_date(long confirmed_date) {
        this.confirmed_date = confirmed_date;
    }

    public void setControl(Control control) {
        this.control = control;
    }

    public void setCountry(Countries country) {
        this.country = country;
    }

    public void setCurrent_date(long current_date) {
        this.current_date = current_date;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up here.
     */
    public void setPackages(List<Packages> packages) {
        this.packages = packages;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaymentNotifications(List<PaymentNotification> paymentNotifications) {
        this.paymentNotifications = paymentNotifications;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPremium_log(List<PremiumLog> premium_log) {
        this.premium_log = premium_log;
    }

    public void setRegister_date(long register_date) {
        this.register_date = register_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTickets(List<Tickets> tickets) {
        this.tickets = tickets;
    }

    /**
     * Setting one of the three UserPackages lists does not update the other two.
     */
    public void setUser_active_packages(List<UserPackages> user_active_packages) {
        this.user_active_packages = user_active_packages;
    }

    public void setUser_expired_packages(List<UserPackages> user_expired_packages) {
        this.user_expired_packages = user_expired_packages;
    }

    public void setUser_packages(List<UserPackages> user_packages) {
        this.user_packages = user_packages;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    /**
     * As with the other list setters, null here makes getWithdrawal return a new empty list next
     * time.
     */
    public void setWithdrawal(List<Withdrawal> withdrawal) {
        this.withdrawal = withdrawal;
    }
}
