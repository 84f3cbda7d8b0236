/*
 * Process-wide ad flags; @JvmField makes each one a plain static field that Java code can read
 * directly.
 */
package app.ads

/**
 * Shared ad state. adClicked: an interstitial is under way. adVisible / adReady: the History /
 * Wi-Fi native ad has been set up.
 */
object AdFlags {
    @JvmField var adClicked = false
    @JvmField var adVisible = false
    @JvmField var adReady = false
}
