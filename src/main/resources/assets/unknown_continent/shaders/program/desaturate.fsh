#version 150

// Greys the scene where the mask is set, in proportion to the mask's alpha.
uniform sampler2D DiffuseSampler;
uniform sampler2D MaskSampler;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec4 color = texture(DiffuseSampler, texCoord);
    float mask = texture(MaskSampler, texCoord).a;
    float grey = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    fragColor = vec4(mix(color.rgb, vec3(grey), mask), 1.0);
}
