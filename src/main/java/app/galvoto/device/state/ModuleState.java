package app.galvoto.device.state;

public class ModuleState {
    /**
     * Shared static slot that nothing here assigns, so it starts null. Both counters start at 0.
     */
    public static ModuleState instance;

    public int retryCount;
    public int maxRetries;
}
