// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.platform.Lighting.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Vector3f;

/** Sets the two directional lights the entity and item shaders shade with. */
public final class Lighting {
    private Lighting() {
    }

    /** Lights for items drawn flat in a GUI: both from the front, one high left, one low right. */
    public static void m_84931_() {
        RenderSystem.setShaderLights(new Vector3f(0.2F, -1.0F, -1.0F).normalize(),
                new Vector3f(-0.2F, -1.0F, 0.0F).normalize());
    }
}
