/*
 * Spawns a small fully lit spark that keeps the caller's velocity, has no gravity or collision,
 * and uses f_172258_ set to FRICTION. It also turns at a random roll speed and shrinks linearly to
 * nothing over a randomized lifetime. The constructor draws the lifetime, roll speed and base size
 * from the level's random source. m_5989_ advances the roll before the parent update and
 * recomputes the size after it. It renders with VoidStarParticle.RENDER_TYPE, so it shares that
 * type's blend state.
 */
package snow.unknown_continent.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;

public class FadedParticle extends TextureSheetParticle {

	/**
	 * Scales the random 5-to-12 base lifetime, so f_107225_ ends up between 13 (12.5 rounded) and
	 * 30.
	 */
	public static final float LIFETIME_MULTIPLIER = 2.5F;
	/**
	 * Bounds the roll change added on each m_5989_ call; the sign is random per particle.
	 */
	public static final float MAX_ROLL_SPEED = 0.2F;
	public static final float BASE_SIZE = 0.25F;
	public static final float FRICTION = 0.92F;

	private final float baseSize;
	private final float rollSpeed;

	// 构造函数
	// level (ClientLevel): 当前的客户端世界
	// x, y, z (double): 粒子的生成坐标
	// vx, vy, vz (double): 粒子的初始速度
	// sprites (SpriteSet): 粒子的纹理图集
	protected FadedParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
		super(level, x, y, z);

		this.m_107250_(0.05F, 0.05F);// 设置渲染块大小
		this.m_108335_(sprites);// 设置纹理图集

		this.f_107215_ = vx * 1.0D;
		this.f_107216_ = vy * 1.0D;
		this.f_107217_ = vz * 1.0D;

		int starLifetime = 5 + level.f_46441_.m_188503_(8);
		// Math.max keeps f_107225_ at 1 or more even if LIFETIME_MULTIPLIER is lowered.
		this.f_107225_ = Math.max(1, Math.round((float) starLifetime * LIFETIME_MULTIPLIER));
		// Maps a random fraction in 0..1 onto -1..1, so rollSpeed lies within ±MAX_ROLL_SPEED.
		this.rollSpeed = (level.f_46441_.m_188501_() * 2.0F - 1.0F) * MAX_ROLL_SPEED;
		this.f_107231_ = 0.0F;
		this.f_107204_ = 0.0F;
		// Size jitter of 0.7 to 1.3 times BASE_SIZE, which is about 0.175 to 0.325.
		this.baseSize = BASE_SIZE * (0.7F + level.f_46441_.m_188501_() * 0.6F);
		this.f_107663_ = this.baseSize;
		this.f_107226_ = 0.0F;
		this.f_172258_ = FRICTION;
		this.f_107219_ = false;
	}

	@Override
	public void m_5989_() {
		// Copies the current roll into f_107204_ before adding rollSpeed, so the pair holds the
		// last and the current value.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.rollSpeed;
		super.m_5989_();
		// Linear shrink after the parent update. For example, f_107225_ 20 at age 5 gives progress
		// 0.25 and 0.75 of baseSize. The zero check avoids a division by zero.
		float progress = this.f_107225_ <= 0 ? 1.0F : (float) this.f_107224_ / (float) this.f_107225_;
		this.f_107663_ = this.baseSize * Math.max(0.0F, 1.0F - progress);
	}

	@Override
	public ParticleRenderType m_7556_() {
		// Borrows VoidStarParticle's render type, so any change to that type also changes this
		// particle.
		return VoidStarParticle.RENDER_TYPE;
	}

	@Override
	public int m_6355_(float partialTick) {
		return LightTexture.m_202421_(15, 15);
	}

	//----------------------------使用record修饰----------------------------
	// Provider (内部类)，工厂类
	public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
			return new FadedParticle(level, x, y, z, vx, vy, vz, this.sprites);
		}
	}

}
