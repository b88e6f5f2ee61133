/*
 * Produces a smoke puff that rises at a constant speed, drifts outward in a random horizontal
 * direction, and lives a fixed 200 steps. The constructor ignores the caller's velocity and picks
 * a random angle and speed instead. It starts the size at zero. Each m_5989_ call first checks the
 * block just above the puff and ends it early if that block passes the m_60804_ test. Otherwise it
 * sets the size for the grow, hold or shrink phase, damps the horizontal drift, resets the upward
 * speed, and only then runs the parent update.
 */
package snow.unknown_continent.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;

public class FountainSmokeParticle extends TextureSheetParticle {

	public static final int LIFETIME = 200;// 10秒
	public static final int GROW_TICKS = 10;
	public static final int SHRINK_TICKS = 10;
	public static final float NORMAL_SIZE = 0.4F;
	public static final double HORIZONTAL_DECAY = 0.97D;
	public static final double UP_SPEED = 0.12D;
	public static final double HORIZONTAL_SPEED_MIN = 0.02D;
	public static final double HORIZONTAL_SPEED_MAX = 0.075D;

	private final float baseSize;

	// 构造函数
	// level (ClientLevel): 当前的客户端世界
	// x, y, z (double): 粒子的生成坐标
	// vx, vy, vz (double): 粒子的初始速度
	// sprites (SpriteSet): 粒子的纹理图集
	protected FountainSmokeParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
		super(level, x, y, z);

		f_107225_ = LIFETIME;

		m_108339_(sprites);// 设置纹理图集

		// 使用random生成一个随机角度（弧度）
		// 根据角度和速度大小，设置粒子的水平运动方向和速度
		double angle = f_107223_.m_188500_() * Math.PI * 2.0D;
		// Speed lies between 0.02 and 0.075 in the random direction; vx, vy and vz from the caller
		// are discarded.
		double speed = HORIZONTAL_SPEED_MIN + f_107223_.m_188500_()
				* (HORIZONTAL_SPEED_MAX - HORIZONTAL_SPEED_MIN);
		this.f_107215_ = Math.cos(angle) * speed;
		this.f_107217_ = Math.sin(angle) * speed;
		this.f_107216_ = UP_SPEED;// 统一向上的速度

		this.f_107226_ = 0.0F;
		// Collision is on here, unlike the explosion and star particles.
		this.f_107219_ = true;

		// baseSize ranges from 0.2 to 0.6 around NORMAL_SIZE; the visible size starts at 0 and
		// grows in m_5989_.
		this.baseSize = NORMAL_SIZE + (this.f_107223_.m_188501_() - 0.5F) * 0.4F;
		this.f_107663_ = 0.0F;
		this.f_172258_ = 0.98F;
	}

	@Override
	public int m_6355_(float partialTick) {
		return LightTexture.m_202421_(15, 15);
	}


	@Override
	public void m_5989_() {
		// Probes above the puff's top edge: half the current size plus 0.1 over the y position.
		// For example, y 64.7 with size 0.4 checks y 65.0, which is the block at 65.
		BlockPos abovePos = BlockPos.m_274561_(this.f_107212_, this.f_107213_ + (double) this.f_107663_ * 0.5D + 0.1D, this.f_107214_);
		if (this.f_107208_.m_8055_(abovePos).m_60804_(this.f_107208_, abovePos)) {
			// Returns before the parent update, so the puff does not move or age on this call.
			m_107274_();// 正常删除
			return;
		}

		// Ramps from 0 over GROW_TICKS, holds baseSize, then shrinks over the last SHRINK_TICKS.
		// With lifetime 200, age 5 gives half size and age 195 gives (200-195)/10 = 0.5 of
		// baseSize.
		if (this.f_107224_ < GROW_TICKS) {
			this.f_107663_ = this.baseSize * ((float) this.f_107224_ / (float) GROW_TICKS);
		} else if (this.f_107224_ > this.f_107225_ - SHRINK_TICKS) {
			float progress = (float) (this.f_107225_ - this.f_107224_) / (float) SHRINK_TICKS;
			this.f_107663_ = this.baseSize * Math.max(0.0F, progress);
		} else {
			this.f_107663_ = this.baseSize;
		}

		// Horizontal drift loses 3% per call. The vertical speed is reset to UP_SPEED every time,
		// so whatever the previous update did to it never carries over.
		this.f_107215_ *= HORIZONTAL_DECAY;
		this.f_107217_ *= HORIZONTAL_DECAY;
		this.f_107216_ = UP_SPEED;

		// The parent update runs last so it moves the puff with the velocities just set.
		super.m_5989_();
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	//----------------------------使用record修饰----------------------------
	// Provider (内部类)，工厂类
	public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		/**
		 * Velocity is passed on but the constructor does not use it.
		 */
		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
			return new FountainSmokeParticle(level, x, y, z, vx, vy, vz, this.sprites);
		}
	}

}
