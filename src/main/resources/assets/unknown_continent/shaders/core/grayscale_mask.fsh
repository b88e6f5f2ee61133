#version 150

// Marks the pixels a faded entity covers: opaque white where its texture is visible.
uniform sampler2D Sampler0;

in vec2 texCoord0;
in float vertexAlpha;

out vec4 fragColor;

void main() {
    float alpha = texture(Sampler0, texCoord0).a * vertexAlpha;
    if (alpha < 0.1) {
        discard;
    }
    fragColor = vec4(1.0);
}
