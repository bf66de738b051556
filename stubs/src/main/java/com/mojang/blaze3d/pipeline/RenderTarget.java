// Stand-in for the host: a render target. Nothing is rendered here.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
