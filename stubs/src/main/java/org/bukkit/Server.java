// Stand-in for a Bukkit server: loads one plugin from its plugin.yml, runs typed commands,
// counts ticks and runs the tasks scheduled on them.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final CommandSender console = new CommandSender("console");
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public JavaPlugin plugin;
    final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    long tick;

    public CommandSender getConsoleSender() {
        return console;
    }

    public void broadcastMessage(String message) {
        console.sendMessage(message);
        players.values().forEach(player -> player.sendMessage(message));
    }

    /**
     * Unlike Bukkit's scheduler, which returns a task handle and runs on the server's own tick
     * clock, this stub returns nothing, and tasks run only when tick() is called.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task);
    }

    public void tick(long count) {
        for(long end = tick + count; tick < end; ) {
            tick++;
            while(!tasks.isEmpty() && tasks.firstKey() <= tick) {
                tasks.pollFirstEntry().getValue().forEach(Runnable::run);
            }
        }
    }

    public void load(ClassLoader loader) throws Exception {
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        Command command = commands.get(words[0]);
        // The boolean from onCommand is ignored here, whereas Bukkit sends the command's usage
        // message when it is false.
        command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()) {
            String[] words = in.nextLine().trim().split(" ", 2);
            if(words[0].equals("player")) {
                String[] names = words[1].split(" ");
                server.players.put(names[0], new Player(names[0], Arrays.copyOfRange(names, 1, names.length)));
            } else if(words[0].equals("wait")) {
                server.tick(Long.parseLong(words[1]));
            } else if(words[0].equals("console")) {
                server.dispatch(server.console, words[1]);
            } else if(server.players.containsKey(words[0])) {
                server.dispatch(server.players.get(words[0]), words[1]);
            }
        }
        server.stop();
    }
}
