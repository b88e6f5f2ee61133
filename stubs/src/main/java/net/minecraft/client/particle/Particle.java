// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.Particle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;

/**
 * A client-only effect: moves each tick by its velocity under gravity and friction, colliding
 * with non-air blocks when it has physics, and is removed when its lifetime runs out.
 */
public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    private AABB bb;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    private boolean removed;
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_107231_;
    protected float f_107204_;
    protected float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107250_(0.2F, 0.2F);
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (this.f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
            return;
        }
        this.f_107216_ -= 0.04 * this.f_107226_;
        move(this.f_107215_, this.f_107216_, this.f_107217_);
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;
        if (this.f_107218_) {
            this.f_107215_ *= 0.7;
            this.f_107217_ *= 0.7;
        }
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();

    /** Moves the box axis by axis, stopping at non-air blocks when the particle has physics. */
    public void move(double dx, double dy, double dz) {
        // Unlike Minecraft, this stub collides on every move at any speed. Minecraft skips
        // collision for moves faster than 100 blocks a tick, and once a particle's fall is stopped
        // it skips all of that particle's later moves.
        double wantedY = dy;
        if (this.f_107219_) {
            dy = clip(dy, 1);
            this.bb = this.bb.move(0, dy, 0);
            dx = clip(dx, 0);
            this.bb = this.bb.move(dx, 0, 0);
            dz = clip(dz, 2);
            this.bb = this.bb.move(0, 0, dz);
        } else {
            this.bb = this.bb.move(dx, dy, dz);
        }
        this.f_107212_ = (this.bb.f_82288_ + this.bb.f_82291_) / 2.0;
        this.f_107213_ = this.bb.f_82289_;
        this.f_107214_ = (this.bb.f_82290_ + this.bb.f_82293_) / 2.0;
        this.f_107218_ = wantedY != dy && wantedY < 0.0;
        // Here a blocked vertical move zeroes the vertical speed. Minecraft instead zeroes the x
        // or z speed when that axis was cut short, and leaves the vertical speed as it is.
        if (dy != wantedY) {
            this.f_107216_ = 0.0;
        }
    }

    /** How far the box can go along one axis (0 x, 1 y, 2 z) before it enters a non-air block. */
    private double clip(double delta, int axis) {
        if (delta == 0.0) {
            return 0.0;
        }
        AABB moved = this.bb.move(axis == 0 ? delta : 0, axis == 1 ? delta : 0, axis == 2 ? delta : 0);
        for (int bx = (int) Math.floor(moved.f_82288_); bx <= (int) Math.floor(moved.f_82291_ - 1.0E-7); bx++) {
            for (int by = (int) Math.floor(moved.f_82289_); by <= (int) Math.floor(moved.f_82292_ - 1.0E-7); by++) {
                for (int bz = (int) Math.floor(moved.f_82290_); bz <= (int) Math.floor(moved.f_82293_ - 1.0E-7); bz++) {
                    // Every non-air block counts as a full cube here. Minecraft uses each block's
                    // collision shape, so blocks with an empty shape do not stop particles there.
                    if (this.f_107208_.m_8055_(new BlockPos(bx, by, bz)).m_60795_()) {
                        continue;
                    }
                    double[] min = {this.bb.f_82288_, this.bb.f_82289_, this.bb.f_82290_};
                    double[] max = {this.bb.f_82291_, this.bb.f_82292_, this.bb.f_82293_};
                    int[] block = {bx, by, bz};
                    delta = delta > 0 ? Math.min(delta, block[axis] - max[axis]) : Math.max(delta, block[axis] + 1 - min[axis]);
                }
            }
        }
        return delta;
    }

    public void m_107274_() {
        this.removed = true;
    }

    public boolean isAlive() {
        return !this.removed;
    }

    public void m_107250_(float width, float height) {
        this.bbWidth = width;
        this.bbHeight = height;
        if (this.bb != null) {
            m_107264_(this.f_107212_, this.f_107213_, this.f_107214_);
        }
    }

    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        float half = this.bbWidth / 2.0F;
        this.bb = new AABB(x - half, y, z - half, x + half, y + this.bbHeight, z + half);
    }

    /** Block and sky light at the particle. */
    public int m_6355_(float partialTick) {
        BlockPos pos = BlockPos.m_274561_(this.f_107212_, this.f_107213_, this.f_107214_);
        return LightTexture.m_109885_(this.f_107208_.m_45517_(LightLayer.BLOCK, pos), this.f_107208_.m_45517_(LightLayer.SKY, pos));
    }
}
