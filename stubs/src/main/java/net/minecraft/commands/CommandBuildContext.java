// Stand-in for the host: the registries that commands are built against.
package net.minecraft.commands;

public interface CommandBuildContext {
}
