/*
 * Completion callback for the ads SDK's initialization that does nothing; it holds no state, so
 * the one shared INSTANCE can be passed wherever such a listener is required.
 */
package app.ui.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    public NoOpAdListener() {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do once the ads SDK is initialized.
    }
}
