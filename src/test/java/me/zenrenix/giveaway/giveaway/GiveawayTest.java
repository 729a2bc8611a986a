/*
 * Drives the giveaway plugin through the stub server: each test builds a new server with two
 * players, runs commands typed as a player or the console, advances ticks so the scheduled
 * countdown tasks fire, and checks the messages each sender got. Checks use either the last line a
 * sender received or its full list, with colour codes already in § form.
 */
package me.zenrenix.giveaway.giveaway;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class GiveawayTest {
    /**
     * JUnit makes a new instance per test method by default, so each test starts with its own
     * server and empty message lists.
     */
    Server server = new Server();
    /**
     * Admin holds both permissions, Steve only the join one, which the refusal test relies on.
     */
    Player admin = new Player("Admin", "giveaway.join", "giveaway.admin");
    Player steve = new Player("Steve", "giveaway.join");

    /**
     * Loading first points Bukkit at this server and enables the plugin; the players are added
     * afterwards, so the enable message reaches only the console.
     */
    GiveawayTest() throws Exception {
        server.load(getClass().getClassLoader());
        server.players.put("Admin", admin);
        server.players.put("Steve", steve);
    }

    /**
     * Throws IndexOutOfBoundsException if the sender has received nothing yet, since the index
     * becomes -1.
     */
    static String last(CommandSender sender) {
        return sender.messages.get(sender.messages.size() - 1);
    }

    @Test
    void enablesOnLoadAndDisablesOnStop() {
        // Read from the console because no players existed yet when the plugin was enabled.
        assertEquals("§9Giveaway Plugin §aEnabled.", last(server.console));
        server.stop();
        assertEquals("§9Giveaway Plugin §cDisabled.", last(server.console));
    }

    @Test
    void starterAloneGetsCountdownAndNotEnoughPlayers() {
        server.dispatch(admin, "/giveaway start");
        assertEquals(List.of("§c§l✱ §7A giveaway has started", "§c§l✱ §7Do /giveaway join to enter.",
                "§c§l✱ §7Giveaway ending in 60 seconds."), steve.messages);
        // After 970 ticks the countdown has reached its final "1"; the remaining 10 ticks (980 in
        // total) bring the end of the giveaway.
        server.tick(970);
        assertEquals("§c§l✱ §71", last(steve));
        server.dispatch(steve, "/giveaway join");
        assertTrue(last(steve).endsWith("There is currently no active giveaway."));
        server.tick(10);
        assertEquals("§c§l✱ §7There were not enough players in the giveaway.", last(steve));
    }

    @Test
    void joinedGiveawayNamesAnEntrantAndEmptiesTheList() {
        server.dispatch(admin, "/giveaway start");
        server.dispatch(steve, "/giveaway join");
        assertTrue(last(steve).endsWith("You have joined the giveaway."));
        server.tick(980);
        assertTrue(last(steve).matches("§c§l✱ §6(Admin|Steve) §7has won the giveaway!"));
        // A second round with no one joining reports too few players, which shows the entrants
        // from the first round were cleared.
        server.dispatch(admin, "/giveaway start");
        server.tick(980);
        assertTrue(last(steve).endsWith("There were not enough players in the giveaway."));
    }

    @Test
    void secondStartOnlyReplies() {
        server.dispatch(admin, "/giveaway start");
        server.dispatch(steve, "/giveaway join");
        server.dispatch(admin, "/giveaway start");
        assertTrue(last(admin).endsWith("There already is an on going giveaway!"));
        server.tick(980);
        // Steve's total of 12 messages is fixed, so any extra broadcast caused by the second start
        // would change this count.
        assertEquals(12, steve.messages.size());
    }

    @Test
    void refusals() {
        // The console is a plain CommandSender rather than a Player, so it is refused.
        server.dispatch(server.console, "/giveaway join");
        assertTrue(last(server.console).endsWith("You can only use this command in game."));
        // A Player with no permissions, never added to the server, so no broadcasts reach it.
        Player guest = new Player("Guest");
        server.dispatch(guest, "/giveaway join");
        assertTrue(last(guest).endsWith("You do not have permission to use this command."));
        server.dispatch(steve, "/giveaway");
        assertTrue(last(steve).endsWith("Invalid Arguments."));
        server.dispatch(steve, "/giveaway join");
        assertTrue(last(steve).endsWith("There is currently no active giveaway."));
        server.dispatch(steve, "/giveaway start");
        assertTrue(last(steve).endsWith("You do not have permission to use this command."));
        server.dispatch(admin, "/giveaway start");
        server.dispatch(steve, "/giveaway join");
        server.dispatch(steve, "/giveaway join");
        assertTrue(last(steve).endsWith("You're already in a giveaway."));
    }
}
