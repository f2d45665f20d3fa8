/*
 * Has no defaults, so every implementer must write all seven methods, even empty ones.
 */
package callback;

/**
 * Rewarded ad events reported by AdManager.
 */
public interface RewardListener {
    void onLoaded();

    void onLoadFailed();

    void onShowStart();

    void onShown();

    void onShowFailed();

    void onRewarded();

    void onDismissed();
}
