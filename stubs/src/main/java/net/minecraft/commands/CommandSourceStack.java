// Stand-in for the host: the source of a command.
package net.minecraft.commands;

public class CommandSourceStack {
}
