// Clouds: the texture scrolls by u_TextureVec (wrapping) and fades by u_Alpha.
precision mediump float;
uniform sampler2D u_Texture;
uniform vec2 u_TextureVec;
uniform float u_Alpha;
varying vec3 v_Normal;
varying vec2 v_TexCoordinate;

void main() {
    float l = length(v_Normal);
    float luz = l > 0.0 ? 0.55 + 0.45 * abs(v_Normal.z) / l : 1.0;
    vec4 c = texture2D(u_Texture, v_TexCoordinate + u_TextureVec);
    gl_FragColor = vec4(c.rgb * luz, c.a * u_Alpha);
}
