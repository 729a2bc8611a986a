/*
 * Converts ampersand color codes in chat text into Minecraft formatting.
 */
package me.zenrenix.giveaway.giveaway;

import org.bukkit.ChatColor;

public class Utils {

    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
