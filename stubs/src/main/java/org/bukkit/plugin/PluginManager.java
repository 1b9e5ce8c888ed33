// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.PluginManager: plugins, their listeners and events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<Plugin, List<Listener>> plugins = new LinkedHashMap<>();

    public Plugin[] getPlugins() {
        return plugins.keySet().toArray(new Plugin[0]);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Unlike Bukkit, this works for a plugin not yet enabled and adds it to the plugin list.
        plugins.computeIfAbsent(plugin, p -> new ArrayList<>()).add(listener);
    }

    public void enablePlugin(Plugin plugin) {
        plugins.putIfAbsent(plugin, new ArrayList<>());
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        plugins.get(plugin).clear();
    }

    /** Hands the event to every @EventHandler method, of every registered listener, that takes it. */
    public void callEvent(Object event) {
        // Handlers run in registration order and even for cancelled events, because priority and
        // ignoreCancelled are not applied.
        for (List<Listener> listeners : plugins.values()) {
            for (Listener listener : new ArrayList<>(listeners)) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
