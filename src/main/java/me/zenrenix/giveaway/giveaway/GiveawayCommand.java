/*
 * Handles /giveaway for players only. The join subcommand adds the sender to an entry list while
 * the plugin flag is on. The start subcommand, admin only, turns the flag on, enters the starter,
 * broadcasts, and schedules the countdown, the flag reset and the draw. The list lives in the
 * single executor instance registered on enable, so entries persist between commands until the
 * draw clears them.
 */
package me.zenrenix.giveaway.giveaway;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveawayCommand implements CommandExecutor {

    /**
     * Entries are kept in join order, contains checks stop duplicates, and the draw task empties
     * the list.
     */
    List<Player> players = new ArrayList<>();

    /**
     * This is the running plugin instance, used as the scheduler owner and for the shared flag.
     */
    Giveaway plugin = Giveaway.getPlugin(Giveaway.class);


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getServer().getConsoleSender().sendMessage(Utils.color("&cYou can only use this command in game."));
            return true;
        }
        Player player = (Player) sender;
        // Every subcommand, start included, first needs giveaway.join, and start then also needs
        // giveaway.admin.
        if(!player.hasPermission("giveaway.join")) {
            (player).sendMessage(Utils.color("&cYou do not have permission to use this command."));
            return true;
        }

        if(args.length == 0) {
            (player).sendMessage(Utils.color("&cInvalid Arguments."));
            return true;
        } else if(args.length == 1 && args[0].equalsIgnoreCase("join")) {
            if(!players.contains(player)) {
                if(plugin.isGiveawayOn()) {
                    players.add(player);
                    (player).sendMessage(Utils.color("&c&l✱ &7You have joined the giveaway."));
                } else {
                    (player).sendMessage(Utils.color("&cThere is currently no active giveaway."));
                }
            } else {
                (player).sendMessage(Utils.color("&cYou're already in a giveaway."));
            }
            return true;
        } else if(args.length == 1 && args[0].equalsIgnoreCase("start")) {
            if((player).hasPermission("giveaway.admin")) {
                if(!plugin.isGiveawayOn()) {
                    plugin.setGiveawayOn(true);
                    Bukkit.broadcastMessage(Utils.color("&c&l✱ &7A giveaway has started"));
                    Bukkit.broadcastMessage(Utils.color("&c&l✱ &7Do /giveaway join to enter."));

                    // The starter is entered automatically.
                    if(!players.contains(player)) {
                        players.add(player);
                    }
                } else {
                    (player).sendMessage(Utils.color("&cThere already is an on going giveaway!"));
                    return true;
                }
            } else {
                (player).sendMessage(Utils.color("&cYou do not have permission to use this command."));
                return true;
            }
            // A new Random is created for each start and captured by the draw task.
            Random r = new Random();
            
            if(!players.isEmpty()) {

                Bukkit.broadcastMessage(Utils.color("&c&l✱ &7Giveaway ending in 60 seconds."));
                // Delays are in server ticks, 20 per second at normal speed: 600 ticks is 30
                // seconds after start, 800 is 40, and the 5 to 1 messages run from tick 900 to
                // 970.
                Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage(Utils.color("&c&l✱ &7Giveaway ending in 30 seconds.")), 600L);

                Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage(Utils.color("&c&l✱ &7Giveaway ending in 10 seconds.")), 800L);

                Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage(Utils.color("&c&l✱ &75")), 900L);
                Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage(Utils.color("&c&l✱ &74")), 920L);
                Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage(Utils.color("&c&l✱ &73")), 940L);
                Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage(Utils.color("&c&l✱ &72")), 960L);
                Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage(Utils.color("&c&l✱ &71")), 970L);
                // Entries close at tick 970, alongside the last countdown message, so a join in
                // the ten ticks before the draw is refused.
                Bukkit.getScheduler().runTaskLater(plugin, () -> plugin.setGiveawayOn(false), 970L);
                // The winner is drawn at the end, from everyone who entered.
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    // A lone entrant, such as a starter whom nobody joined, wins nothing.
                    if(players.size() >= 2) {
                        // nextInt(size) returns an index from 0 to size minus 1, so every entry is
                        // equally likely: with 3 players it picks 0, 1 or 2.
                        Player winner = players.get(r.nextInt(players.size()));
                        Bukkit.broadcastMessage(Utils.color("&c&l✱ &6" + winner.getName() + " &7has won the giveaway!"));
                    } else {
                        Bukkit.broadcastMessage(Utils.color("&c&l✱ &7There were not enough players in the giveaway."));
                    }
                    // Clearing the list lets the next start begin with only its starter entered.
                    players.clear();
                }, 980L);
            }
        }

        // Unknown or extra arguments also end here with no message, and returning true stops
        // Bukkit from showing a usage message.
        return true;
    }
}
