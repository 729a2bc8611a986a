// Stand-in for Bukkit's Player: an online player with the permissions it was given.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    final List<String> permissions;

    public Player(String name, String... permissions) {
        super(name);
        this.permissions = List.of(permissions);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
