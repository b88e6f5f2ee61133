// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.TextureSheetParticle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** A quad particle showing one sprite of the particle atlas. */
public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    public void m_108335_(SpriteSet sprites) {
        setSprite(sprites.get(this.f_107223_));
    }

    public void m_108339_(SpriteSet sprites) {
        if (isAlive()) {
            setSprite(sprites.get(this.f_107224_, this.f_107225_));
        }
    }

    @Override
    protected float m_5970_() {
        return this.sprite.u0();
    }

    @Override
    protected float m_5952_() {
        return this.sprite.u1();
    }

    @Override
    protected float m_5951_() {
        return this.sprite.v0();
    }

    @Override
    protected float m_5950_() {
        return this.sprite.v1();
    }
}
