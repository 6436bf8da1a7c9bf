package app.singleton;

public final class Singleton {

    /**
     * Public, so every new Singleton() calls Initializer.initialize() again.
     */
    public Singleton() {
        Initializer.initialize();
    }

    // Holds the shared instance, created when this class is first loaded
    public static final class SingletonHolder {
        public static final Singleton instance = new Singleton();
    }
}
