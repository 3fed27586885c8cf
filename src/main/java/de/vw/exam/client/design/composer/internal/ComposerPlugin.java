package de.vw.exam.client.design.composer.internal;

import de.vw.exam.client.utilities.util.plugin.AbstractBasicUIPlugin;

/**
 * The activator class controls the plug-in life cycle
 */
public class ComposerPlugin extends AbstractBasicUIPlugin {
    
    // The shared instance.
    private static ComposerPlugin plugin;
    
    /**
     * The constructor.
     */
    public ComposerPlugin() {
        // The shared instance is set on construction, so getDefault returns null until the
        // platform creates this activator.
        plugin = this;
    }
    
    /**
     * Returns the shared instance.
     */
    public static ComposerPlugin getDefault() {
        return plugin;
    }
}
