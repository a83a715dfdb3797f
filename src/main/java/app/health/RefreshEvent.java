/*
 * Adapts one HealthLazyProvider to the ChoiceCallback shape, so HealthTipsManager can pass it
 * where a callback is expected.
 */
package app.health;

import S4.LambdaBase;
import functions.ChoiceCallback;

/**
 * The lazy parts of the health reminder under the name HealthTipsManager uses: each call hands
 * on to {@link HealthLazyProvider} of the same kind (0 alarm manager, 1 window manager, 2 the
 * rest-finish broadcast, 4 the service helper).
 */
public final class RefreshEvent extends LambdaBase implements ChoiceCallback {
    private final HealthLazyProvider provider;

    /**
     * Makes a fresh provider for each instance; kind picks which part it yields.
     */
    public RefreshEvent(HealthTipsManager owner, int kind) {
        this.provider = new HealthLazyProvider(owner, kind);
    }

    @Override
    public Object invoke() {
        // Returns whatever the provider yields on each call.
        return provider.invoke();
    }
}
