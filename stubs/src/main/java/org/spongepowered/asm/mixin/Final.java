// Stand-in for the host: Mixin's annotation. Nothing weaves here; it only marks the code.
package org.spongepowered.asm.mixin;

public @interface Final {
}
