package snow.unknown_continent.client.renderer;

/**
 * Per-entity body-yaw tracking state read and written during rendering: the
 * body-yaw offset, the partial tick at which it was last captured, and whether
 * the body yaw is ready for rendering.
 */
public interface HeadTracking {

	/** the current body-yaw offset */
	float bodyYawOffset();

	void setBodyYawOffset(float yawOffset);

	/**
	 * Lets callers tell whether the stored offset was already captured for the current partial
	 * tick.
	 */
	float lastBodyYawPartialTick();

	void setLastBodyYawPartialTick(float partialTick);

	boolean bodyYawRenderReady();

	void setBodyYawRenderReady(boolean ready);
}
