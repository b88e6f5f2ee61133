/*
 * Builds a large animated burst particle that moves at the spawn velocity, ignores gravity and
 * passes through blocks, with f_107225_ fixed at 16. Both VoidExplodeParticleProvider, reached
 * through provider(), and the record Provider create it with their shared SpriteSet. The particle
 * keeps that set and re-selects its frame after every m_5989_ update. Apart from size and lifetime
 * it matches FadedExplodeParticle.
 */
package snow.unknown_continent.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class VoidExplodeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	/**
	 * Equivalent to the record Provider; both build the same particle.
	 */
	public static VoidExplodeParticleProvider provider(SpriteSet spriteSet) {
		return new VoidExplodeParticleProvider(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	public static class VoidExplodeParticleProvider implements ParticleProvider<SimpleParticleType> {
		// 动画精灵图是存在共享的，所以 SpriteSet 由构造器传入
		// 具体使用在切换状态：m_108339_(this.spriteSet);
		private final SpriteSet spriteSet;

		public VoidExplodeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn,
								double x, double y, double z,
								double xSpeed, double ySpeed, double zSpeed) {
			return new VoidExplodeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	public VoidExplodeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
							   SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2F, 0.2F);
		// Size 4 against FadedExplodeParticle's 1.3; the 0.2 box set just above stays the same.
		this.f_107663_ = 4f; // 调节模型比例
		// A fixed 16 with no random spread.
		this.f_107225_ = 16;
		this.f_107226_ = 0;// 0时不受重力作用
		this.f_107219_ = false;// 不碰撞

		// The spawn velocity is used unscaled.
		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;

		m_108339_(spriteSet);// 动画精灵图在生命周期内切换
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Needs the stored set, because the frame is picked again after each parent update rather
		// than only once.
		m_108339_(this.spriteSet);
	}

	//----------------------------使用record修饰----------------------------
	// Provider (内部类)，工厂类
	public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {

		/**
		 * Record form of VoidExplodeParticleProvider; the type argument is not used.
		 */
		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level,
								double x, double y, double z,
								double vx, double vy, double vz) {
			return new VoidExplodeParticle(level, x, y, z, vx, vy, vz, this.sprites);
		}

	}

}
