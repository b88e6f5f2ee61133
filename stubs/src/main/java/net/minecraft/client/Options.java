// Stand-in for Minecraft 1.20.1: net.minecraft.client.Options.
package net.minecraft.client;

/** The client settings the game reads. */
public class Options {
    public boolean f_92062_;
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return this.cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
