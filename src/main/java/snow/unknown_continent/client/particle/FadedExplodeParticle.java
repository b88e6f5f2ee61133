/*
 * Builds a short animated particle that moves at the spawn velocity, ignores gravity and passes
 * through blocks. Two factories do the same thing: FadedExplodeParticleProvider, reached through
 * provider(), and the record Provider. Each hands its shared SpriteSet to the particle. The
 * particle keeps that set so it can pick its frame again after every m_5989_ update.
 */
package snow.unknown_continent.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class FadedExplodeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	/**
	 * Same result as constructing FadedExplodeParticleProvider directly; the record Provider below
	 * builds an identical particle.
	 */
	public static FadedExplodeParticleProvider provider(SpriteSet spriteSet) {
		return new FadedExplodeParticleProvider(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	public static class FadedExplodeParticleProvider implements ParticleProvider<SimpleParticleType> {
		// 动画精灵图是存在共享的，所以 SpriteSet 由构造器传入
		// 具体使用在切换状态：m_108339_(this.spriteSet);
		private final SpriteSet spriteSet;

		public FadedExplodeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn,
								double x, double y, double z,
								double xSpeed, double ySpeed, double zSpeed) {
			return new FadedExplodeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	/**
	 * The particle keeps the shared set instead of copying a frame, because m_5989_ needs it again
	 * on every call.
	 */
	public FadedExplodeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_107250_(0.2F, 0.2F);
		this.f_107663_ = 1.3F;// 调节模型比例
		// f_107225_ is fixed at 8 with no random spread, half of VoidExplodeParticle's 16.
		this.f_107225_ = 8;
		this.f_107226_ = 0F;// 0时不受重力作用
		this.f_107219_ = false;// 不碰撞

		// The caller's velocity is used unscaled.
		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;

		m_108339_(spriteSet);// 动画精灵图在生命周期内切换
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Re-runs m_108339_ on the stored set after the parent update, so the frame follows the
		// state that update has just produced.
		m_108339_(this.spriteSet);
	}


	//----------------------------使用record修饰----------------------------
	public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		/**
		 * Record twin of FadedExplodeParticleProvider; the SimpleParticleType argument is not
		 * used.
		 */
		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
			return new FadedExplodeParticle(level, x, y, z, vx, vy, vz, this.sprites);
		}
	}

}
