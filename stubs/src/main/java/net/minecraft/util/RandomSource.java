// Stand-in for Minecraft 1.20.1: net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

/** Source of random numbers; backed by java.util.Random. */
public interface RandomSource {
    /** Seeds every new source: the stand-in's runs repeat, so a test sees the same world each time. */
    Random SEEDS = new Random(1201L);

    static RandomSource m_216327_() {
        synchronized (SEEDS) {
            return new JavaRandom(SEEDS.nextLong());
        }
    }

    static RandomSource m_216335_(long seed) {
        return new JavaRandom(seed);
    }

    void m_188584_(long seed);

    int m_188503_(int bound);

    float m_188501_();

    double m_188500_();

    boolean m_188499_();

    default int nextInt(int bound) {
        return m_188503_(bound);
    }

    default float nextFloat() {
        return m_188501_();
    }

    default double nextDouble() {
        return m_188500_();
    }

    /** The plain implementation over java.util.Random. */
    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(long seed) {
            this.random = new Random(seed);
        }

        @Override
        public void m_188584_(long seed) {
            random.setSeed(seed);
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }
    }
}
