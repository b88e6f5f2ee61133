package snow.unknown_continent.mixin;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import snow.unknown_continent.client.render.GrayscaleMaskState;
import snow.unknown_continent.client.render.GrayscaleMaskTypes;

/**
 * While a grayscale mask capture is in progress, every buffer request is resolved to its
 * grayscale-mask counterpart type where {@link GrayscaleMaskTypes#maskOf} provides one.
 *
 * Outside a capture, and for types without a mask counterpart ({@code maskOf} returns
 * {@code null}), the requested type passes through untouched.
 */
@Mixin(MultiBufferSource.BufferSource.class)
public abstract class MaskBufferSourceMixin {
    /**
     * Rewrites the requested render type on entry to getBuffer, so the rest of the method builds
     * or reuses the buffer for the swapped type.
     */
    @ModifyVariable(method = "getBuffer", at = @At("HEAD"))
    private RenderType unknown_continent$maskRenderType(RenderType renderType) {
        if (!GrayscaleMaskState.isCapturing() || renderType == null) {
            return renderType;
        }
        // A null result means this type has no mask counterpart and is drawn as requested.
        RenderType mask = GrayscaleMaskTypes.maskOf(renderType);
        if (mask != null) {
            // Counted only when a swap happens; pass-through requests are not counted.
            GrayscaleMaskState.countSwap();
            return mask;
        }
        return renderType;
    }
}
