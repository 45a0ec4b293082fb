// Texture sampled at the atlas/scroll offset u_TextureVec ((0,0) in the main program), lit by a
// fixed light at the eye so that faces turned away from the camera are darker.
precision mediump float;
uniform sampler2D u_Texture;
uniform vec2 u_TextureVec;
varying vec3 v_Normal;
varying vec2 v_TexCoordinate;

void main() {
    float l = length(v_Normal);
    float luz = l > 0.0 ? 0.55 + 0.45 * abs(v_Normal.z) / l : 1.0;
    vec4 c = texture2D(u_Texture, v_TexCoordinate + u_TextureVec);
    gl_FragColor = vec4(c.rgb * luz, c.a);
}
