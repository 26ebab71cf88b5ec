/*
 * Holds a snapshot of a ModuleConfigBuilder's field values, copied once in the constructor. Later
 * builder changes don't reach an existing config. The Boolean and Integer fields are boxed, so
 * they can hold null and need a check before unboxing.
 */
package app.vision;

public final class ModuleConfig {
    public final String name, title, description, url;
    public final SharedClientState config;
    public final String token;
    public final Boolean enabled, debugMode, secure;
    public final Integer maxCount, timeoutMillis;

    public ModuleConfig(ModuleConfigBuilder builder) {
        name        = builder.name;
        title       = builder.title;
        description = builder.description;
        url         = builder.url;
        config      = builder.config;
        token       = builder.token;
        enabled     = builder.enabled;
        debugMode   = builder.debugMode;
        secure      = builder.secure;
        maxCount    = builder.maxCount;
        timeoutMillis = builder.timeoutMillis;
    }
}
