/*
 * Holds the signed-in user's subscription and runs the account requests: reset, sign-up and
 * verification codes, password reset, sign-up, log-in and purchase upload. Each request goes
 * through ApiService, runs on the io scheduler, reports on the main thread and is tracked in a
 * CompositeDisposable, so callers can cancel pending work with clearDisposables or
 * clearExtraDisposables. Successful sign-up and log-in responses are passed to the listener, saved
 * with SubscriptionStore, kept in the subscription field and, when billing reports no
 * subscription, mirrored into BillingHelper; clearSubscription undoes that state. Errors are
 * reduced to an ErrorResponse parsed from the HTTP error body, or null.
 */
package com.elrolix.nord.manager;

import com.google.gson.Gson;

import app.billing.BillingHelper;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.HttpException;

import api.ApiService;

import callback.ActionCallback;
import callback.ResponseCallback;

import response.ErrorResponse;

import app.info.EmailInfo;
import app.info.LoginInfo;
import app.info.SubsInfo;
import app.info.UserInfo;
import app.info.VerifyCodeBody;

import storage.SubscriptionStore;

/**
 * Lazily created singleton. The constructor restores any saved subscription, so getSubscription is
 * usable immediately.
 */
public class AccountManager {
    /**
     * Cached user and subscription data; null until restored from storage or set by a successful
     * log-in or sign-up, and reset to null by clearSubscription.
     */
    public UserInfo subscription;
    /**
     * Tracks the code, verification, sign-up, log-in and password reset requests; clear disposes
     * them, so their callbacks no longer run, while the container stays usable for later adds.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Tracks purchase uploads only, so clearing the main set does not cancel an upload in flight.
     */
    public CompositeDisposable extraDisposables = new CompositeDisposable();
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static AccountManager instance;

    /**
     * Returns the cached value without reloading; after clearSubscription it stays null until the
     * next log-in or sign-up.
     */
    public UserInfo getSubscription() {
        return subscription;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances with separate state.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Runs loadSavedSubscription, so the first getInstance call performs SubscriptionStore.load on
     * the calling thread.
     */
    public AccountManager() {
        loadSavedSubscription();
    }

    public void clearDisposables() {
        // The null check guards the public field, which callers could set to null.
        if (disposables != null) disposables.clear();
    }

    public void clearExtraDisposables() {
        // Cancels pending purchase uploads; the main request set is untouched.
        if (extraDisposables != null) extraDisposables.clear();
    }

    /**
     * Reports HTTP errors with the parsed ErrorResponse. Any non-HTTP failure, or an unreadable
     * error body, is reported as onError(null).
     */
    public void sendResetCode(EmailInfo emailInfo, ActionCallback actionCallback) {
        // subscribeOn runs the network call on the io scheduler and observeOn moves both handlers
        // to the main thread, so callbacks may touch views directly.
        disposables.add(ApiService.getInstance().sendResetCode(emailInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (value) -> {
                            // The response value is ignored; any successful emission counts as
                            // success.
                            actionCallback.success();
                        },
                        (e) -> {
                            try {
                                // Non-HTTP errors make this cast throw, which the catch below
                                // turns into onError(null).
                                HttpException exception = (HttpException) e;
                                if (exception.response() != null && exception.response().errorBody() != null) {
                                    // The error body stream can be read only once, so it is parsed
                                    // in this single place.
                                    actionCallback.onError(new Gson().fromJson(exception.response().errorBody().string(), ErrorResponse.class));
                                } else {
                                    actionCallback.onError(null);
                                }
                            } catch (Exception ex) {
                                actionCallback.onError(null);
                            }
                        }
                ));
    }

    /**
     * Same flow and error mapping as sendResetCode, against the sign-up code endpoint.
     */
    public void sendSignupCode(EmailInfo emailInfo, ActionCallback actionCallback) {
        disposables.add(ApiService.getInstance().sendSignupCode(emailInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (value) -> {
                            actionCallback.success();
                        },
                        (e) -> {
                            try {
                                HttpException exception = (HttpException) e;
                                if (exception.response() != null && exception.response().errorBody() != null) {
                                    actionCallback.onError(new Gson().fromJson(exception.response().errorBody().string(), ErrorResponse.class));
                                } else {
                                    actionCallback.onError(null);
                                }
                            } catch (Exception ex) {
                                actionCallback.onError(null);
                            }
                        }
                ));
    }

    /**
     * Does nothing when a subscription is already held. A failed load leaves the field null rather
     * than throwing.
     */
    public void loadSavedSubscription() {
        // The guard keeps a value already set by log-in or sign-up from being replaced by the
        // stored copy.
        if (subscription != null)
            return;

        try {
            // Catching Throwable means even an Error from the store only prints a stack trace; the
            // manager then starts with no cached subscription.
            subscription = SubscriptionStore.load();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Success only signals that the server accepted the code; nothing is saved and the
     * subscription field is unchanged.
     */
    public void verifyCode(VerifyCodeBody verifyCodeBody, ActionCallback actionCallback) {

        disposables.add(ApiService.getInstance().verifyCode(verifyCodeBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (value) -> {
                            actionCallback.success();
                        },
                        (e) -> {
                            try {
                                HttpException exception = (HttpException) e;
                                if (exception.response() != null && exception.response().errorBody() != null) {
                                    actionCallback.onError(new Gson().fromJson(exception.response().errorBody().string(), ErrorResponse.class));
                                } else {
                                    actionCallback.onError(null);
                                }
                            } catch (Exception ex) {
                                actionCallback.onError(null);
                            }
                        }
                ));
    }

    /**
     * Kept in extraDisposables rather than disposables, so clearDisposables and
     * clearExtraDisposables each act on their own set. The callback may be null here.
     */
    public void uploadPurchase(SubsInfo subsInfo, ActionCallback actionCallback) {
        // Subscribed on io and observed on the main thread like the other requests, so a non-null
        // callback runs on the main thread.
        extraDisposables.add(ApiService.getInstance().uploadPurchase(subsInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (value) -> {
                            if (actionCallback != null) actionCallback.success();
                        },
                        (e) -> {
                            try {
                                // With a null callback the error is dropped entirely; the cast is
                                // only attempted when someone will receive the result.
                                if (actionCallback != null) {
                                    HttpException exception = (HttpException) e;
                                    if (exception.response() != null && exception.response().errorBody() != null) {
                                        actionCallback.onError(new Gson().fromJson(exception.response().errorBody().string(), ErrorResponse.class));
                                    } else {
                                        actionCallback.onError(null);
                                    }
                                }
                            } catch (Exception ex) {
                                if (actionCallback != null) actionCallback.onError(null);
                            }
                        }
                ));
    }

    /**
     * Unlike the code requests, a successful response carries a UserInfo, which goes through
     * applyPurchasedSubscription to be reported, saved and mirrored into billing.
     */
    public void signUp(LoginInfo loginInfo, ResponseCallback listener) {
        disposables.add(ApiService.getInstance().signUp(loginInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (value) -> {
                            applyPurchasedSubscription(listener, value);
                        },
                        (e) -> {
                            try {
                                HttpException exception = (HttpException) e;
                                if (exception.response() != null && exception.response().errorBody() != null) {
                                    listener.onError(new Gson().fromJson(exception.response().errorBody().string(), ErrorResponse.class));
                                }else {
                                    listener.onError(null);
                                }
                            }catch (Exception ex) {
                                listener.onError(null);
                            }
                        }
                ));
    }

    /**
     * Unlike the sign-up and log-in paths, the reset's answer is only passed to the listener. It
     * is not saved and billing is not updated.
     */
    public void resetPassword(LoginInfo loginInfo, ResponseCallback listener) {
        // Uses the main disposables set, so clearDisposables cancels a reset in progress.
        disposables.add(ApiService.getInstance().resetPassword(loginInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (value) -> {
                            // A null value is treated as failure with no error details.
                            if (value != null) {
                                listener.onSuccess(value);
                            } else {
                                listener.onError(null);
                            }
                        },
                        (e) -> {
                            try {
                                HttpException exception = (HttpException) e;
                                if (exception.response() != null && exception.response().errorBody() != null) {
                                    listener.onError(new Gson().fromJson(exception.response().errorBody().string(), ErrorResponse.class));
                                }else {
                                    listener.onError(null);
                                }
                            }catch (Exception ex) {
                                listener.onError(null);
                            }

                        }
                ));
    }

    /**
     * Success goes through applySubscription, so after onSuccess the user is saved, cached in this
     * singleton and, if billing shows no subscription, marked purchased.
     */
    public void logIn(LoginInfo loginInfo, ResponseCallback listener) {
        disposables.add(ApiService.getInstance().logIn(loginInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (value) -> {
                            applySubscription(listener, value);
                        },
                        (e) -> {
                            try {
                                HttpException exception = (HttpException) e;
                                if (exception.response() != null && exception.response().errorBody() != null) {
                                    listener.onError(new Gson().fromJson(exception.response().errorBody().string(), ErrorResponse.class));
                                }else {
                                    listener.onError(null);
                                }
                            }catch (Exception ex) {
                                listener.onError(null);
                            }
                        }
                ));
    }

    /**
     * The listener is notified before the subscription is saved and stored in the field.
     */
    private void applySubscription(ResponseCallback listener, UserInfo subscription) {
        // A null response reports onError(null) and leaves the previously stored subscription
        // untouched.
        if (subscription != null) {
            listener.onSuccess(subscription);
            // Persisting lets a later AccountManager restore this value in loadSavedSubscription.
            SubscriptionStore.save(subscription);
            // Overwrites any previous value; unlike loadSavedSubscription, this path always
            // replaces it.
            this.subscription = subscription;

            // Marks a purchase only when billing does not already report a subscription and the
            // plan is present and not expired.
            if (!BillingHelper.getInstance().isSubscribed() && subscription.getOrderData() != null && !subscription.getOrderData().isExpired()) {
                // Only the exact period "1 month" selects the monthly id. Any other period falls
                // to the yearly id.
                if (subscription.getOrderData().getCycle().equals("1 month")) {
                    // equals is exact and case-sensitive, so "1 Month" or "1 month " also selects
                    // the yearly id.
                    BillingHelper.getInstance().markPurchased("nordsafe_monthly_vip");
                } else {
                    BillingHelper.getInstance().markPurchased("nordsafe_yearly_vip");
                }
            }
        } else {
            listener.onError(null);
        }
    }

    /**
     * Same steps as applySubscription, used for the sign-up response.
     */
    private void applyPurchasedSubscription(ResponseCallback listener, UserInfo subscription) {
        // Any change to the billing mapping in applySubscription has to be made here too, or
        // sign-up and log-in would mark purchases differently.
        if (subscription != null) {
            listener.onSuccess(subscription);
            SubscriptionStore.save(subscription);
            this.subscription = subscription;

            // Example: billing not yet subscribed, an order present with isExpired false and cycle
            // "1 month" marks the monthly id; an expired order, a missing order or billing already
            // subscribed marks nothing.
            if (!BillingHelper.getInstance().isSubscribed() && subscription.getOrderData() != null && !subscription.getOrderData().isExpired()) {
                if (subscription.getOrderData().getCycle().equals("1 month"))
                    BillingHelper.getInstance().markPurchased("nordsafe_monthly_vip");
                else
                    BillingHelper.getInstance().markPurchased("nordsafe_yearly_vip");
            }
        } else {
            listener.onError(null);
        }
    }

    /**
     * Clears the stored subscription and local purchases, then queries "subs" again, so afterwards
     * the billing state reflects only what that query returns.
     */
    public void clearSubscription() {
        // Both storage and the field are cleared, since clearing only the field would let
        // loadSavedSubscription restore the stored copy.
        SubscriptionStore.clear();
        this.subscription = null;
        BillingHelper.getInstance().clearPurchases();
        BillingHelper.getInstance().queryPurchases("subs");
    }
}
