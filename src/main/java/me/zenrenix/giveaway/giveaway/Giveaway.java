/*
 * Plugin entry point: registers the giveaway command handler on enable and holds the on/off flag
 * that the handler reads and sets.
 */
package me.zenrenix.giveaway.giveaway;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Giveaway extends JavaPlugin {

    /**
     * Join accepts entries only while this is true, and start refuses a second giveaway while it
     * is true.
     */
    private boolean giveawayOn;

    @Override
    public void onEnable() {
        Bukkit.getServer().getConsoleSender().sendMessage(Utils.color("&9Giveaway Plugin &aEnabled."));
        getCommand("giveaway").setExecutor(new GiveawayCommand());

    }

    @Override
    public void onDisable() {
        Bukkit.getServer().getConsoleSender().sendMessage(Utils.color("&9Giveaway Plugin &cDisabled."));
    }

    public void setGiveawayOn(boolean giveawayOn) {
        this.giveawayOn = giveawayOn;
    }
    public boolean isGiveawayOn() {
        return giveawayOn;
    }

}
