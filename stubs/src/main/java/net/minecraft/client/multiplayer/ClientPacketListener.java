// Stand-in for the host: the connection to the game's server. There is no server here; each
// command it is sent is printed.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void sendCommand(String command) {
        System.out.println("[server] /" + command);
    }
}
