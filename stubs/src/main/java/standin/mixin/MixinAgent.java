// Stand-in for Forge 47's Mixin launch (ModLauncher's Mixin transformation service): weaves mixins as classes load.
package standin.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Java agent of the stand-in host: {@code java -javaagent:<stubs jar>=unknown_continent.mixins.json ...}.
 * Boots Mixin with {@link StandinMixinService}, adds the mixin configs named in the agent argument
 * (comma-separated, as a mod jar's MixinConfigs manifest entry lists them) on the CLIENT side (the host runs
 * the client too), then runs Mixin's transformer on every class the host, the mod and the tests load.
 */
public final class MixinAgent {
    /** Classes never woven: the JDK's and the libraries' (Mixin and ASM themselves above all). */
    private static final String[] LIBRARIES = {
            "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
            "com/google/", "org/joml/", "it/unimi/dsi/", "org/slf4j/", "org/jetbrains/", "org/intellij/",
            "com/electronwill/", "io/netty/", "org/checkerframework/", "org/junit/", "org/opentest4j/",
            "org/apiguardian/", "org/apache/maven/", "standin/mixin/"};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        // The side is always CLIENT here. Under ModLauncher, Mixin takes the side from the launch
        // target, so a dedicated server gets SERVER.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        if (args != null) {
            for (String config : args.split(",")) {
                if (!config.isBlank()) {
                    Mixins.addConfiguration(config.trim());
                }
            }
        }
        StandinMixinService service = (StandinMixinService) MixinService.getService();
        service.gotoDefaultPhase();
        IMixinTransformer transformer = service.createTransformer();
        instrumentation.addTransformer(new Weaver(transformer));
    }

    private record Weaver(IMixinTransformer transformer) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || loader == ClassLoader.getPlatformClassLoader() || redefined != null
                    || className == null || isLibrary(className)) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                return transformer.transformClassBytes(name, name, bytes);
            } catch (Throwable t) {
                // The JVM drops whatever a ClassFileTransformer throws; print it so a failed weave is seen.
                System.err.println("[mixin] weaving " + name + " failed");
                t.printStackTrace();
                return null;
            }
        }

        private static boolean isLibrary(String className) {
            for (String prefix : LIBRARIES) {
                if (className.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }
}
