/*
 * Callable that makes the home fragment's results visible.
 */
package app.speedtest.home

class SetRefreshingLambda(val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.setResultsVisible(true)
    }
}
