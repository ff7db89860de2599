package androidx.lifecycle;

public final class ProcessLifecycleCounters {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final Dispatcher f;

    public ProcessLifecycleCounters(LifecycleRegistry registry) {
        this.f = new Dispatcher(registry);
    }

    public static final class Dispatcher {
        public final LifecycleRegistry registry;

        public Dispatcher(LifecycleRegistry registry) {
            this.registry = registry;
        }

        public void e(Lifecycle.Event event) {
            registry.handleLifecycleEvent(event);
        }
    }
}
