/*
 * Holds the process-wide started and resumed counts and the pause and stop flags, and forwards
 * lifecycle events to the registry through its dispatcher.
 */
package androidx.lifecycle;

public final class ProcessLifecycleCounters {
    public int startedCounter;
    public int resumedCounter;
    /**
     * Both flags start true, before any start or resume is counted.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final Dispatcher dispatcher;

    public ProcessLifecycleCounters(LifecycleRegistry registry) {
        this.dispatcher = new Dispatcher(registry);
    }

    public static final class Dispatcher {
        public final LifecycleRegistry registry;

        public Dispatcher(LifecycleRegistry registry) {
            this.registry = registry;
        }

        public void handleLifecycleEvent(Lifecycle.Event event) {
            registry.handleLifecycleEvent(event);
        }
    }
}
