/*
 * Callable that reapplies the home fragment's initial connection state.
 */
package app.speedtest.home

class ReloadLambda(val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.updateConnectionState(fragment.initialState)
    }
}
